package com.ixnerix.view.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnerix.R;
import com.ixnerix.view.adapter.RowAdapter;
import com.ixnerix.model.entity.mine.ShouYiBean;

import java.util.List;

/**
 * List of money-log rows (memo, time, signed amount) in the item_shouyi_layout row of
 * MyShouYiListAdapter; base of the rebate, exchange-coupon and cash-coupon logs.
 */
public abstract class LedgerAdapter<T extends ShouYiBean.ListBean> extends RowAdapter<T> {
    protected LedgerAdapter(Context context, List<T> lists) {
        super(context, lists, R.layout.item_shouyi_layout);
    }

    @Override
    protected void bind(View view, T item, int position, ViewGroup parent) {
        bind(context, view, item);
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
