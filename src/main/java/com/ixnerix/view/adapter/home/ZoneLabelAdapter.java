/*
 * Shows one label per ZoneTypeBean in a RecyclerView and reports taps, with the bean and its bound
 * position, to an optional listener. Selection lives in each bean. A caller changes isSelect on
 * the beans and passes the list back through setData, which redraws every row. The adapter never
 * changes selection by itself.
 */
package com.ixnerix.view.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnerix.R;
import com.ixnerix.model.entity.home.ZoneTypeBean;
import com.ixnerix.model.util.ViewUtil;

import java.util.List;

/**
 * Zone tab labels, as LabelAdapter does for home categories: the selected state is read from
 * ZoneTypeBean.isSelect(), not kept in the adapter.
 */
public class ZoneLabelAdapter extends RecyclerView.Adapter<ZoneLabelAdapter.LabelHolder> {
    private final Context context;
    /**
     * May be null, which gives zero items; setData replaces it whole.
     */
    private List<ZoneTypeBean> list;
    private OnLabelClickListener onLabelClickListener;

    public ZoneLabelAdapter(List<ZoneTypeBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelHolder(LayoutInflater.from(context).inflate(R.layout.item_cate_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(LabelHolder holder, int position) {
        // Captured at bind time, so a click reports the position the row had when it was last
        // bound.
        final int labelId = position;
        // A null list or a null entry leaves the holder unbound, with no new click listener.
        if (list == null || list.get(labelId) == null) {
            return;
        }
        final ZoneTypeBean item = list.get(labelId);
        // Selected rows get white text with the date image shown; other rows get whiteaa text with
        // the image hidden through ViewUtil.setInVisible.
        if (item.isSelect()) {
            holder.week.setTextColor(context.getResources().getColor(R.color.white));
            ViewUtil.setVisible(holder.date);
        } else {
            holder.week.setTextColor(context.getResources().getColor(R.color.whiteaa));
            ViewUtil.setInVisible(holder.date);
        }
        holder.week.setText(item.getName());
        holder.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after binding still receives taps.
                if (onLabelClickListener != null) {
                    onLabelClickListener.onClick(item, labelId);
                }
            }
        });
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    /**
     * Replaces the list and redraws all rows; this is how changed isSelect flags reach the screen.
     */
    public void setData(List<ZoneTypeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static final class LabelHolder extends RecyclerView.ViewHolder {
        final TextView week;
        final ImageView date;
        final LinearLayout topLayout;

        LabelHolder(View view) {
            super(view);
            week = view.findViewById(R.id.week);
            date = view.findViewById(R.id.date);
            topLayout = view.findViewById(R.id.top_layout);
        }
    }

    public interface OnLabelClickListener {
        void onClick(ZoneTypeBean label, int position);
    }
}
