/*
 * Feeds a RecyclerView with GoodBean2 items laid out by good_fuli_grid_item_layout, using one
 * LabelHolder per item view. onBindViewHolder writes the name, shop name, whole-number price,
 * freight and market price, and loads the thumbnail through Glide when it differs from the
 * holder's last one. Row clicks go to the listener set through setListener. setData redraws every
 * row, while refreshData can report just a block appended at the end. The given list reference is
 * held directly, and getItemCount treats null as empty.
 */
package com.ixnerix.view.adapter.home;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnerix.R;
import com.ixnerix.model.entity.home.GoodBean2;
import com.ixnerix.view.wighet.CornerTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利商城
 */
public class HomeFuLiGoodsRecyclerAdapter extends RecyclerView.Adapter<HomeFuLiGoodsRecyclerAdapter.LabelHolder> {
    private List<GoodBean2> list = new ArrayList<>();
    private Context context;
    private onClickListener listener;
    private LayoutInflater inflater;

    private OnLabelClickListener onLabelClickListener;

    public static final int UPDATE_STATE = 0b1100101;
    public static final int UPDATE_NAME = 0b1100110;

    public HomeFuLiGoodsRecyclerAdapter(List<GoodBean2> list,Context context) {
        this.list = list;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public void refreshData(List<GoodBean2> lists,int num) {
        this.list = lists;

        // num is the count of items appended at the end of lists. When it equals the full size,
        // the list held nothing before and everything is redrawn; otherwise only the tail is
        // reported. Example: 30 items with num 10 gives notifyItemRangeInserted(20, 10), and num 0
        // reports an empty range at the end.
        if (lists.size() - num == 0){
            notifyDataSetChanged();//直接刷新
        }else {//开始刷新的位置
            notifyItemRangeInserted(lists.size() - num, num);
        }

        Log.i("Retrofit1", (lists.size() - num) + "---------刷新范围----------------" +lists.size() );
    }


    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the item layout params from parent and
        // leaves attaching the view to RecyclerView.
        return new LabelHolder(inflater.inflate(R.layout.good_fuli_grid_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final LabelHolder holder, int position) {
        holder.yongjinTv.setVisibility(View.GONE);

        final GoodBean2 goodBean = list.get(position);

        holder.nameTxt.setText(goodBean.getName());//名称
        holder.dianNameTxt.setText(goodBean.getBusiness_name());//营业店铺名称
        // The price is made a string, parsed as a double and cast to int, which drops the
        // fraction, so "12.90" shows as 12. Freight below goes the same way. A null or non-numeric
        // value makes parseDouble throw NumberFormatException.
        holder.nowPrice.setText("" + (int) Double.parseDouble("" + goodBean.getShop_price()));//售价

        //运费
        holder.freight.setText("" + (int) Double.parseDouble("" + goodBean.getFreight()));

        //佣金显示
        holder.yongjinTv.setText("佣金¥" + goodBean.getCommission() );

        // The else branch clears the text, so a recycled holder does not keep the last item's
        // market price; the string "null" counts as absent.
        if (!TextUtils.isEmpty(goodBean.getMarket_price()) && !"null".equals(goodBean.getMarket_price())) {
            holder.oldPrice.setText("¥" + goodBean.getMarket_price());
        } else {
            holder.oldPrice.setText("");
        }

        holder.oldPrice.getPaint().setAntiAlias(true);//抗锯齿
        holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // setFlags overwrites every paint flag, so this final call leaves the old price
        // anti-aliased and struck through.
        holder.oldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        CornerTransform transformation = new CornerTransform(context, 20.0F);
        transformation.setExceptCorner(false, false, true, true);

        String path = "";
        if (!TextUtils.isEmpty(goodBean.getThumbnail_image())) {
            path = goodBean.getThumbnail_image() + "?x-oss-process=image/quality,q_50";
        }

        // ll's tag records the thumbnail last requested for this holder, and the image loads only
        // when the new one differs or is null. Example: tag "b.jpg" with item "b.jpg" skips Glide;
        // item "c.jpg" loads and stores "c.jpg".
        if (goodBean.getThumbnail_image() == null || !goodBean.getThumbnail_image().equals("" + holder.ll.getTag())) {
            holder.ll.setTag(goodBean.getThumbnail_image());
            Glide.with(context).load(path).apply(RequestOptions.bitmapTransform(transformation)).dontAnimate().
                    error(R.mipmap.good_no_data)
                    .into(holder.homeShopListImg);
        }


        // Each bind swaps in a listener that holds this position's goodBean, and listener is read
        // only when the click happens.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!= null){
                    listener.onClick(goodBean);
                }
            }
        });

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    public void setData(List<GoodBean2> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    final class LabelHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.freight)
        TextView freight;
        @BindView(R.id.old_price)
        TextView oldPrice;
        @BindView(R.id.yongjin_tv)
        TextView yongjinTv;

        public LabelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    public interface OnLabelClickListener {
        void onClick(GoodBean2 label, int pos);
    }

    public interface onClickListener {
        void onClick(GoodBean2 goodBean);
    }

}
