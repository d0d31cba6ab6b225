package com.ixnerix.view.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnerix.R;
import com.ixnerix.model.entity.mine.CardDetailBean;
import com.ixnerix.model.util.Utils;

import java.util.List;

/**
 * Withdrawal records of CardDetailActivity, in the item_card_layout row of ShouYiListAdapter:
 * amount, rate, time and status (green when status is "2", else orange).
 */
public class CardDetailAdapter extends BaseAdapter {
    private final Context context;
    private List<CardDetailBean> lists;

    public CardDetailAdapter(Context context, List<CardDetailBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void refreshData(List<CardDetailBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_card_layout, parent, false);
        }
        CardDetailBean bean = lists.get(position);
        ((TextView) view.findViewById(R.id.price)).setText(bean.getTotalsum());
        ((TextView) view.findViewById(R.id.shuilv)).setText(bean.getRates());
        ((TextView) view.findViewById(R.id.time)).setText(Utils.timeStamp2Date(bean.getCreatetime() + ""));
        TextView status = view.findViewById(R.id.status);
        status.setText(bean.getStatus_str());
        status.setTextColor(context.getResources().getColor("2".equals(bean.getStatus()) ? R.color.green_bg : R.color.orange));
        return view;
    }
}
