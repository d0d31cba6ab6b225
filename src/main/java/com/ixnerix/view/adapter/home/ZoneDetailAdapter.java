/*
 * Builds the rows of a BaseAdapter-backed list from ZoneDetailBean items, where every row inflates
 * one layout holding two alternative sections, ll and ll2, and the item's getCss value picks which
 * one is shown. For css 0 the row fills an image grid, inflates one child view per goods entry
 * into goodlistview and loads the author avatar; for css 1 it shows a title, description and
 * single image and opens WebContentViewActivity when tapped. Share, copy and detail clicks are
 * forwarded to an optional clickListener set through setListener, and refreshData swaps in a new
 * list and asks the list view to redraw.
 */
package com.ixnerix.view.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.shehuan.niv.NiceImageView;
import com.ixnerix.R;
import com.ixnerix.model.entity.home.ZoneDetailBean;
import com.ixnerix.model.util.MyGlideEngine;
import com.ixnerix.model.util.ViewUtil;
import com.ixnerix.view.activity.WebContentViewActivity;
import com.ixnerix.view.adapter.GridShowImageAdapter;
import com.ixnerix.view.wighet.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ZoneDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the caller's list itself, replaced by the constructor and refreshData; may be null,
     * which getCount treats as zero rows.
     */
    private List<ZoneDetailBean> lists = new ArrayList<>();
    private List<String> picUrls = new ArrayList<>();
    GridShowImageAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Optional; every callback checks for null, so without a listener share, copy and detail taps
     * do nothing.
     */
    private clickListener listener;

    public void setListener(clickListener listener) {
        this.listener = listener;
    }

    public ZoneDetailAdapter(Context context, List<ZoneDetailBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position in that case.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list this returns the boxed Integer 0 rather than an item.
        return lists == null ? 0 : lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A freshly inflated row gets its holder stored as the view tag, so the ButterKnife
        // lookups run once per inflated view and recycled rows reuse them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_youxuan_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both sections' visibility is set explicitly on every bind because a recycled row may
        // last have shown the other section.
        if (lists.get(position).getCss() == 0) {
            holder.ll.setVisibility(View.VISIBLE);
            holder.ll2.setVisibility(View.GONE);

            ZoneDetailBean item = lists.get(position);
            // Each bind builds a new grid adapter from the item's media paths, e.g. three images
            // give three URLs; getImages must not be null or the loop throws.
            List<String> itemPicUrls = new ArrayList<>();
            for (ZoneDetailBean.ImagesBean bean : item.getImages()) {
                itemPicUrls.add(bean.getMedia_path());
            }
            GridShowImageAdapter gridAdapter = new GridShowImageAdapter(context, itemPicUrls);
            holder.gridview.setAdapter(gridAdapter);

            // Listeners are reattached on every bind so a recycled row reports its current item,
            // not the one it showed before.
            holder.shareTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.share(item);
                    }
                }
            });
            // Without clearing, a recycled row would keep the previous item's goods views and keep
            // appending to them.
            holder.goodlistview.removeAllViews();
            if (item != null && item.getGoods() != null) {
                for (int i = 0; i < item.getGoods().size(); i++) {
                    View goodView = LayoutInflater.from(context).inflate(R.layout.item_youxuna_good_layout, null);
                    TextView good_des = (TextView) goodView.findViewById(R.id.good_des);
                    TextView title_txt = (TextView) goodView.findViewById(R.id.title_txt);
                    TextView price_title = (TextView) goodView.findViewById(R.id.price_title);
                    ImageView show_more_img = (ImageView) goodView.findViewById(R.id.show_more_img);
                    NiceImageView good_img = (NiceImageView) goodView.findViewById(R.id.good_img);
                    TextView copy_txt = (TextView) goodView.findViewById(R.id.copy_txt);
                    RelativeLayout more_rel = (RelativeLayout) goodView.findViewById(R.id.more_rel);

                    ZoneDetailBean.GoodsBean goodsBean = item.getGoods().get(i);
                    // Turns the two-character sequence backslash-n in the text into a real line
                    // break, e.g. "a\nb" as literal text is shown on two lines.
                    good_des.setText(goodsBean.getRecommend().replace("\\n", "\n"));
                    title_txt.setText(goodsBean.getTitle());
                    price_title.setText("¥" + goodsBean.getZk_final_price());
                    String headUrl = "";
                    if (!TextUtils.isEmpty(goodsBean.getPict_url())) {
                        // The image-processing query asking for quality 50 is appended only when a
                        // picture URL exists.
                        headUrl = goodsBean.getPict_url() + "?x-oss-process=image/quality,q_50";
                    }
                    // The application context keeps the load from depending on the activity;
                    // CenterCrop is applied first, then RoundedCorners with radius 10.
                    Glide.with(context.getApplicationContext()).load(headUrl)
                            .placeholder(R.mipmap.youxuan_icon)
                            .dontAnimate().apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(10))).into(good_img);

                    // Toggle state lives only in the view: hidden shows the section with the down
                    // icon, otherwise it hides and shows the right icon; since goods views are
                    // re-inflated on each bind, it starts from the layout's default every time.
                    show_more_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (more_rel.getVisibility() == View.GONE) {
                                ViewUtil.setVisible(more_rel);
                                show_more_img.setImageResource(R.mipmap.down_icon);
                            } else {
                                ViewUtil.setGone(more_rel);
                                show_more_img.setImageResource(R.mipmap.right_icon);
                            }
                        }
                    });

                    copy_txt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // Passes the raw recommend text, not the newline-replaced version
                                // that is displayed.
                                listener.copy(goodsBean.getRecommend());
                            }
                        }
                    });

                    goodView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.toDetail(goodsBean);
                            }
                        }
                    });
                    holder.goodlistview.addView(goodView);
                }
            }
            holder.nameTxt.setText(item.getAuthor_nick());
            holder.desTxt.setText(item.getRecommendation());
            Glide.with(context.getApplicationContext()).load(item.getAuthor_avatar())
                    .placeholder(R.color.gray_bg)
                    .dontAnimate().apply(new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(10))).into(holder.img);

            // The position here is the tapped grid cell, which shadows the row position; casting
            // context to Activity requires the adapter to have been built with an Activity.
            holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PictureSelector.create((Activity) context)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(false) // 预览图片长按是否可以下载
                            .loadImageEngine(MyGlideEngine.createGlideEngine())
                            .openExternalPreview(position, item.getMediaLists());
                }
            });
        } else if (lists.get(position).getCss() == 1) {
            holder.ll.setVisibility(View.GONE);
            holder.ll2.setVisibility(View.VISIBLE);
            ZoneDetailBean item = lists.get(position);
            holder.titleTxt.setText(item.getTitle());
            holder.desTxt2.setText(item.getDescription());
            // Same URL rule as for goods pictures, but this image gets no crop or rounded-corner
            // transform.
            String headUrl = "";
            if (!TextUtils.isEmpty(item.getImage())) {
                headUrl = item.getImage() + "?x-oss-process=image/quality,q_50";
            }
            Glide.with(context.getApplicationContext()).load(headUrl)
                    .placeholder(R.mipmap.xueyuan_icon)
                    .dontAnimate()
                    .into(holder.goodImg);
            holder.shareTxt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.share(item);
                    }
                }
            });
            // Tapping anywhere in the second section opens the web view; the "" + concatenation
            // turns a null title or content into the text "null" rather than passing null.
            holder.ll2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, WebContentViewActivity.class);
                    intent.putExtra("title", "" + item.getTitle());
                    intent.putExtra("content", "" + item.getContent());
                    intent.putExtra("type", "1");
                    context.startActivity(intent);

                }
            });
        }
        return convertView;
    }

    public void refreshData(List<ZoneDetailBean> lists) {
        // Keeps the caller's list reference, so later changes to it show up on the next redraw;
        // notifyDataSetChanged makes the list view call getView again.
        this.lists = lists;
        notifyDataSetChanged();
    }

    /**
     * Fields are filled by the generated binding when the holder is constructed; ll holds the css
     * 0 section and ll2 the css 1 section.
     */
    static class ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.name_txt)
        TextView nameTxt;
        @BindView(R.id.share_txt)
        TextView shareTxt;
        @BindView(R.id.des_txt)
        TextView desTxt;
        @BindView(R.id.gridview)
        MyGridView gridview;
        @BindView(R.id.goodlistview)
        LinearLayout goodlistview;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.title_txt)
        TextView titleTxt;
        @BindView(R.id.good_img)
        NiceImageView goodImg;
        @BindView(R.id.des_txt2)
        TextView desTxt2;
        @BindView(R.id.share_txt2)
        TextView shareTxt2;
        @BindView(R.id.ll2)
        LinearLayout ll2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * share receives the whole row item from either section, toDetail one goods entry, and copy
     * the unformatted recommend text.
     */
    public interface clickListener {
        void toDetail(ZoneDetailBean.GoodsBean goodsBean);

        void share(ZoneDetailBean goodsBean);

        void copy(String requirement);
    }
}
