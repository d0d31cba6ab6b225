/*
 * Shows category labels in a RecyclerView, one text and one indicator image per cell. The selected
 * flag on each item decides the text colour and whether the indicator shows. A tap passes the item
 * and its adapter position to the listener. Selection is not changed here, so a caller that wants
 * a new highlight must update the items and call setData.
 */
package com.ixnerix.view.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnerix.R;
import com.ixnerix.model.entity.home.HomeCateBean;
import com.ixnerix.model.util.ViewUtil;

import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelHolder> {
    public static final int UPDATE_STATE = 101;
    public static final int UPDATE_NAME = 102;

    private Activity activity;
    private List<HomeCateBean> list;
    private LayoutInflater inflater;
    private OnLabelClickListener onLabelClickListener;

    public LabelAdapter(List<HomeCateBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelHolder(inflater.inflate(R.layout.item_cate_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(LabelHolder holder, int position) {
        // The adapter position is read from the holder and captured for the click handler, so the
        // reported index is the one at bind time.
        final int labelId = holder.getAdapterPosition();
        // With a null list or a null entry the cell is left as it was. A recycled cell then keeps
        // the previous item's text and colour.
        if (null == this.list || this.list.get(labelId) == null) {
            return;
        }
        final HomeCateBean item = this.list.get(labelId);

        // Selected: white text and a visible indicator. Otherwise the text uses the dimmer colour
        // and the indicator turns invisible but keeps its space, so cells do not change width.
        if (item.isSelect()) {
            holder.week.setTextColor(activity.getResources().getColor(R.color.white));
            ViewUtil.setVisible(holder.date);
        } else {
            holder.week.setTextColor(activity.getResources().getColor(R.color.whiteaa));
            ViewUtil.setInVisible(holder.date);
        }
        holder.week.setText(item.getName());

        // A tap without a listener set does nothing.
        holder.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLabelClickListener != null) {
                    onLabelClickListener.onClick(item, labelId);
                }
            }
        });
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    public void setData(List<HomeCateBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Views are found directly by id, with no binding class involved.
     */
    final class LabelHolder extends RecyclerView.ViewHolder {
        private TextView week;
        ImageView date;
        LinearLayout topLayout;

        public LabelHolder(View view) {
            super(view);
            week = view.findViewById(R.id.week);
            date = view.findViewById(R.id.date);
            topLayout = view.findViewById(R.id.top_layout);
        }
    }

    public interface OnLabelClickListener {
        void onClick(HomeCateBean label, int position);
    }
}
