/*
 * Feeds a list view with YouBean posts and routes share, copy and detail taps to an optional
 * clickListener. Each row shows the author avatar and nick, a summary, an image grid and one
 * inflated sub-row per goods item. getView reuses rows through a tagged ViewHolder bound by
 * ButterKnife. On every call it replaces the grid adapter, the goods sub-rows and every click
 * handler, so a recycled row shows and acts on the current item. The list given to the constructor
 * or to refreshData is used by reference, and refreshData then asks the list view to redraw.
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
import com.ixnerix.model.entity.home.YouBean;
import com.ixnerix.model.util.MyGlideEngine;
import com.ixnerix.model.util.ViewUtil;
import com.ixnerix.view.activity.WebContentViewActivity;
import com.ixnerix.view.adapter.GridShowImageAdapter;
import com.ixnerix.view.wighet.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class YouxuanAdapter extends BaseAdapter {
    private Context context;
    private clickListener listener;
    /**
     * Overwritten by the constructor argument, so it is null when the caller passes null, and
     * getCount then reports zero rows.
     */
    private List<YouBean> lists = new ArrayList<>();
    private List<String> picUrls = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    GridShowImageAdapter adapter;

    public YouxuanAdapter(Context context, List<YouBean> list) {
        this.context = context;
        this.lists = list;

    }

    public void setListener(clickListener clickListener) {
        this.listener = clickListener;

    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked to read from it.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists == null ? 0 : lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the ID, so the same post can get a different ID after
        // refreshData reorders the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View views = view;
        ViewHolder holder;
        // Only a new row is inflated and given a ViewHolder as its tag; a recycled row hands back
        // its stored holder, so the view lookups run once per row view.
        if (views == null) {
            views = LayoutInflater.from(context).inflate(R.layout.item_youxuan_layout, null);
            holder = new ViewHolder(views);
            views.setTag(holder);
        } else {
            holder = (ViewHolder) views.getTag();
        }

        // bean is captured by every click handler below, so each handler acts on the post bound in
        // this call, not on one the row showed earlier.
        YouBean bean = lists.get(i);
        // A fresh grid adapter per call replaces the one left by the row's previous post.
        GridShowImageAdapter adapter = new GridShowImageAdapter(context, bean.getImages());
        holder.gridview.setAdapter(adapter);
        holder.shareTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.share(bean);
                }
            }
        });
        // Sub-rows from the post this row showed before must go first; without this a reused row
        // would keep adding goods on top of the old ones.
        holder.goodlistview.removeAllViews();
        // Goods sub-rows are not recycled: a post with five goods inflates five new views every
        // time its row is drawn. getGoods() must not return null.
        for (int j = 0; j < bean.getGoods().size(); j++) {
            View good_view = LayoutInflater.from(context).inflate(R.layout.item_youxuna_good_layout, null);
            TextView des = good_view.findViewById(R.id.good_des);
            TextView title = good_view.findViewById(R.id.title_txt);
            TextView price = good_view.findViewById(R.id.price_title);
            ImageView img = good_view.findViewById(R.id.show_more_img);
            NiceImageView goodImg=good_view.findViewById(R.id.good_img);
            TextView copyTxt=good_view.findViewById(R.id.copy_txt);
            RelativeLayout moreRel = good_view.findViewById(R.id.more_rel);

            YouBean.GoodsBean goodsBean = bean.getGoods().get(j);
            // Literal backslash-n pairs become real line breaks, so the four characters a, \, n, b
            // show as two lines; getRecommend() must not return null.
            String rec = goodsBean.getRecommend().replace("\\n", "\n");
            des.setText(rec);
            title.setText(goodsBean.getTitle());
            // A price of 19.9 is shown as ¥19.9.
            price.setText("¥" + goodsBean.getZk_final_price());

            // The query string is appended only to a non-empty picture URL; otherwise url stays
            // empty.
            String url = "";
            if (!TextUtils.isEmpty(goodsBean.getPict_url())) {
                url = goodsBean.getPict_url() + "?x-oss-process=image/quality,q_50";
            }
            Glide.with(context.getApplicationContext()).load(url)
                    .placeholder(R.mipmap.youxuan_icon)
                    .dontAnimate()
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10)))
                    .into(goodImg);
            // Expanded state lives only in this sub-row's views, so it is lost whenever getView
            // rebuilds the goods sub-rows.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreRel.getVisibility() == View.GONE) {
                        ViewUtil.setVisible(moreRel);
                        img.setImageResource(R.mipmap.down_icon);
                    } else {
                        ViewUtil.setGone(moreRel);
                        img.setImageResource(R.mipmap.right_icon);
                    }
                }
            });
            copyTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener receives the raw recommend text, not the line-broken text
                        // shown in des.
                        listener.copy(goodsBean.getRecommend());
                    }
                }
            });

            // Taps on the sub-row that its clickable children do not consume open the goods detail
            // via toDetail.
            good_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.toDetail(goodsBean);
                    }
                }
            });

            holder.goodlistview.addView(good_view);
        }

        holder.nameTxt.setText(bean.getAuthor_nick());
        holder.desTxt.setText(bean.getSummary());

        // Loading with the application context keeps the request on the application's lifecycle
        // rather than on an Activity's lifecycle.
        Glide.with(context.getApplicationContext()).load(bean.getAuthor_avatar())
                .placeholder(R.color.gray_bg)
                .dontAnimate()
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10)))
                .into(holder.img);

        holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int posit, long id) {
                // The cast requires the adapter to be built with an Activity context whenever grid
                // images can be tapped. The preview opens at the tapped position within
                // bean.getMediaLists().
                PictureSelector.create((Activity) context)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(false)//预览图片长按是否可以下载
                        .loadImageEngine(MyGlideEngine.createGlideEngine())// 外部传入图片加载引擎
                        .openExternalPreview(posit, bean.getMediaLists());
            }
        });

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" turns a null title or summary into the text "null" instead
                // of a null extra.
                Intent intent=new Intent();
                intent.setClass(context, WebContentViewActivity.class);
                intent.putExtra("title",""+bean.getTitle());
                intent.putExtra("content",""+bean.getSummary());
                intent.putExtra("type","2");
                context.startActivity(intent);
            }
        });

        return views;
    }

    /**
     * The new list is kept by reference, not copied.
     */
    public void refreshData(List<YouBean> list) {
        this.lists = list;
        notifyDataSetChanged();
    }


    /**
     * Fields are package-private so the binding class can assign and clear them.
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * share receives the whole post, copy the raw recommend text, and toDetail one goods item; the
     * adapter null-checks the listener before every call, so setting it is optional.
     */
    public interface clickListener {
        void share(YouBean bean);

        void copy(String str);

        void toDetail(YouBean.GoodsBean goodsBean);
    }
}
