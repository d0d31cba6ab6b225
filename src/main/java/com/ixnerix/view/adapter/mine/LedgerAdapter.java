package com.ixnerix.view.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnerix.R;
import com.ixnerix.model.entity.mine.ShouYiBean;

import java.util.List;

/**
 * List of money-log rows (memo, time, signed amount) in the item_shouyi_layout row of
 * MyShouYiListAdapter; base of the rebate, exchange-coupon and cash-coupon logs.
 */
public abstract class LedgerAdapter<T extends ShouYiBean.ListBean> extends BaseAdapter {
    protected final Context context;
    private List<T> lists;

    protected LedgerAdapter(Context context, List<T> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void refreshData(List<T> lists) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_shouyi_layout, parent, false);
        }
        bind(context, view, lists.get(position));
        return view;
    }

    /**
     * Fills one row; a negative amount is shown in the title colour, any other in orange.
     */
    static void bind(Context context, View row, ShouYiBean.ListBean bean) {
        String money = bean.getCashprofit() == null ? "" : bean.getCashprofit();
        ((TextView) row.findViewById(R.id.type)).setText(bean.getStatus_memo());
        ((TextView) row.findViewById(R.id.time)).setText(bean.getCreatetime());
        TextView price = row.findViewById(R.id.price);
        price.setText(money);
        price.setTextColor(context.getResources().getColor(money.startsWith("-") ? R.color.title_bg : R.color.orange));
    }
}
