/*
 * Renders RecordBean entries in a RecyclerView, each row showing amount, rate, creation time and a
 * status label. Rows are inflated from item_card_layout, and the holder's constructor binds their
 * four TextViews through ButterKnife. onBindViewHolder formats the timestamp with
 * Utils.timeStamp2Date and colours the status text. The adapter keeps the caller's list by
 * reference, and setData replaces it and redraws every row.
 */
package com.ixnerix.view.adapter.mine;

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
import com.ixnerix.model.entity.RecordBean;
import com.ixnerix.model.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ShouYiListAdapter extends RecyclerView.Adapter<ShouYiListAdapter.ViewHolder> {

    /**
     * The constructor overwrites this initial list with its argument, which getItemCount
     * dereferences, so that argument must not be null.
     */
    private List<RecordBean> data = new ArrayList<>();
    private Context context;
    private onClickLister onClickLister;

    public ShouYiListAdapter(Context context, List<RecordBean> data) {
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
    public ShouYiListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that the row gets the parent's layout params, while
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_layout, parent, false);
        return new ShouYiListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShouYiListAdapter.ViewHolder holder, int position) {
        RecordBean bean = data.get(position);
        holder.price.setText(bean.getTotalsum());//金额
        holder.shuilv.setText(bean.getRates());//税率
        // Concatenation turns the creation time into a String, which timeStamp2Date takes as
        // input.
        holder.time.setText(Utils.timeStamp2Date(bean.getCreatetime() + ""));
        holder.status.setText(bean.getStatus_str());
        // Status "2" is shown in green_bg and every other value in orange. getStatus must not
        // return null, because equals is called on it.
        if(bean.getStatus().equals("2")){
            holder.status.setTextColor(context.getResources().getColor(R.color.green_bg));
        }else{
            holder.status.setTextColor(context.getResources().getColor(R.color.orange));
        }
    }

    /**
     * Keeps the caller's list itself, as the constructor does, so later changes to that list reach
     * the rows only after another notify.
     */
    public void setData(List<RecordBean> data) {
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

        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.shuilv)
        TextView shuilv;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.status)
        TextView status;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
