/*
 * Binds one withdrawal record per row through RowAdapter, looking up the item_card_layout views by
 * id on each bind.
 */
package com.ixnerix.view.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnerix.R;
import com.ixnerix.view.adapter.RowAdapter;
import com.ixnerix.model.entity.mine.CardDetailBean;
import com.ixnerix.model.util.Utils;

import java.util.List;

/**
 * Withdrawal records of CardDetailActivity, in the item_card_layout row of ShouYiListAdapter:
 * amount, rate, time and status (green when status is "2", else orange).
 */
public class CardDetailAdapter extends RowAdapter<CardDetailBean> {
    public CardDetailAdapter(Context context, List<CardDetailBean> lists) {
        super(context, lists, R.layout.item_card_layout);
    }

    @Override
    protected void bind(View view, CardDetailBean bean, int position, ViewGroup parent) {
        ((TextView) view.findViewById(R.id.price)).setText(bean.getTotalsum());
        ((TextView) view.findViewById(R.id.shuilv)).setText(bean.getRates());
        ((TextView) view.findViewById(R.id.time)).setText(Utils.timeStamp2Date(bean.getCreatetime() + ""));
        TextView status = view.findViewById(R.id.status);
        status.setText(bean.getStatus_str());
        // Comparing from the literal side means a null status does not throw and falls to orange;
        // only the exact string "2" gives green.
        status.setTextColor(context.getResources().getColor("2".equals(bean.getStatus()) ? R.color.green_bg : R.color.orange));
    }
}
