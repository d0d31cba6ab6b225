/*
 * Shows earnings records in a RecyclerView, one row per ShouYiBean.ListBean. Rows are inflated
 * from item_shouyi_layout, and the holder's constructor binds its three TextViews through
 * ButterKnife. onBindViewHolder fills these views with the record's status memo, time and cash
 * profit, and colours the profit. The adapter keeps the caller's list by reference at
 * construction, and setData swaps in a new list and redraws every row.
 */
package com.ixnerix.view.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnerix.R;
import com.ixnerix.model.entity.mine.ShouYiBean;

import java.util.ArrayList;
import java.util.List;

public class MyShouYiListAdapter extends RecyclerView.Adapter<MyShouYiListAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with its argument, and getItemCount and
     * onBindViewHolder read it, so the list passed in must not be null.
     */
    private List<ShouYiBean.ListBean> data = new ArrayList<>();
    private Context context;
    private onClickLister onClickLister;

    public MyShouYiListAdapter(Context context, List<ShouYiBean.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setListener(onClickLister listener) {
        onClickLister = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public MyShouYiListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shouyi_layout, parent, false);
        return new MyShouYiListAdapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyShouYiListAdapter.ViewHolder holder, int position) {
        ShouYiBean.ListBean bean = data.get(position);
        holder.type.setText(bean.getStatus_memo());
        holder.time.setText(bean.getCreatetime());
        holder.price.setText(bean.getCashprofit());
        // The colour depends only on the first character of the profit text: "-12.50" starts with
        // a minus and gets title_bg, while "12.50" gets orange. The profit must be non-null and
        // non-empty, or substring throws.
        if(bean.getCashprofit().substring(0,1).equals("-")){
            holder.price.setTextColor(context.getResources().getColor(R.color.title_bg));
        }else{
            holder.price.setTextColor(context.getResources().getColor(R.color.orange));
        }
    }

    /**
     * Keeps the given list itself, not a copy, so later changes the caller makes show up only
     * after another notify.
     */
    public void setData(List<ShouYiBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface onClickLister {
        void onClick(int onClick);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.price)
        TextView price;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
