/*
 * Reuses LedgerAdapter's row binding unchanged; an amount not starting with a minus sign shows in
 * orange, and a null amount shows as empty.
 */
package com.ixnerix.view.adapter.mine;

import android.content.Context;

import com.ixnerix.model.entity.mine.MySpecialconsumptionBean;

import java.util.List;

/**
 * Exchange-coupon log rows of MyConsumptionPriceActivity.
 */
public class MyConsumptionAdapter extends LedgerAdapter<MySpecialconsumptionBean.ListBean> {
    public MyConsumptionAdapter(Context context, List<MySpecialconsumptionBean.ListBean> lists) {
        super(context, lists);
    }
}
