/*
 * Binds a feed of zone entries to one row layout that holds two variants, chosen per item by its
 * css value. A css of 0 shows the author, the text, a grid of videos then images, and an inflated
 * row for each goods entry. A css of 1 shows an article card that opens WebContentViewActivity.
 * Share, copy and goods-detail taps go to the optional clickListener. Media taps open
 * PictureSelector, after getWhiteStyle or getDefaultStyle rebuild the shared style fields just
 * before each launch. setList only swaps the list reference, so the caller has to trigger a
 * refresh itself.
 */
package com.ixnerix.view.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.shehuan.niv.NiceImageView;
import com.ixnerix.R;
import com.ixnerix.model.entity.home.ZoneDetailBean;
import com.ixnerix.model.util.MyGlideEngine;
import com.ixnerix.model.util.ViewUtil;
import com.ixnerix.view.activity.WebContentViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Both variants are in a single view type, so a recycled holder may come from either kind of item,
 * and onBindViewHolder has to reset visibility and content each time.
 */
public class ZoneListAdapter extends RecyclerView.Adapter<ZoneListAdapter.ViewHolder> {
    /**
     * May stay null; every callback checks it first, so taps do nothing until setListener is
     * called.
     */
    private clickListener listener;
    private Context context;
    private Fragment fragment;
    /**
     * Starts empty so getItemCount returns 0 before setList is called. setList replaces this
     * reference, so the adapter reads the caller's list directly.
     */
    private List<ZoneDetailBean> lists = new ArrayList<>();
    /**
     * Written by getWhiteStyle or getDefaultStyle right before each PictureSelector launch, so it
     * always holds the style of the latest tap.
     */
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    boolean isExpand = true;

    /**
     * The context is used for inflation, colours, Glide and starting the article activity; the
     * fragment is what PictureSelector.create is given.
     */
    public ZoneListAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public void setListener(clickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the reference without notifying observers, so rows change only after a separate
     * notify call.
     */
    public void setList(List<ZoneDetailBean> lists) {
        this.lists = lists;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, which RecyclerView requires; the row's
        // root layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_youxuan_layout_new, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ZoneDetailBean bean = lists.get(position);
        // Items whose css is neither 0 nor 1 run neither branch, so their recycled holder keeps
        // the views and listeners of its previous binding.
        if (lists.get(position).getCss() == 0) {//复合内容
            holder.ll.setVisibility(View.VISIBLE);
            holder.ll2.setVisibility(View.GONE);
            final ZoneDetailBean item = lists.get(position);
            // Videos go first and images second, so a grid position is also the index into this
            // list that the click handler passes to the preview.
            List<LocalMedia> list = new ArrayList<>();
            // 先放视频，再放图片
            if (item.getVedios() != null && item.getVedios().size() > 0) {
                for (ZoneDetailBean.VedioBean vedioBean : item.getVedios()) {
                    LocalMedia media = new LocalMedia();
                    media.setOriginalPath(vedioBean.getMedia_path());
                    media.setPath(vedioBean.getMedia_path());
                    // The MIME type is set from which list the entry came from, not from the file,
                    // and the click handler later uses it to choose between the player and the
                    // image preview.
                    media.setMimeType(PictureMimeType.ofMP4());
                    list.add(media);
                }
            }
            if (item.getImages() != null && item.getImages().size() > 0) {
                for (ZoneDetailBean.ImagesBean imagesBean : item.getImages()) {
                    LocalMedia media = new LocalMedia();
                    media.setOriginalPath(imagesBean.getMedia_path());
                    media.setPath(imagesBean.getMedia_path());
                    media.setMimeType(PictureMimeType.ofJPEG());
                    list.add(media);
                }
            }
            // A new grid adapter is built on every bind, so its click lambda closes over this
            // item's media and not a recycled one.
            final GridImageAdapter adapter = new GridImageAdapter(context);
            adapter.setList(list);
            adapter.setSelectMax(list.size());
            FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 3, 1, false);
            holder.recyclerView.setLayoutManager(manager);
            // 复用的 ViewHolder 只添加一次分割线
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new GridItemDecoration(context, R.drawable.shape_divider_white_3));
            }
            holder.recyclerView.setAdapter(adapter);

            holder.shareTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.share(item);
                    }
                }
            });

            // Goods rows are inflated fresh on each bind, so the old ones must be cleared first or
            // a recycled holder would show the goods of earlier items too.
            holder.goodlistview.removeAllViews();
            for (int i1 = 0; i1 < item.getGoods().size(); i1++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_youxuna_good_layout, null);
                TextView goodDesTxt = view.findViewById(R.id.good_des);
                TextView goodTitleTxt = view.findViewById(R.id.title_txt);
                TextView priceTxt = view.findViewById(R.id.price_title);
                final ImageView showMoreImg = view.findViewById(R.id.show_more_img);
                NiceImageView goodImgView = view.findViewById(R.id.good_img);
                TextView copyTxt = view.findViewById(R.id.copy_txt);
                final RelativeLayout moreRel = view.findViewById(R.id.more_rel);
                final ZoneDetailBean.GoodsBean goodBean = item.getGoods().get(i1);
                String imageUrl = "";
                String recommend;
                // Literal backslash-n pairs in the text become real line breaks, so "a\nb" written
                // with a backslash shows as two lines. A null or empty text gives an empty string.
                if (goodBean != null && !TextUtils.isEmpty(goodBean.getRecommend())) {
                    recommend = goodBean.getRecommend().replace("\\n", "\n");
                } else {
                    recommend = "";
                }
                goodDesTxt.setText(recommend);
                goodTitleTxt.setText(goodBean.getTitle());
                // The yen sign is put before the raw value, so a price of 9.9 shows as ¥9.9.
                priceTxt.setText("\u00a5" + goodBean.getZk_final_price());
                // The OSS quality suffix is added only to a non-empty URL; an empty URL is passed
                // to Glide as the empty string.
                if (!TextUtils.isEmpty(goodBean.getPict_url())) {
                    imageUrl = goodBean.getPict_url() + "?x-oss-process=image/quality,q_50";
                }
                // The application context keeps the load from being tied to an activity's
                // lifecycle. RoundedCorners(10) rounds the corners by 10 pixels after the centre
                // crop.
                Glide.with(context.getApplicationContext()).load(imageUrl).placeholder(R.mipmap.youxuan_icon).dontAnimate()
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10))).into(goodImgView);

                // The expanded state lives only in this inflated view, so it is lost whenever the
                // item is bound again.
                showMoreImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only GONE counts as collapsed; any other visibility is treated as
                        // expanded and is hidden on the tap.
                        if (moreRel.getVisibility() == View.GONE) {
                            ViewUtil.setVisible(moreRel);
                            showMoreImg.setImageResource(R.mipmap.down_icon);
                        } else {
                            ViewUtil.setGone(moreRel);
                            showMoreImg.setImageResource(R.mipmap.right_icon);
                        }
                    }
                });

                // Passes the raw recommend text with the literal backslash-n sequences still in
                // it, not the converted text shown above, and it may be null.
                copyTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.copy(goodBean.getRecommend());
                        }
                    }
                });

                // A tap anywhere on the goods row that isn't taken by a child with its own
                // listener opens the detail.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.toDetail(goodBean);
                        }
                    }
                });
                holder.goodlistview.addView(view);
            }
            holder.nameTxt.setText(item.getAuthor_nick());
            holder.desTxt.setText(item.getRecommendation());
            // A plain colour is the placeholder until the avatar loads, or in its place if it
            // fails.
            Glide.with(context.getApplicationContext()).load(item.getAuthor_avatar()).placeholder(R.color.gray_bg).dontAnimate()
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10))).into(holder.img);

            // The index is a position in the grid adapter's data, which starts out as the
            // video-then-image list built above.
            adapter.setOnItemClickListener((v, index) -> {
                List<LocalMedia> data = adapter.getData();
                // Guards an empty grid, where calling data.get would throw.
                if (data.size() > 0) {
                    LocalMedia media = data.get(index);
                    // 非视频：外部预览图片；视频：外部播放
                    if (PictureMimeType.getMimeType(media.getMimeType()) != 2) {
                        // For an image, the white theme is used and the whole list is previewed,
                        // starting at the tapped index, so the user can swipe across all the
                        // media.
                        getWhiteStyle();
                        PictureSelector.create(fragment).themeStyle(R.style.picture_default_style)
                                .setPictureStyle(mPictureParameterStyle).setRequestedOrientation(-1)
                                .isNotPreviewDownload(true).imageEngine(MyGlideEngine.createGlideEngine())
                                .openExternalPreview(index, data);
                    } else {
                        // For a video, the dark theme is used and only the tapped file is played,
                        // through the Android Q copy path when one is set and the plain path
                        // otherwise.
                        getDefaultStyle();
                        PictureSelector.create(fragment).themeStyle(R.style.picture_default_style)
                                .setPictureStyle(mPictureParameterStyle)
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath()
                                        : media.getAndroidQToPath());
                    }
                }
            });
        } else if (lists.get(position).getCss() == 1) {//文章内容
            // Article variant: the composite block is hidden and the card is shown with its title,
            // description and cover image.
            holder.ll.setVisibility(View.GONE);
            holder.ll2.setVisibility(View.VISIBLE);
            final ZoneDetailBean item = lists.get(position);
            holder.titleTxt.setText(item.getTitle());
            holder.desTxt2.setText(item.getDescription());
            // Unlike the other loads there is no crop or rounding here; any shaping comes from the
            // NiceImageView itself.
            Glide.with(context.getApplicationContext()).load(item.getImage()).placeholder(R.mipmap.xueyuan_icon).dontAnimate().into(holder.goodImg);

            holder.shareTxt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.share(item);
                    }
                }
            });

            // The listener is set on the whole card, so a tap that isn't taken by the share text
            // launches the web view.
            holder.ll2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, WebContentViewActivity.class);
                    // String concatenation turns a null title or content into the text "null"
                    // instead of a null extra.
                    intent.putExtra("title", "" + item.getTitle());
                    intent.putExtra("content", "" + item.getContent());
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // Reads the current list's size, so a replaced list shows its new length only after the
        // caller notifies the adapter.
        return lists.size();
    }


    /**
     * Caches the views of both variants once per inflation, so binding only sets content and
     * visibility.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView nameTxt;
        TextView shareTxt;
        TextView desTxt;
        RecyclerView recyclerView;
        LinearLayout goodlistview;

        LinearLayout ll;

        TextView titleTxt;
        NiceImageView goodImg;
        TextView desTxt2;
        TextView shareTxt2;
        LinearLayout ll2;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            nameTxt = itemView.findViewById(R.id.name_txt);
            shareTxt = itemView.findViewById(R.id.share_txt);
            desTxt = itemView.findViewById(R.id.des_txt);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            goodlistview = itemView.findViewById(R.id.goodlistview);

            ll = itemView.findViewById(R.id.ll);

            titleTxt = itemView.findViewById(R.id.title_txt);
            goodImg = itemView.findViewById(R.id.good_img);
            desTxt2 = itemView.findViewById(R.id.des_txt2);
            shareTxt2 = itemView.findViewById(R.id.share_txt2);
            ll2 = itemView.findViewById(R.id.ll2);

        }
    }


    /**
     * Builds the light preview theme used for images. It replaces both style fields on each call,
     * so no earlier tap's settings carry over.
     */
    private void getWhiteStyle() {
        // 相册主题
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = true; // 是否需要改变状态栏字体颜色
        mPictureParameterStyle.isOpenCompletedNumStyle = false; // 右下角完成数字样式是否开启
        mPictureParameterStyle.isOpenCheckNumStyle = false;  //这是选择器图片右上角选中的序号样式（有数字的那种，如果要显示数字请设置为true）

        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.ic_orange_arrow_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.ic_orange_arrow_down;
        // 相册文件夹列表选中图标
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.title_left_img;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(context, R.color.color_font_light);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(context, R.color.black);
        // 相册文件夹列表条目样式
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;

        // Background colour of the bottom bar.
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(context, R.color.picture_color_fa);
        // 选择图片样式0/9
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 图片列表预览文字颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(context, R.color.picture_color_fa632d);
        // 不可预览文字颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(context, R.color.picture_color_9b);
        // 确定按钮文字颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(context, R.color.picture_color_fa632d);
        // 不可点击的确定按钮文字颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(context, R.color.picture_color_9b);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(context, R.color.picture_color_white);
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(context, R.color.app_color_53575e);

        // 外部预览图片删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        // 外部预览图片是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;


        // 裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.black),
                mPictureParameterStyle.isChangeStatusBarFontColor);

    }

    /**
     * Builds the dark theme used before launching the video player. Like getWhiteStyle, it
     * rebuilds both fields from scratch.
     */
    private void getDefaultStyle() {
        // 相册主题
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false; // 是否需要改变状态栏字体颜色
        mPictureParameterStyle.isOpenCompletedNumStyle = false; // 右下角完成数字样式是否开启
        mPictureParameterStyle.isOpenCheckNumStyle = false;  //这是选择器图片右上角选中的序号样式（有数字的那种，如果要显示数字请设置为true）

        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        // 相册文件夹列表选中图标
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.ic_cancel_clear;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(context, R.color.picture_color_white);


        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(context, R.color.picture_color_white);
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;

        // Grey bottom bar, to match the dark title bar.
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(context, R.color.picture_color_grey);
        // 选择图片样式0/9
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 图片列表预览文字颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(context, R.color.picture_color_fa632d);
        // 不可预览文字颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(context, R.color.picture_color_white);
        // 确定按钮文字颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(context, R.color.picture_color_fa632d);
        // 不可点击的确定按钮文字颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(context,
                R.color.picture_color_white);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(context, R.color.picture_color_grey);

        // 外部预览图片删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(context, R.color.white);
        // 外部预览图片是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        // 设置NavigationBar Color
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");

        // 裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(context, R.color.app_color_grey),
                ContextCompat.getColor(context, R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(context, R.color.white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

    /**
     * Callbacks the host supplies through setListener. copy gets the unconverted recommend text,
     * toDetail gets the tapped goods entry, and share gets the whole item of either variant.
     */
    public interface clickListener {
        void copy(String content);

        void toDetail(ZoneDetailBean.GoodsBean bean);

        void share(ZoneDetailBean bean);
    }

}
