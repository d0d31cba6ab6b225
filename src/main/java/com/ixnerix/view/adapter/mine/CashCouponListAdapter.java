/*
 * Shows cash-coupon log entries in a RecyclerView and hands every row to LedgerAdapter's static
 * bind, so they match the other money logs.
 */
package com.ixnerix.view.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnerix.R;
import com.ixnerix.model.entity.mine.CashCouponBean;

import java.util.List;

/**
 * Cash-coupon log rows (memo, time, signed amount) of one CashCouponFragment tab; the tab's
 * change type is already applied by the request, so every row is shown as sent.
 */
public class CashCouponListAdapter extends RecyclerView.Adapter<CashCouponListAdapter.ViewHolder> {
    private final Context context;
    /**
     * May be null, which gives zero items. setData swaps it without notifying, so the change
     * appears only once the caller notifies the adapter.
     */
    private List<CashCouponBean.DataBean> data;

    public CashCouponListAdapter(Context context, List<CashCouponBean.DataBean> data, String type) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<CashCouponBean.DataBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shouyi_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // LedgerAdapter.bind looks up the row's views by id each time, so the holder keeps no view
        // references; a null cashprofit shows as an empty amount in orange.
        LedgerAdapter.bind(context, holder.itemView, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }
}
