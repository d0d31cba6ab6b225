/*
 * Renders GoodBean2 items in an AdapterView using good_grid_item_layout, and reuses each row's
 * ViewHolder through the view tag. getView writes the name, shop name, price, commission and
 * market price, and loads the thumbnail through Glide only when the row's remembered path changes.
 * Row clicks go to the listener given to setListener. Whether the commission line shows depends on
 * the item's value and also on the static HomeFragment.mHidden flag. refreshData swaps in a new
 * list reference and redraws all rows.
 */
package com.ixnerix.view.adapter.home;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnerix.R;
import com.ixnerix.model.entity.home.GoodBean2;
import com.ixnerix.view.fragment.HomeFragment;
import com.ixnerix.view.wighet.CornerTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class HomeGoodAdapter extends BaseAdapter {
    private List<GoodBean2> lists = new ArrayList<>();
    private Context context;
    private onClickListener listener;


    public HomeGoodAdapter(Context context, List<GoodBean2> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists == null ? 0 : lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A new row is inflated and tagged only when no recycled view is offered; otherwise the
        // holder is read back from the tag set here.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.good_grid_item_layout, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final GoodBean2 goodBean = lists.get(i);

        viewHolder.nameTxt.setText(goodBean.getName());
        viewHolder.dianNameTxt.setText(goodBean.getBusiness_name());
        viewHolder.nowPrice.setText("¥" + goodBean.getShop_price());

        // A positive commission shows "佣金¥" followed by the value. Zero or less blanks the text
        // and uses INVISIBLE, which keeps the view's space in the layout.
        if (goodBean.getCommission()>0){
            viewHolder.yongjinTv.setText("佣金¥" + goodBean.getCommission());
            viewHolder.yongjinTv.setVisibility(View.VISIBLE);
        }else {
            viewHolder.yongjinTv.setText("" );
            viewHolder.yongjinTv.setVisibility(View.INVISIBLE);
        }

        // This check runs after the commission branch, so mHidden equal to 1 overrides that branch
        // and removes the view from layout, even for a positive commission.
        if (HomeFragment.mHidden == 1){
            viewHolder.yongjinTv.setVisibility(View.GONE);
        }

        // The market price is set only when it is non-empty and not the literal "null". Otherwise
        // the text is cleared.
        if (!TextUtils.isEmpty(goodBean.getMarket_price()) && !"null".equals(goodBean.getMarket_price())) {
            viewHolder.oldPrice.setText("¥" + goodBean.getMarket_price());
        } else {
            viewHolder.oldPrice.setText("");
        }

        viewHolder.oldPrice.getPaint().setAntiAlias(true);//抗锯齿
        viewHolder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // setFlags replaces all flags, so this final call is what leaves both anti-aliasing and
        // strike-through on.
        viewHolder.oldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        CornerTransform transformation = new CornerTransform(context, 20.0F);
        transformation.setExceptCorner(false, false, true, true);

        String path = "";
        if (!TextUtils.isEmpty(goodBean.getThumbnail_image())) {
            path = goodBean.getThumbnail_image() + "?x-oss-process=image/quality,q_50";
        }

        // Both sides go through string concatenation, so a null thumbnail becomes "null" and is
        // stored that way, and a later null item in the same row then matches and skips the load.
        // Example: tag "a.jpg" with item "a.jpg" skips; item "b.jpg" loads and stores "b.jpg".
        if (!("" + goodBean.getThumbnail_image()).equals("" + viewHolder.ll.getTag())) {
            viewHolder.ll.setTag("" + goodBean.getThumbnail_image());

            Glide.with(context).load(path).apply(RequestOptions.bitmapTransform(transformation)).dontAnimate().
                    error(R.mipmap.good_no_data)
                    .into(viewHolder.homeShopListImg);
        }


        // The listener closes over this row's goodBean and is replaced on each bind. The adapter's
        // listener field is read at click time, so calling setListener after rows exist still
        // works.
        viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(goodBean);
                }
            }
        });


        return view;
    }

    /**
     * Holds the given list as it is and redraws every row without comparing positions.
     */
    public void refreshData(List<GoodBean2> lists) {
        this.lists = lists;
        notifyDataSetChanged();//直接刷新
    }


    static class ViewHolder {
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.parent_layout)
        LinearLayout parentLayout;
        @BindView(R.id.home_shop_list_img)
        ImageView homeShopListImg;
        @BindView(R.id.name_txt)
        TextView nameTxt;
        @BindView(R.id.dian_name_txt)
        TextView dianNameTxt;
        @BindView(R.id.now_price)
        TextView nowPrice;
        @BindView(R.id.old_price)
        TextView oldPrice;
        @BindView(R.id.yongjin_tv)
        TextView yongjinTv;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public interface onClickListener {
        void onClick(GoodBean2 goodBean);
    }

}
