/*
 * Lets the user withdraw a typed amount to a chosen bank card after a pay password check. initData
 * turns the static cashprofit balance into the upper bound max and a length limit on the amount
 * field, while onResume asks the presenter for the default card and the card list, which come back
 * through setDefaultBankCard and setBankList. Submit starts a chain of presenter calls whose
 * answers return through the View callbacks: isSetPassword, then the password dialog and
 * passwordCheck, then getUserData, whose setUserData sends withdrawApply or leads to pay
 * verification or card binding. bankCardId, cashprofit and cashPassword are the state this chain
 * shares, so each must be set before the step that reads it.
 */
package com.ixnerix.view.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.BankCardBean;
import com.ixnerix.model.entity.mine.MineDataBean;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.util.BankInfoUtil;
import com.ixnerix.model.util.DialogUtil;
import com.ixnerix.model.util.KeyboardUtils;
import com.ixnerix.model.util.ToastUtils;
import com.ixnerix.presenter.contract.mine.WithdrawContract;
import com.ixnerix.presenter.imp.mine.WithdrawPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.activity.login.ForgetPwdActivity;
import com.ixnerix.view.adapter.mine.SelectToBankCardAdapter;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.listener.MyCallBackClickListener;
import com.ixnerix.view.wighet.HToast;
import com.ixnerix.view.wighet.PayPassDialog;
import com.ixnerix.view.wighet.PayPassView;
import com.ixnerix.view.wighet.RegionNumberEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: 提现
 */
public class WithdrawActivity extends BaseActivity implements WithdrawContract.View {

    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.money_edt)
    RegionNumberEditText edtMoney;
    @BindView(R.id.tv_all_tixian)
    TextView tvAllTixian;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rl_bank_card)
    RelativeLayout rlBankCard;
    @BindView(R.id.iv_bank_card)
    ImageView ivBankCard;
    @BindView(R.id.tv_bank_no)
    TextView tvBankNo;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.rl_bank)
    RelativeLayout rlSelectBank;

    /**
     * Created in initData, so it is non-null from onCreate onward; setPresenter can replace it.
     */
    private WithdrawContract.Presenter mPressenter;

    /**
     * Never changed in this class, so withdrawApply always receives this same captcha value, and
     * desc is always sent empty.
     */
    private String captcha = "0000";
    private String desc = "";

    /**
     * Last non-empty card list from setBankList; item clicks in the selection dialog index into it
     * by adapter position, so it must match what the adapter shows.
     */
    private List<BankCardBean> bankCardList = new ArrayList<>();

    /**
     * Kept so setBankList can push a newer list into a selection dialog that is already open; null
     * until the dialog is first built.
     */
    private SelectToBankCardAdapter adapter;

    /**
     * Password dialog of the current attempt; withdrawApply dismisses it once the server answers.
     */
    private PayPassDialog dialog = null;

    /**
     * Id of the card the withdrawal goes to, set by the default-card callback or by a pick in the
     * selection dialog; submit refuses to go on while it is null or empty.
     */
    private String bankCardId;

    /**
     * Read by initData as the available balance and overwritten on submit with the typed amount
     * that withdrawApply later sends. Being static, it outlives this instance, so a new instance's
     * initData reads whatever value was stored last.
     */
    public static String cashprofit; //提现金额

    /**
     * Upper bound for the typed amount, set from cashprofit in initData; it stays 0 when no
     * balance was stored, and then any positive entry such as 5 is reset to 0.0 by the text
     * watcher.
     */
    private double max;
    private double min = 100;

    /**
     * Password from the last finished entry in the pay dialog, stored before passwordCheck so the
     * later withdrawApply can send it.
     */
    private String cashPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        initTitileView();
        // Binding must follow setContentView, since ButterKnife looks the annotated views up in
        // the inflated layout, and must precede initView, which uses them.
        ButterKnife.bind(this);

        setStatusbar(true, false);

        initView();
    }

    @Override
    public void setPresenter(WithdrawContract.Presenter presenter) {
        // Stores the presenter passed in, replacing the one initData created.
        mPressenter = presenter;
    }

    @Override
    public void initView() {
        super.initView();

        title_content_tv.setText("提现");

        // Starts with the prompt row visible and the card row hidden until setDefaultBankCard
        // receives a card.
        tvBankNo.setVisibility(View.VISIBLE);
        rlBankCard.setVisibility(View.GONE);

        setLisentener();

        // initData must run here, inside onCreate, because it creates the presenter that onResume
        // calls.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 获取默认银行卡
        if (mPressenter != null) {

            // Both requests run on every resume, so coming back from card binding refreshes the
            // default card and the list; the answers arrive through setDefaultBankCard and
            // setBankList.
            mPressenter.getDefault();

            // 获取银行卡列表
            mPressenter.getBankList();
        }
    }


    //配置默认银行卡
    @Override
    public void setDefaultBankCard(BankCardBean bankCardBean) {
        if (bankCardBean != null) {
            tvBankNo.setVisibility(View.GONE);
            rlBankCard.setVisibility(View.VISIBLE);

            // The bank name shown comes from the card number through BankInfoUtil, and it
            // overwrites the bean's bank field so the icon match below uses the same name.
            BankInfoUtil cardInfoUtil = new BankInfoUtil(bankCardBean.getCard());

            bankCardBean.setBank(cardInfoUtil.getBankName());
            tvCardName.setText(cardInfoUtil.getBankName());

            // An exact string match picks the icon; a name not in this chain leaves whatever icon
            // the view showed before.
            if (bankCardBean.getBank().equals("中国农业银行")) {
                ivBankCard.setImageResource(R.drawable.ic_nongye);
            } else if (bankCardBean.getBank().equals("中国工商银行")) {
                ivBankCard.setImageResource(R.drawable.ic_gongshang);
            } else if (bankCardBean.getBank().equals("中国银行")) {
                ivBankCard.setImageResource(R.drawable.ic_zhongyin);
            } else if (bankCardBean.getBank().equals("中国建设银行")) {
                ivBankCard.setImageResource(R.drawable.ic_jianshe);
            } else if (bankCardBean.getBank().equals("中国邮政储蓄")) {
                ivBankCard.setImageResource(R.drawable.ic_youchu);
            } else if (bankCardBean.getBank().equals("兴业银行")) {
                ivBankCard.setImageResource(R.drawable.ic_xingye);
            } else if (bankCardBean.getBank().equals("广发银行")) {
                ivBankCard.setImageResource(R.drawable.ic_guangfa);
            } else if (bankCardBean.getBank().equals("平安银行")) {
                ivBankCard.setImageResource(R.drawable.ic_pingan);
            } else if (bankCardBean.getBank().equals("中信银行")) {
                ivBankCard.setImageResource(R.drawable.ic_zhongxin);
            } else if (bankCardBean.getBank().equals("光大银行")) {
                ivBankCard.setImageResource(R.drawable.ic_guangda);
            } else if (bankCardBean.getBank().equals("浦发银行")) {
                ivBankCard.setImageResource(R.drawable.ic_pufa);
            } else if (bankCardBean.getBank().equals("华夏银行")) {
                ivBankCard.setImageResource(R.drawable.ic_huaxia);
            } else if (bankCardBean.getBank().equals("民生银行")) {
                ivBankCard.setImageResource(R.drawable.ic_minsheng);
            } else if (bankCardBean.getBank().equals("上海银行")) {
                ivBankCard.setImageResource(R.drawable.ic_shanghai);
            } else if (bankCardBean.getBank().equals("交通银行")) {
                ivBankCard.setImageResource(R.drawable.ic_jiaotong);
            } else if (bankCardBean.getBank().equals("招商银行")) {
                ivBankCard.setImageResource(R.drawable.ic_zhaohang);
            }

            // Only a non-null card sets bankCardId, which submit requires.
            bankCardId = bankCardBean.getId();
        } else {
            // A null card shows the prompt row and clears bankCardId.
            bankCardId = null;
            tvBankNo.setVisibility(View.VISIBLE);
            rlBankCard.setVisibility(View.GONE);
            tvCardName.setText("");
        }
    }


    //是否设置过提现密码 --- 返回"1"--已设置，其他--未设置
    @Override
    public void isSetPassword(String isSet) {
        // "1" means a password exists, so the keyboard is hidden and the password dialog is built;
        // any other answer leads to the setup prompt.
        if ("1".equals(isSet)) {
            // 弹出支付密码输入框
            KeyboardUtils.hideSoftInput(this, edtMoney);
            payDialog();
        } else {
            // Set before the setup prompt; as a static field of PayPsdResetActivity it keeps this
            // value until something else writes it.
            PayPsdResetActivity.TO_ACTIVITY = "WITH_DRAW";
            setPayPsd();
        }

    }

    //检测密码是否正确 -- 返回1（是），否则返回错误提示信息
    @Override
    public void passwordCheck(String result) {
        // "1" means the server accepted the password; any other value is the error text itself and
        // is shown as it is.
        if ("1".equals(result)) {
            // cashPassword was stored in onPassFinish just before the check; this guards
            // getUserData, whose answer in setUserData sends the withdrawal.
            if (cashPassword == null || cashPassword.equals("")) {
                ToastUtils.showShort("提现密码不能为空");
                return;
            }

            // 获取个人信息 --- 判断是否已绑定支付宝
            mPressenter.getUserData();
        } else {
            ToastUtils.showShort(result);
        }
    }

    @Override
    public void withdrawApply(String result) {
        ToastUtils.showShort(result);

        // The password dialog closes on any answer, success or error text alike.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    //获取用户信息
    @Override
    public void setUserData(MineDataBean data) {

        // A card value present sends the withdraw request. Otherwise an unverified pay account
        // first gets the verification dialog, and a verified one goes to card binding.
        Intent intent = new Intent();

        // 判断是否绑定了银行卡
        if (data == null || TextUtils.isEmpty(data.getZfb_card())) {

            // 判断支付是否已实名认证
            if (UserData.getInstance().getMineBean().getIs_verified_pay() == 0) {
                // Confirming asks the presenter for pay verification; its answer comes back
                // through verifiedPay, which opens the web page.
                DialogUtil.payOne(this, new MyCallBackClickListener() {
                    @Override
                    public void callback(String contnet) {
                        // 确定
                        mPressenter.verifiedPay();
                    }
                });
            } else {
                // 前往绑定银行卡
                intent = new Intent(this, BindingBankCardActivity.class);
                // Pay already verified but no card value: the user is sent to bind a card, and
                // onResume reloads the cards on return.
                startActivity(intent);
            }
        } else {
            // The values come from earlier steps: bankCardId from the card row, cashprofit from
            // submit and cashPassword from the dialog; the result text arrives in withdrawApply.
            mPressenter.withdrawApply(bankCardId, cashprofit, cashPassword, captcha, desc);
        }
    }

    @Override
    public void verifiedPay(String url) {
        // The string received is sent as the id query parameter; the page address is built from
        // HttpKey.BASE_LOAD_URL with the token, tag 2 and both verification flags of the cached
        // user.
        Intent intent = new Intent();
        intent.setClass(this, WebviewActivity.class);
        intent.putExtra("bangding", 1);
        intent.putExtra("title", "确认支付");
        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "order/pay?terminal=android&token=" + UserData.getInstance().getTokenId() +
                "&id=" + url +
                "&tag=" + "2" +
                "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified()+
                "&isPayAuth="+UserData.getInstance().getMineBean().getIs_verified_pay()
        );
        startActivity(intent);
    }

    private void initData() {
        // Created here, so mPressenter exists before onResume first runs.
        mPressenter = new WithdrawPresenter(this);

        // Shown when no balance was stored; max then stays 0 and no length filter is set.
        String money = "0.00";
        if (cashprofit != null && cashprofit.length() > 0) {
            // Parsed before any trimming, so the balance label keeps the stored text, e.g.
            // "250.00" shows as 余额250.00 while max becomes 250.
            double text = Double.parseDouble(cashprofit);
            String balance = text > 0 ? "余额" + cashprofit : "余额0.0";

            // 判断cashprofit是否存在
            if (cashprofit != null && !cashprofit.equals("")) {
                // decimalPart is the text from the dot on, e.g. ".00" for "250.00", and empty when
                // there is no dot.
                String decimalPart = cashprofit.indexOf(".") >= 0
                        ? cashprofit.substring(cashprofit.indexOf("."), cashprofit.length()) : "";
                // 如果等于 .0 或 .00
                if (decimalPart.equals(".0") || decimalPart.equals(".00")) {
                    // A zero fraction is dropped: "250.00" becomes "250", so max is 250 and the
                    // field takes at most 3 characters.
                    cashprofit = cashprofit.substring(0, cashprofit.indexOf("."));
                    max = Double.parseDouble(cashprofit);
                    edtMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(cashprofit.length())});
                } else {
                    // Otherwise max is the parsed value and the limit is the full text length,
                    // e.g. "123.45" gives max 123.45 and 6 characters.
                    max = text;
                    edtMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(cashprofit.length())});
                }
                money = balance;
            }
        }
        // The first span assumes a two-character prefix: with a balance it colours 余额 light and
        // the number red, with "0.00" it colours "0." light and "00" red. 元 is appended after the
        // exclusive spans, so it keeps the default colour.
        SpannableStringBuilder style = new SpannableStringBuilder(money);
        style.setSpan(new ForegroundColorSpan(getColor(R.color.color_font_light)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getColor(R.color.color_yq_red)), 2, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMoney.setText(style.append("元"));
    }

    @OnClick({R.id.title_left_but, R.id.rl_bank, R.id.btn_submit, R.id.title_right_tv})
    public void onViewClicked(View view) {
        // title_right_tv is bound here but its case does nothing.
        switch (view.getId()) {
            case R.id.title_right_tv:
                break;

            case R.id.title_left_but:
                finish();
                break;

            case R.id.rl_bank:
                selectBankCardList(WithdrawActivity.this);
                break;

            case R.id.btn_submit:

                // The typed amount replaces the balance in the static cashprofit; withdrawApply
                // sends this value later.
                cashprofit = edtMoney.getText().toString().trim();

                // Checks run card first, then empty amount, then value, e.g. "0.00" parses to 0
                // and is rejected.
                if (bankCardId == null || bankCardId.equals("")) {
                    HToast.showToast("银行卡号不能为空");
                    return;
                }
                if (cashprofit == null || cashprofit.equals("")) {
                    HToast.showToast("提现金额不能为空");
                    return;
                }

                if (Double.parseDouble(cashprofit) <= 0) {
                    HToast.showToast("提现金额应大于零");
                    return;
                }

                // 判断是否设置过支付密码
                mPressenter.isSetPassword();

                break;
        }
    }


    //获取储蓄卡列表
    @Override
    public void setBankList(List<BankCardBean> bankCardList) {
        // A null or empty list is ignored, so the last known cards stay in the field and in any
        // open dialog.
        if (bankCardList != null && bankCardList.size() > 0) {
            this.bankCardList = bankCardList;
            // adapter is non-null only once the selection dialog has been built; otherwise the new
            // list is picked up the next time it is built.
            if (adapter != null) {
                adapter.setList(bankCardList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 监听事件
     */
    private void setLisentener() {
        edtMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any text switches to the large size; an empty field drops back to 14.
                if (edtMoney.getText().toString().trim().length() > 0) {
                    edtMoney.setTextSize(30);
                    try {
                        // Text that fails to parse, such as a lone dot, falls into the empty
                        // catch. An amount above max is replaced with max, e.g. 300 against max
                        // 250 becomes "250.0", and the cursor moves to the end. The setText calls
                        // this watcher again, but the new value is no longer above max, so it does
                        // not repeat.
                        if (Double.parseDouble(edtMoney.getText().toString().trim()) > max) {
                            HToast.showToast("金额不能超过" + max + "元");
                            edtMoney.setText("" + max);
                            String money = edtMoney.getText().toString().trim();
                            edtMoney.setSelection(money.length());
                        }
                    } catch (NumberFormatException e) {

                    }
                } else {
                    edtMoney.setTextSize(14);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the background follows the value; the button stays clickable, so submit
                // repeats its own checks. A value that fails to parse counts as 0 and gets the
                // shape_e0e0e0_bg_20 background.
                if (s.toString().length() > 0) {
                    double value = 0;
                    try {
                        value = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {

                    }
                    if (value > 0) {
                        btnSubmit.setBackground(getDrawable(R.drawable.lib_update_app_info_bg));
                    } else {
                        btnSubmit.setBackground(getDrawable(R.drawable.shape_e0e0e0_bg_20));
                    }
                    edtMoney.setTextSize(30);
                } else {
                    btnSubmit.setBackground(getDrawable(R.drawable.shape_e0e0e0_bg_20));
                }
            }
        });
    }


    /**
     * 银行卡列表
     */
    public void selectBankCardList(Context context) {
        // Builds a new dialog on each call: full width, content height, closed by touching outside
        // it or by cancel_iv.
        final Dialog dialog = new Dialog(context, R.style.add_dialog);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(R.layout.dialog_bank_card_list);

        dialog.findViewById(R.id.cancel_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // 点击添加银行卡
        dialog.findViewById(R.id.rl_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WithdrawActivity.this, BindingBankCardActivity.class);
                // A negative request code returns no result, so this acts like startActivity; new
                // cards show up through the refresh in onResume.
                startActivityForResult(intent, -1);
            }
        });


        RecyclerView rvBankList;
        rvBankList = (RecyclerView) dialog.findViewById(R.id.bank_list_rv);

        View bottomView = dialog.findViewById(R.id.bottom_line);


        // 设置RecyclervIew 的适配
        adapter = new SelectToBankCardAdapter();
        // A fresh adapter replaces the field each time, so setBankList updates only the most
        // recently built dialog; an empty list hides the RecyclerView.
        if (bankCardList != null && bankCardList.size() > 0) {
            rvBankList.setVisibility(View.VISIBLE);
        } else {
            rvBankList.setVisibility(View.GONE);
        }
        adapter.setList(bankCardList);
        rvBankList.setAdapter(adapter);

        // The list itself cannot scroll vertically, and nested scrolling is turned off as well.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvBankList.setNestedScrollingEnabled(false);
        rvBankList.setHasFixedSize(true);
        rvBankList.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(context, layoutManager.getOrientation());
        divider.setDrawable(getDrawable(R.drawable.gray_bg1));
        rvBankList.addItemDecoration(divider);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes bankCardList, the same list handed to the adapter. The pick
                // updates the card row and bankCardId, and the dialog stays open.
                BankCardBean bankCardBean = bankCardList.get(position);

                rlBankCard.setVisibility(View.VISIBLE);
                tvBankNo.setVisibility(View.GONE);
                bankCardId = bankCardBean.getId();

                // Unlike setDefaultBankCard, the bean's bank field is not overwritten here: the
                // name shown comes from the card number, while the icon below is chosen by the
                // stored bank field.
                BankInfoUtil cardInfoUtil = new BankInfoUtil(bankCardBean.getCard());

                tvCardName.setText(cardInfoUtil.getBankName());

                if (bankCardBean.getBank().equals("中国农业银行")) {
                    ivBankCard.setImageResource(R.drawable.ic_nongye);
                } else if (bankCardBean.getBank().equals("中国工商银行")) {
                    ivBankCard.setImageResource(R.drawable.ic_gongshang);
                } else if (bankCardBean.getBank().equals("中国银行")) {
                    ivBankCard.setImageResource(R.drawable.ic_zhongyin);
                } else if (bankCardBean.getBank().equals("中国建设银行")) {
                    ivBankCard.setImageResource(R.drawable.ic_jianshe);
                } else if (bankCardBean.getBank().equals("中国邮政储蓄")) {
                    ivBankCard.setImageResource(R.drawable.ic_youchu);
                } else if (bankCardBean.getBank().equals("兴业银行")) {
                    ivBankCard.setImageResource(R.drawable.ic_xingye);
                } else if (bankCardBean.getBank().equals("广发银行")) {
                    ivBankCard.setImageResource(R.drawable.ic_guangfa);
                } else if (bankCardBean.getBank().equals("平安银行")) {
                    ivBankCard.setImageResource(R.drawable.ic_pingan);
                } else if (bankCardBean.getBank().equals("中信银行")) {
                    ivBankCard.setImageResource(R.drawable.ic_zhongxin);
                } else if (bankCardBean.getBank().equals("光大银行")) {
                    ivBankCard.setImageResource(R.drawable.ic_guangda);
                } else if (bankCardBean.getBank().equals("浦发银行")) {
                    ivBankCard.setImageResource(R.drawable.ic_pufa);
                } else if (bankCardBean.getBank().equals("华夏银行")) {
                    ivBankCard.setImageResource(R.drawable.ic_huaxia);
                } else if (bankCardBean.getBank().equals("民生银行")) {
                    ivBankCard.setImageResource(R.drawable.ic_minsheng);
                } else if (bankCardBean.getBank().equals("上海银行")) {
                    ivBankCard.setImageResource(R.drawable.ic_shanghai);
                } else if (bankCardBean.getBank().equals("交通银行")) {
                    ivBankCard.setImageResource(R.drawable.ic_jiaotong);
                } else if (bankCardBean.getBank().equals("招商银行")) {
                    ivBankCard.setImageResource(R.drawable.ic_zhaohang);
                }

            }
        });


        dialog.show();
    }

    /**
     * 支付密码弹出
     */
    private void payDialog() {
        // A new dialog is created per attempt and kept in the field so withdrawApply can dismiss
        // it.
        dialog = new PayPassDialog(this);
        dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                if (passContent != null && !passContent.equals("")) {
                    if (passContent.length() != 6) {
                        HToast.showToast("支付密码长度为6个字符");
                    }

                    // Stored before the server check, since the success branch of passwordCheck
                    // reads it.
                    cashPassword = passContent;

                    mPressenter.passwordCheck(passContent);

                } else {
                    HToast.showToast("支付密码不能为空");
                }
            }

            @Override
            public void onPayClose() {
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                // Forget closes the dialog and leaves for ForgetPwdActivity; the withdrawal needs
                // a new submit afterwards.
                dialog.dismiss();
                Intent intent = new Intent(WithdrawActivity.this, ForgetPwdActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * 设置支付密码
     */
    private void setPayPsd() {
        // Confirming opens SettingPayPsdActivity; nothing resumes the withdrawal afterwards, so
        // the user must press submit again.
        DialogUtil.dialog(this, "未设置支付密码，是否去设置", "", new MyCallBackClickListener() {
            @Override
            public void callback(String contnet) {
                startActivity(new Intent(WithdrawActivity.this, SettingPayPsdActivity.class));
            }
        });
    }


    @Override
    public Context getContext() {
        // Returns the activity itself as the context the contract asks for.
        return this;
    }

}
