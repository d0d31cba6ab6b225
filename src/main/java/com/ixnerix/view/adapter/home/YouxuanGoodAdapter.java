/*
 * Feeds a list view with goods items. Each row shows picture, title and price, has a
 * recommend-text panel that can be expanded, and has a copy button that passes the raw text to an
 * optional onCopyLister. Expanded state is kept per item object in expandedItems and reapplied in
 * every getView. The arrow tap toggles that state and then redraws the list. Rows reuse a tagged
 * ButterKnife ViewHolder, and the click handlers are replaced on every bind so they act on the
 * item currently shown.
 */
package com.ixnerix.view.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.shehuan.niv.NiceImageView;
import com.ixnerix.R;
import com.ixnerix.model.entity.home.YouBean;
import com.ixnerix.model.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class YouxuanGoodAdapter extends BaseAdapter {
    private Context context;
    private onCopyLister listener;
    private List<YouBean.GoodsBean> lists=new ArrayList<>();
    private List<String> picUrls=new ArrayList<>();
    private List<LocalMedia> selectList=new ArrayList<>();
    /**
     * The set compares by identity, so two goods items that are equal by equals expand
     * independently. Items in a list passed to refreshData start collapsed because they are
     * different objects, and entries for items no longer shown stay in the set.
     */
    private Set<YouBean.GoodsBean> expandedItems=Collections.newSetFromMap(new IdentityHashMap<YouBean.GoodsBean, Boolean>());

    public YouxuanGoodAdapter(Context context, List<YouBean.GoodsBean> list) {
        this.context=context;
        this.lists=list;
    }

    public void setCopyListener(onCopyLister copy){
        this.listener=copy;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return lists==null?0:lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists==null?0:lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_youxuna_good_layout,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        YouBean.GoodsBean bean=lists.get(position);
        // Literal backslash-n pairs become line breaks; getRecommend() must not return null.
        String rec = bean.getRecommend().replace("\\n", "\n");
        holder.goodDes.setText(rec);
        holder.titleTxt.setText(bean.getTitle());
        // A price of 19.9 is shown as ￥19.9 with the full-width yen sign.
        holder.priceTv.setText("￥"+bean.getZk_final_price());

        // The query string is added only when the picture URL is non-empty.
        String url="";
        if (!TextUtils.isEmpty(bean.getPict_url())){
            url=bean.getPict_url()+ "?x-oss-process=image/quality,q_50";
        }
        Glide.with(context.getApplicationContext()).load(url)
                .placeholder(R.color.gray_bg)
                .dontAnimate()
                .into(holder.goodImg);

        // Both branches are needed because a recycled row may still show the panel state of the
        // item it held before.
        if (expandedItems.contains(bean)){
            ViewUtil.setVisible(holder.moreRel);
        }else {
            ViewUtil.setGone(holder.moreRel);
        }

        ViewHolder finalHolder = holder;
        holder.showMoreImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanded state is kept per item and reapplied in getView, so a recycled row
                // shows the state of the item it currently displays.
                if (!expandedItems.contains(bean)){
                    expandedItems.add(bean);
                    ViewUtil.setVisible(finalHolder.moreRel);
                }else {
                    expandedItems.remove(bean);
                    ViewUtil.setGone(finalHolder.moreRel);
                }
                // The visibility change above updates this row at once; the redraw reapplies
                // expandedItems to every visible row.
                notifyDataSetChanged();
            }
        });

        holder.copyTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Passes the raw recommend text, not the line-broken text shown in goodDes.
                    listener.copy(bean.getRecommend());
                }
            }
        });
        return convertView;
    }

    /**
     * The list is kept by reference. expandedItems is not cleared here, so an item object that
     * appears again keeps its state.
     */
    public void refreshData(List<YouBean.GoodsBean> lists){
        this.lists=lists;
        notifyDataSetChanged();
    }


    /**
     * Fields are package-private so the binding class can assign and clear them.
     */
    static class ViewHolder {
        @BindView(R.id.good_img)
        NiceImageView goodImg;
        @BindView(R.id.title_txt)
        TextView titleTxt;
        @BindView(R.id.price_title)
        TextView priceTitle;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.show_more_img)
        ImageView showMoreImg;
        @BindView(R.id.good_des)
        TextView goodDes;
        @BindView(R.id.copy_txt)
        TextView copyTxt;
        @BindView(R.id.more_rel)
        RelativeLayout moreRel;
        @BindView(R.id.top_layout)
        LinearLayout topLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The adapter null-checks the listener before each call, so setting one is optional.
     */
    public interface onCopyLister{
        void copy(String str);
    }
}
