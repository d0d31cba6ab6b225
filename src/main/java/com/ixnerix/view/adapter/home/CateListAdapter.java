/*
 * Shows category names in a RecyclerView, one row per TbCategoryBean. A selected entry gets white
 * text and a visible marker image; other entries get the whiteaa colour and a hidden marker. Row
 * taps are reported as positions to the listener given to setListener. setData swaps the whole
 * list and redraws every row.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnerix.R;
import com.ixnerix.model.entity.home.HomeBean;
import com.ixnerix.model.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class CateListAdapter extends RecyclerView.Adapter<CateListAdapter.ViewHolder> {

    /**
     * The constructor and setData both replace this list; getItemCount calls size() on it, so a
     * null list throws there.
     */
    private List<HomeBean.TbCategoryBean> data = new ArrayList<>();
    private Context context;

    public CateListAdapter(Context context, List<HomeBean.TbCategoryBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setListener(onClickLister listener) {
        onClickLister = listener;
    }

    private CateListAdapter.onClickLister onClickLister;

    public interface onClickLister {
        void onClick(int postion);
    }

    @Override
    public CateListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cate_layout, parent, false);

        return new CateListAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(CateListAdapter.ViewHolder holder, final int position) {

        HomeBean.TbCategoryBean mEntity = data.get(position);
        holder.week.setText(mEntity.getName());

        // Selection lives in each bean, so a change to it shows only after the row is bound again,
        // for example through setData.
        if (mEntity.isSelect()) {
            holder.week.setTextColor(context.getResources().getColor(R.color.white));
            ViewUtil.setVisible(holder.date);
        } else {
            holder.week.setTextColor(context.getResources().getColor(R.color.whiteaa));
            ViewUtil.setInVisible(holder.date);

        }

        // The listener field is read when the tap happens, so a listener set after binding still
        // receives taps; position is the value captured when this row was bound.
        holder.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickLister != null) {
                    onClickLister.onClick(position);
                }

            }
        });


    }


    public void setData(List<HomeBean.TbCategoryBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.date)
        ImageView date;
        @BindView(R.id.week)
        TextView week;
        @BindView(R.id.top_layout)
        LinearLayout topLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills date, week and topLayout through the generated
            // CateListAdapter$ViewHolder_ViewBinding; any missing id throws here.
            ButterKnife.bind(this, itemView);

        }

    }


}
