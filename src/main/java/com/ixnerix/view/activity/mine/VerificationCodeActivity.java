/*
 * Drives the account check shown before a payment password can be set: it shows the logged-in
 * account masked, asks the presenter to text a code to it, and runs a 60-second resend countdown
 * on the send button. A four-character code typed by the user goes to the presenter, whose reply
 * in captchaCheck either shows an error toast or opens PayPsdActivity. The countdown is a Timer
 * firing each second on a background thread that posts messages to timerHandler, which alone
 * updates recLen and the button on the main thread; sendCode(false) and onDestroy cut it short.
 */
package com.ixnerix.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnerix.R;
import com.ixnerix.presenter.contract.mine.PayVerificationCodeContract;
import com.ixnerix.presenter.imp.mine.PayVerificationCodePresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.HToast;

import java.util.Timer;
import java.util.TimerTask;

public class VerificationCodeActivity extends BaseActivity implements PayVerificationCodeContract.View {

    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.remind_phone_tv)
    TextView remindPhoneTv;
    @BindView(R.id.phone_ed)
    EditText phoneEd;
    @BindView(R.id.code_ed)
    EditText codeEd;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.ok)
    TextView okTv;
    private Timer timer;
    private TimerTask timertask;
    /**
     * Seconds left in the resend countdown; it is set to 60 on each start and reset, and a value
     * of zero makes the next tick end the countdown.
     */
    private int recLen = 60;
    String account;
    String phone;
    String veriCode;
    private PayVerificationCodeContract.Presenter mPressenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        initTitileView();
        // Binding comes before initView, because initView writes to the bound views.
        ButterKnife.bind(this);
        setStatusbar(true,false);
        initView();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
    }

    @Override
    public void initView() {
        super.initView();
        title_content_tv.setText("账户验证");
        mPressenter = new PayVerificationCodePresenter(this);
        account = UserData.getInstance().getLogInfo().getAccount();
        if (account!= null && !account.equals("")){
            // Keeps the first three and last four characters of an 11-character account, so
            // 12345678901 shows as 123****8901; the field is then disabled so only this account
            // can receive a code.
            phone = account.substring(0,3)+"****"+account.substring(7,11);
            remindPhoneTv.setText("我们将向您的手机号"+phone+"发送短信验证码，来验证您的身份，验证通过即可设置支付密码");
            phoneEd.setEnabled(false);
            phoneEd.setText(phone);
        }
    }

    @Override
    public void setPresenter(PayVerificationCodeContract.Presenter presenter) {
        this.mPressenter = presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Drops any tick already queued, so the handler does not touch views after the activity is
        // gone; cancelling the timer alone would leave posted messages behind.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void sendCode(Boolean flag) {
        // On a failed send recLen becomes 0, so the next tick restores the button as "获取验证码" at
        // once instead of waiting out the countdown.
        if (!flag){
            recLen = 0;
        }
    }

    @Override
    public void captchaCheck(String flag) {
        // "1" means the code passed; any other value is shown to the user as the error text.
        if (!flag.equals("1")){
            HToast.showToast(flag);
        }else {
            startActivity(new Intent(this, PayPsdActivity.class));
        }
    }

    @OnClick({R.id.title_left_but, R.id.ok, R.id.send_code, R.id.title_left_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ok:
                if (TextUtils.isEmpty(codeEd.getText().toString())) {
                    HToast.showToast("验证码不能为空");
                    return;
                }

                String code = codeEd.getText().toString();
                // Only the length is checked here, not whether the characters are digits.
                if (code.length()!=4){
                    HToast.showToast("验证码格式不正确");
                    return;
                }
                mPressenter.captchaCheck(code);

                break;
            case R.id.send_code:
                // The button text doubles as the state: a tap sends only while it reads "获取验证码",
                // so taps during the countdown do nothing.
                if ("获取验证码".equals(sendCode.getText())) {
                    if (TextUtils.isEmpty(phoneEd.getText().toString())) {
                        HToast.showToast("手机号不能为空");
                        return;
                    }

                    String phone = phoneEd.getText().toString();

                    // When the account is known this checks the masked text, which keeps 11
                    // characters and the account's first digit, so it passes for an account
                    // starting with "1".
                    if (!(phone.length()==11&&phone.substring(0,1).equals("1"))) {
                        HToast.showToast("手机号格式不正确");
                        return;
                    }

                    sendCode.setTextColor(getResources().getColor(R.color.black_text1));
                    sendCode.setBackgroundResource(R.drawable.gray_white_bg);
                    this.startTimer();
                    if (mPressenter!=null) {
                        // The request carries the full account, not the masked text in the field.
                        mPressenter.sendCode(account);
                    }
                }
                break;

            case R.id.title_left_but:
            case R.id.title_left_img:
                finish();
                break;

        }
    }

    /**
     * 启动每秒一次的倒计时
     */
    private void startTimer() {

        // Cancels an earlier timer so two never tick at once.
        if (timer != null) {
            timer.cancel();
        }
        recLen = 60;
        timertask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                timerHandler.sendMessage(msg);
            }
        };
        timer = new Timer();
        // First tick after one second, then one per second; run executes on the Timer's own
        // thread, so it only posts a message with what 1 instead of touching views.
        timer.schedule(timertask, 1000, 1000);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Built while the activity is constructed on the main thread, so this Handler uses the main
     * looper and handleMessage may update views.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Starting from 60, ticks show "(59)重新获取" down to "(0)重新获取" after sixty seconds;
                // the next tick, seeing 0, stops the timer and restores the orange "获取验证码" button.
                if (recLen >0) {
                    recLen--;
                    sendCode.setText("("+recLen+")重新获取");

                } else {
                    if (timer!=null&&timertask!=null){
                        timertask.cancel();
                        timer.cancel();
                        recLen = 60;
                    }
                    sendCode.setText("获取验证码");
                    sendCode.setTextColor(getResources().getColor(R.color.orange_txt));
                    sendCode.setBackgroundResource(R.drawable.orange_white_bg);
                }
            }
            super.handleMessage(msg);
        }
    };

}
