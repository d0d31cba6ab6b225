/*
 * Shows goods as grid cells in a RecyclerView, where each cell holds a name, a shop name, a
 * current price, a struck-out market price, an optional commission and a rounded thumbnail. The
 * list is held by reference, and it is replaced through setData (which redraws everything) or
 * through refreshData (which announces only the appended tail). onBindViewHolder fills a cell from
 * one item, and onViewRecycled cancels that cell's image load. The commission label also reads the
 * static HomeFragment.mHidden flag, which is shared with the fragment. A tap on a cell is passed
 * to the listener set by setListener.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixnerix.R;
import com.ixnerix.model.entity.home.GoodBean2;
import com.ixnerix.view.fragment.HomeFragment;
import com.ixnerix.view.wighet.CornerTransform;

import java.util.List;

public class HomeGoodsRecyclerAdapter extends RecyclerView.Adapter<HomeGoodsRecyclerAdapter.LabelHolder> {
    public static final int UPDATE_STATE = 101;
    public static final int UPDATE_NAME = 102;

    private Context context;
    private List<GoodBean2> list;
    private LayoutInflater inflater;
    private OnLabelClickListener onLabelClickListener;
    private HomeGoodAdapter.onClickListener listener;

    public void setListener(HomeGoodAdapter.onClickListener listener) {
        this.listener = listener;
    }

    //刷新数据
    public void refreshData(List<GoodBean2> list, int size) {
        // The new list must already contain the old items followed by the size new ones, and it
        // must not be null.
        this.list = list;
        // Example: with 30 items and size 10 the start is 20, so rows 20 to 29 are inserted. When
        // size equals the whole count the start is 0, and a full refresh is done instead.
        if (list.size() - size == 0)
            this.notifyDataSetChanged();
        else
            this.notifyItemRangeInserted(list.size() - size, size);//刷新指定范围数据
        Log.i("Retrofit1", (list.size() - size) + "---------刷新范围----------------" + list.size());
    }

    /**
     * The inflater is taken once from the context and is reused for every cell.
     */
    public HomeGoodsRecyclerAdapter(List<GoodBean2> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelHolder(inflater.inflate(R.layout.good_grid_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(LabelHolder holder, int position) {
        // The item is final so that the click handler below can capture it.
        final GoodBean2 item = list.get(position);

        holder.nameTxt.setText(item.getName());
        holder.dianNameTxt.setText(item.getBusiness_name());
        holder.nowPrice.setText("¥" + item.getShop_price());
        // A commission of zero or less is hidden with INVISIBLE, so the cell keeps its height and
        // lines up with cells that do show a commission.
        if (item.getCommission() > 0) {
            holder.yongjinTv.setText("佣金¥" + item.getCommission());
            holder.yongjinTv.setVisibility(View.VISIBLE);
        } else {
            holder.yongjinTv.setText("");
            holder.yongjinTv.setVisibility(View.INVISIBLE);
        }

        // When the fragment's static flag is 1, the commission is removed from the layout whatever
        // its value. This check runs after the branch above, so it overrides that branch.
        if (HomeFragment.mHidden == 1) {
            holder.yongjinTv.setVisibility(View.GONE);
        }
        // The market price can arrive as an empty string or as the literal text "null"; neither is
        // shown, and the text is cleared so a recycled cell does not keep another item's price.
        if (!TextUtils.isEmpty(item.getMarket_price()) && !"null".equals(item.getMarket_price())) {
            holder.oldPrice.setText("¥" + item.getMarket_price());
        } else {
            holder.oldPrice.setText("");
        }
        // setFlags replaces the whole flag set, so after these calls the paint has exactly the
        // anti-alias and strike-through flags.
        holder.oldPrice.getPaint().setAntiAlias(true);
        holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.oldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        CornerTransform transformation = new CornerTransform(context, 20.0F);
        //只是绘制左上角和右上角圆角
        transformation.setExceptCorner(false, false, true, true);

        // The url stays empty when there is no thumbnail. Otherwise a processing query that asks
        // for quality 50 is appended to it.
        String url = "";
        if (!TextUtils.isEmpty(item.getThumbnail_image())) {
            url = item.getThumbnail_image() + "?x-oss-process=image/quality,q_50";
        }
        // Both the memory cache and the disk cache are skipped, so every bind loads the image
        // again. A failed load shows the no-data image.
        Glide.with(context)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不缓存到SD卡
                .apply(RequestOptions.bitmapTransform(transformation))
                .dontAnimate()
                .error(R.mipmap.good_no_data).into(holder.homeShopListImg);

        // The click handler is rebuilt on each bind, so a recycled cell reports its current item.
        // Nothing happens until setListener has been called.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(item);
                }
            }
        });
    }

    /**
     * Clearing the Glide request here stops a slow load for the old item from landing in the
     * reused image view.
     */
    @Override
    public void onViewRecycled(@NonNull LabelHolder holder) {
        super.onViewRecycled(holder);

        ImageView imageView = holder.homeShopListImg;
        if (imageView != null) {
            Glide.with(context).clear(imageView);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    /**
     * Replaces the list reference and redraws every row. A null list gives zero rows.
     */
    public void setData(List<GoodBean2> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The fields are filled by the binding class through ButterKnife.bind in the constructor.
     */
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
        @BindView(R.id.old_price)
        TextView oldPrice;
        @BindView(R.id.yongjin_tv)
        TextView yongjinTv;


        public LabelHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnLabelClickListener {
        void onClick(GoodBean2 label, int position);
    }

    /**
     * Callback that receives the tapped item only, without its position.
     */
    public interface onClickListener {
        void onClick(GoodBean2 label);
    }
}
