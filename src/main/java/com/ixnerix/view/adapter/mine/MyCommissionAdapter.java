/*
 * Adds nothing to LedgerAdapter, so each row shows memo, time and amount, with negative amounts in
 * the title colour.
 */
package com.ixnerix.view.adapter.mine;

import android.content.Context;

import com.ixnerix.model.entity.mine.MyRebateBean;

import java.util.List;

/**
 * Rebate-pool log rows of MyCommissionPriceActivity.
 */
public class MyCommissionAdapter extends LedgerAdapter<MyRebateBean.ListBean> {
    public MyCommissionAdapter(Context context, List<MyRebateBean.ListBean> lists) {
        super(context, lists);
    }
}
