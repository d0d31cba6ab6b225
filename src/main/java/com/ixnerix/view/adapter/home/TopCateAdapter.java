/*
 * Shows zone sub-categories as a horizontal row of chips from one layout. The list is held by
 * reference, and getItemCount reports 0 while it is null. Each bind reads the bean's name and
 * select flag. A tap reports only the chip's current position; setData then replaces the list and
 * redraws every chip.
 */
package com.ixnerix.view.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnerix.R;
import com.ixnerix.model.entity.home.ZoneTypeSubBean;

import java.util.List;

/**
 * Horizontal strip of zone sub-categories, drawn with the same flow_item_layout chip as the
 * category popup: the selected chip is in the selected state with white text. A tap reports its
 * position; the caller changes the selection and calls setData.
 */
public class TopCateAdapter extends RecyclerView.Adapter<TopCateAdapter.ViewHolder> {
    private final Context context;
    /**
     * May be null; getItemCount then returns 0, so onBindViewHolder never reads it.
     */
    private List<ZoneTypeSubBean> list;
    private onClickLister listener;

    public TopCateAdapter(Context context, List<ZoneTypeSubBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Calls notifyDataSetChanged, so changes to the select flags show even when the same list
     * object is passed back.
     */
    public void setData(List<ZoneTypeSubBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setListener(onClickLister listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.flow_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ZoneTypeSubBean bean = list.get(position);
        holder.txt.setText(bean.getName());
        // Text colour and selected state are both set on every bind, so a reused chip does not
        // keep its previous bean's look.
        holder.txt.setTextColor(context.getResources().getColor(bean.isSelect() ? R.color.white : R.color.city));
        holder.itemView.setSelected(bean.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the position is correct after the list changes. A chip that
                // has left the adapter reports NO_POSITION and is ignored.
                int index = holder.getAdapterPosition();
                if (listener != null && index != RecyclerView.NO_POSITION) {
                    listener.onClick(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txt;

        ViewHolder(View view) {
            super(view);
            txt = view.findViewById(R.id.flow_txt);
        }
    }

    public interface onClickLister {
        void onClick(int position);
    }
}
