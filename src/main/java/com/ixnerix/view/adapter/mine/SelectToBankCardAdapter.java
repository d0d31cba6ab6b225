/*
 * Lists bank cards as BankCardBean rows so the user can choose one, showing a bank name and logo
 * per row. convert derives the bank name from the card number with BankInfoUtil and writes it back
 * into the bean with a fixed prefix. It then sets the name text and picks a drawable by exact
 * match on that name. The adapter starts with a null list and a single row layout, and
 * BaseQuickAdapter supplies the items.
 */
package com.ixnerix.view.adapter.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.BankCardBean;
import com.ixnerix.model.util.BankInfoUtil;

public class SelectToBankCardAdapter extends BaseQuickAdapter<BankCardBean, BaseViewHolder> {
    public static final int TYPE_BANK = 1; //银行卡
    public static final int TYPE_BANK_NO = 2;

    public SelectToBankCardAdapter() {
        super(R.layout.item_binding_to_bank_card_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardBean item) {
        ImageView bankCardImv = helper.getView(R.id.bank_card_iv);
        // The name is rebuilt from the card number on every bind, which replaces any bank value
        // the bean had before. The bean keeps the new value after convert returns.
        item.setBank("中国" + new BankInfoUtil(item.getCard()).getBankName());
        // Concatenating with the prefix always gives a non-null, non-empty string, so this branch
        // runs on every bind.
        if (item.getBank() != null && !item.getBank().equals("")) {
            helper.setText(R.id.card_name_tv, item.getBank());
            // A name that matches none of the listed values leaves the logo the recycled row last
            // showed.
            if (item.getBank().equals("中国农业银行")) {
                bankCardImv.setImageResource(R.drawable.ic_nongye);
            } else if (item.getBank().equals("中国工商银行")) {
                bankCardImv.setImageResource(R.drawable.ic_gongshang);
            } else if (item.getBank().equals("中国银行")) {
                bankCardImv.setImageResource(R.drawable.ic_zhongyin);
            } else if (item.getBank().equals("中国建设银行")) {
                bankCardImv.setImageResource(R.drawable.ic_jianshe);
            } else if (item.getBank().equals("中国邮政储蓄")) {
                bankCardImv.setImageResource(R.drawable.ic_youchu);
            } else if (item.getBank().equals("兴业银行")) {
                bankCardImv.setImageResource(R.drawable.ic_xingye);
            } else if (item.getBank().equals("广发银行")) {
                bankCardImv.setImageResource(R.drawable.ic_guangfa);
            } else if (item.getBank().equals("平安银行")) {
                bankCardImv.setImageResource(R.drawable.ic_pingan);
            } else if (item.getBank().equals("中信银行")) {
                bankCardImv.setImageResource(R.drawable.ic_zhongxin);
            } else if (item.getBank().equals("光大银行")) {
                bankCardImv.setImageResource(R.drawable.ic_guangda);
            } else if (item.getBank().equals("浦发银行")) {
                bankCardImv.setImageResource(R.drawable.ic_pufa);
            } else if (item.getBank().equals("华夏银行")) {
                bankCardImv.setImageResource(R.drawable.ic_huaxia);
            } else if (item.getBank().equals("民生银行")) {
                bankCardImv.setImageResource(R.drawable.ic_minsheng);
            } else if (item.getBank().equals("交通银行")) {
                bankCardImv.setImageResource(R.drawable.ic_jiaotong);
            } else if (item.getBank().equals("上海银行")) {
                bankCardImv.setImageResource(R.drawable.ic_shanghai);
            }

        }
    }
}
