/*
 * Shows the user's bound bank cards, one BankCardBean per row, through BaseQuickAdapter. convert
 * masks and groups the card number, fills in the bank name and card type from BankInfoUtil, and
 * picks a background and logo from the card's bank field. Tapping a row opens a full-width dialog.
 * Confirming there posts the card id on the default EventBus for any DataEventBus subscriber, and
 * the other button only closes the dialog.
 */
package com.ixnerix.view.adapter.mine;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerix.R;
import com.ixnerix.model.entity.DataEventBus;
import com.ixnerix.model.entity.mine.BankCardBean;
import com.ixnerix.model.util.BankInfoUtil;
import com.ixnerix.model.util.StringReplaceUtil;

import org.greenrobot.eventbus.EventBus;

public class SelectBankCardListAdapter extends BaseQuickAdapter<BankCardBean, BaseViewHolder> {
    public SelectBankCardListAdapter() {
        // Starts with a null list and a single row layout, and items are supplied later through
        // BaseQuickAdapter.
        super(R.layout.item_binding_bank_card_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BankCardBean item) {
        ImageView bankCardImv = helper.getView(R.id.bank_card_iv);
        LinearLayout lin = helper.getView(R.id.bank_ll);
        RelativeLayout rl = helper.getView(R.id.rl_bank_card);

        // A new listener is set on every bind and replaces the one left by the row's previous
        // item. A recycled row therefore acts on the item it now shows, since the listener
        // captures the final item.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new dialog on each tap, with the add_dialog style.
                final Dialog dialog = new Dialog(getContext(), R.style.add_dialog);
                Window window = dialog.getWindow();
                // Removing the decor padding and setting MATCH_PARENT width lets the content span
                // the full window width, while its height wraps the content.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                // Touching outside closes the dialog without posting anything.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.dialog_cancel);
                // Confirming posts a DataEventBus carrying the card id and closes the dialog.
                dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new DataEventBus(item.getId()));
                        dialog.dismiss();
                    }
                });
                // This button only dismisses the dialog and posts no event.
                dialog.findViewById(R.id.tv_shut).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // A null or empty card number skips this block, so card_num_tv keeps whatever text the
        // recycled row last showed.
        if (item.getCard() != null && !item.getCard().equals("")) {
            String originStr = item.getCard();
            String card = StringReplaceUtil.bankCardReplaceWithStar(originStr);
            String lastStr = item.getCard();
            // Grouping applies only when the masked string has 15 or 19 characters, with blocks
            // joined by two spaces. A 15-character string splits 4+4+4+3 (indexes 0-3, 4-7, 8-11,
            // 12-14), and a 19-character string splits 4+4+4+3+4. Any other length shows the card
            // number exactly as stored.
            if (card.length() == 15) {
                lastStr = card.substring(0, 4) + "  " + card.substring(4, 8) + "  " + card.substring(8, 12) + "  " + card.substring(12, 15);
            } else if (card.length() == 19) {
                lastStr = card.substring(0, 4) + "  " + card.substring(4, 8) + "  " + card.substring(8, 12) + "  " + card.substring(12, 15) + "  " + card.substring(15, 19);
            }
            helper.setText(R.id.card_num_tv, lastStr);
        }
        // The bank name and card type are set on every row, including rows whose card number was
        // skipped above.
        BankInfoUtil info = new BankInfoUtil(item.getCard());//根据银行卡号获取银行卡信息
        String nn = info.getBankName();//银行卡名称
        String tt = info.getCardType();//银行卡类型
        helper.setText(R.id.card_name_tv, nn);
        helper.setText(R.id.tv_jieji_card, tt);
        // The images come from the bean's own bank field, not from the BankInfoUtil name shown
        // above. They change only on an exact match with one of the listed names. An empty or
        // unmatched name keeps the background and logo the recycled row last had.
        if (item.getBank() != null && !item.getBank().equals("")) {
            if (item.getBank().equals("中国农业银行")) {
                lin.setBackgroundResource(R.mipmap.ic_nongye_bg);
                bankCardImv.setImageResource(R.mipmap.ic_nongye_white);
            } else if (item.getBank().equals("中国工商银行")) {
                lin.setBackgroundResource(R.mipmap.ic_gongshang_bg);
                bankCardImv.setImageResource(R.mipmap.ic_gongshang_white);

            } else if (item.getBank().equals("中国建设银行")) {
                lin.setBackgroundResource(R.mipmap.ic_jianshe_bg);
                bankCardImv.setImageResource(R.mipmap.ic_jianshe_white);

            } else if (item.getBank().equals("中国银行")) {
                lin.setBackgroundResource(R.mipmap.ic_zhongyin_bg);
                bankCardImv.setImageResource(R.mipmap.ic_zhongyin_white);
            } else if (item.getBank().equals("中国邮政储蓄")) {
                lin.setBackgroundResource(R.mipmap.ic_youchu_bg);
                bankCardImv.setImageResource(R.mipmap.ic_youchu_white);

            } else if (item.getBank().equals("中国工商银行")) {
                lin.setBackgroundResource(R.mipmap.ic_gongshang_bg);
                bankCardImv.setImageResource(R.mipmap.ic_gongshang_white);

            } else if (item.getBank().equals("兴业银行")) {
                lin.setBackgroundResource(R.mipmap.ic_xingye_bg);
                bankCardImv.setImageResource(R.mipmap.ic_xingye_white);

            } else if (item.getBank().equals("广发银行")) {
                lin.setBackgroundResource(R.mipmap.ic_guangfa_bg);
                bankCardImv.setImageResource(R.mipmap.ic_guangfa_white);

            } else if (item.getBank().equals("平安银行")) {
                lin.setBackgroundResource(R.mipmap.ic_pingan_bg);
                bankCardImv.setImageResource(R.mipmap.ic_pingan_white);

            } else if (item.getBank().equals("中信银行")) {
                lin.setBackgroundResource(R.mipmap.ic_zhongxin_bg);
                bankCardImv.setImageResource(R.mipmap.ic_zhongxin_white);

            } else if (item.getBank().equals("光大银行")) {
                lin.setBackgroundResource(R.mipmap.ic_guangda_bg);
                bankCardImv.setImageResource(R.mipmap.ic_guangda_white);

            } else if (item.getBank().equals("浦发银行")) {
                lin.setBackgroundResource(R.mipmap.ic_pufa_bg);
                bankCardImv.setImageResource(R.mipmap.ic_pufa_white);

            } else if (item.getBank().equals("交通银行")) {
                lin.setBackgroundResource(R.mipmap.ic_jiaotong_bg);
                bankCardImv.setImageResource(R.mipmap.ic_jiaotong_white);

            } else if (item.getBank().equals("华夏银行")) {
                lin.setBackgroundResource(R.mipmap.ic_huaxia_bg);
                bankCardImv.setImageResource(R.mipmap.ic_huaxia_white);

            } else if (item.getBank().equals("中国工商银行")) {
                lin.setBackgroundResource(R.mipmap.ic_gongshang_bg);
                bankCardImv.setImageResource(R.mipmap.ic_gongshang_white);

            } else if (item.getBank().equals("民生银行")) {
                lin.setBackgroundResource(R.mipmap.ic_minsheng_bg);
                bankCardImv.setImageResource(R.mipmap.ic_minsheng_white);

            } else if (item.getBank().equals("上海银行")) {
                lin.setBackgroundResource(R.mipmap.ic_shanghai_bg);
                bankCardImv.setImageResource(R.mipmap.ic_shanghai_white);

            } else if (item.getBank().equals("招商银行")) {
                lin.setBackgroundResource(R.mipmap.ic_zhaohang_bg);
                bankCardImv.setImageResource(R.mipmap.ic_zhaohang_white);
            }
        }
    }
}
