/*
 * Takes a bank card number, checks it, and binds it once the user confirms with a payment
 * password. Tapping next checks the number, then asks the presenter whether a payment password
 * exists. The reply arrives in isSetPassword, which either opens the password dialog or offers to
 * set a password. The entered password goes to the presenter's passwordCheck; a "1" reply sends
 * bankcardBind with the stored cardNum, and a "1" reply to that closes the screen. A separate
 * SMS-code dialog runs a 60-second resend countdown and shares its timer fields with onDestroy.
 */
package com.ixnerix.view.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.tools.ToastUtils;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.BankCardBean;
import com.ixnerix.model.util.BankInfoUtil;
import com.ixnerix.model.util.DialogUtil;
import com.ixnerix.model.util.KeyboardUtils;
import com.ixnerix.model.util.RegexUtils;
import com.ixnerix.presenter.contract.mine.BindingBankCardContract;
import com.ixnerix.presenter.imp.mine.BindingBankCardPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.listener.MyCallBackClickListener;
import com.ixnerix.view.wighet.HToast;
import com.ixnerix.view.wighet.PayPassDialog;
import com.ixnerix.view.wighet.PayPassView;

import java.util.Timer;
import java.util.TimerTask;

//绑定银行卡
public class BindingBankCardActivity extends BaseActivity implements BindingBankCardContract.View {

    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.name_ed)
    EditText nameEd;
    @BindView(R.id.idcard_ed)
    EditText idcardEd;
    @BindView(R.id.next_but)
    TextView nextBut;

    /**
     * Filled by onCheckCard with the number, the bank name and the default flag.
     */
    private BankCardBean bankCardBean = new BankCardBean();
    private BankInfoUtil mInfoUtil;
    /**
     * The card number with spaces removed. It is set on each tap of next and later sent to
     * bankcardBind.
     */
    private String cardNum;

    /**
     * Held so the presenter callbacks can dismiss the password dialog after a check or a bind.
     */
    private PayPassDialog dialog = null;

    private BindingBankCardContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_bank_card);
        initTitileView();
        ButterKnife.bind(this);
        setStatusbar(true,false);
        initView();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("绑定银行卡");
        // The presenter is created here, before ButterKnife.bind, so it exists before any click
        // can reach onViewClicked.
        mPresenter = new BindingBankCardPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        setListener();
    }

    @Override
    public void isSetPassword(String status) {
        if("1".equals(status)){
            payDialog();
        }else {
            setPayPsd();
        }
    }

    @Override
    public void passwordCheck(String code) {
        if("1".equals(code)){
            mPresenter.bankcardBind(cardNum);
            if(dialog!=null)
                dialog.dismiss();
        }else {
            HToast.showToast(code);
        }
    }

    @Override
    public void bankcardBind(String code) {
        if(code.equals("1")){
            if(dialog!=null)
                dialog.dismiss();
            finish();
        }
    }

    @Override
    public void sendCode(Boolean b) {
        if(b){

        }
    }

    @Override
    public void captchaCheck(String code) {
        if(!code.equals("1")){
            HToast.showToast(code);

        }
    }

    @Override
    public void setPresenter(BindingBankCardContract.Presenter presenter) {
        mPresenter =presenter;
    }

    private void setListener(){
        idcardEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                if(length>0){

                }
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown timer so no more ticks are posted after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.title_left_img, R.id.title_left_but, R.id.next_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;

            case R.id.next_but:
                // onCheckCard shows its own toast for a bad number. The same test is repeated here
                // so the presenter is asked only after a number passes.
                onCheckCard();
                KeyboardUtils.hideSoftInput(this,idcardEd);
                if(mPresenter != null && !TextUtils.isEmpty(cardNum) && RegexUtils.checkBankCard(cardNum)){
                    mPresenter.isSetPassword();
                }
                break;
        }
    }
    private void onCheckCard() {
        // Spaces are stripped so a grouped entry such as "1234 5678" is checked and stored as one
        // run of digits.
        cardNum = idcardEd.getText().toString().replace(" ","");
        if (!TextUtils.isEmpty(cardNum) && RegexUtils.checkBankCard(cardNum)) {
            mInfoUtil = new BankInfoUtil(cardNum);
            bankCardBean.setCard(cardNum);//设置卡号
            bankCardBean.setBank(mInfoUtil.getBankName());//设置银行卡行别
            bankCardBean.setIs_default("1");
        } else {
            ToastUtils.s(getApplicationContext(), "请输入正确银行卡号");
        }
    }

    private void payDialog(){//提交支付弹窗
        // Stored in the field so passwordCheck and bankcardBind can dismiss it later.
        dialog = new PayPassDialog(this);
        dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                // The finished password goes to the presenter, and its reply comes back through
                // passwordCheck.
                mPresenter.passwordCheck(passContent);
            }

            @Override
            public void onPayClose() {
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                dialog.dismiss();
                ToastUtils.s(BindingBankCardActivity.this,"忘记密码:");
            }
        });
    }
    private void setPayPsd() {
        DialogUtil.dialog(this, "未设置支付密码，是否去设置", "", new MyCallBackClickListener() {
            @Override
            public void callback(String index) {
                // Sets the static marker on PayPsdResetActivity to this screen's tag before
                // starting SettingPayPsdActivity.
                PayPsdResetActivity.TO_ACTIVITY = "BINDING_BANK_CARD";
                startActivity(new Intent(BindingBankCardActivity.this, SettingPayPsdActivity.class));
            }
        });
    }

    private TimerTask timertask;
    private Timer timer;
    /**
     * Seconds left in the resend countdown; it is reset to 60 when it reaches zero.
     */
    private int recLen = 60;// 倒计时

    public void cardPhoneCodeDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.add_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_veri_code);
        final EditText phoneEd = (EditText) dialog.findViewById(R.id.phone_code);
        final TextView tvSendPhone = (TextView) dialog.findViewById(R.id.tv_send_phone);
        final TextView sendCode = (TextView) dialog.findViewById(R.id.send_code);
        final TextView submitView = (TextView) dialog.findViewById(R.id.submit);
        final ImageView cancelView = (ImageView) dialog.findViewById(R.id.cancel);

        String phone = UserData.getInstance().getMineBean().getMobile();
        // Masks an eleven-digit mobile number to its first three and last four digits, so
        // 13812345678 shows as 138****5678.
        if(phone != null  && !phone.equals("")){
            tvSendPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
        }
        else {
            tvSendPhone.setText("");
        }


        // The handler belongs to the thread that builds the dialog, so ticks sent from the Timer
        // thread update the views on that thread.
        final Handler timerHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Each tick lowers recLen and shows it. At zero the task and timer stop,
                        // recLen returns to 60, and the idle label and orange style come back,
                        // which lets the click handler start again.
                        if (recLen > 0) {
                            recLen--;
                            sendCode.setText("(" + recLen + ")重新获取");
                        } else {
                            if (timer != null && timertask != null) {
                                timertask.cancel();
                                timer.cancel();
                                recLen = 60;
                            }
                            sendCode.setText("获取验证码");
                            sendCode.setTextColor(getResources().getColor(R.color.orange_txt));
                            sendCode.setBackgroundResource(R.drawable.orange_white_bg);
                        }
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence send_code = sendCode.getText();
                // Acts only while the idle label is shown, so taps during a countdown are ignored.
                if ("获取验证码".equals(send_code)) {
                    if (TextUtils.isEmpty(phone)) {
                        HToast.showToast("手机号不能为空");
                        return;
                    }
                    String phoneNum = phone;
                    // Accepts only 11-character numbers that start with "1".
                    if (!(phoneNum.length() == 11) || !phoneNum.substring(0, 1).equals("1")) {
                        HToast.showToast("手机号格式不正确");
                        return;
                    }
                    sendCode.setTextColor(getResources().getColor(R.color.black_text1));
                    sendCode.setBackgroundResource(R.drawable.gray_white_bg);

                    // Cancels any earlier timer so two timers never lower recLen together.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timertask = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 1;
                            timerHandler.sendMessage(message);
                        }
                    };
                    timer = new Timer();
                    // The first tick comes after one second and then one each second, giving a
                    // 60-second countdown.
                    timer.schedule(timertask, 1000, 1000);
                    if(mPresenter != null){
                        mPresenter.sendCode(phone);
                    }
                }
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
