/*
 * Runs the phone-number registration screen. It checks the phone, password and invite code locally
 * and passes them to a RegPresenter, which reports back through sendCode and regSuccess.
 * Requesting a code starts a one-second Timer whose task posts messages to timerHandler, so the
 * countdown label is changed on the main thread. sendCode(false) zeroes recLen so the next tick
 * restores the button at once. A toggle image flips isOk, and registration is refused while it is
 * false; onDestroy stops the timer and drops queued ticks.
 */
package com.ixnerix.view.activity.login;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.tools.ToastUtils;
import com.ixnerix.R;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.model.util.ActivityUtils;
import com.ixnerix.presenter.contract.login.RegContract;
import com.ixnerix.presenter.imp.login.RegPresenter;
import com.ixnerix.service.SmsObserver;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.wighet.HToast;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class RegActivity extends BaseActivity implements RegContract.View {
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.phone_code)
    EditText phoneCode;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.yaoqing_code)
    EditText yaoqingCode;
    @BindView(R.id.reg_btn)
    Button regBtn;
    @BindView(R.id.send_code)
    TextView sendCode;

    @BindView(R.id.reg_layout)
    LinearLayout regLayout;
    /**
     * Created in onCreate and replaceable through setPresenter; every use checks it for null
     * first.
     */
    private RegContract.Presenter mPressenter;
    @BindView(R.id.img)
    ImageView img;

    private Timer timer;
    /**
     * Seconds left in the SMS-code countdown; 60 whenever no countdown is running.
     */
    private int recLen = 60;
    private TimerTask timertask;

    private static final int PERMISSION_SMS_CODE = 1100;
    private SmsObserver mObserver;
    public static final int MSG_RECEIVED_CODE = 1;

    // 收到消息时提示其内容
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RECEIVED_CODE) {
                String content = (String) msg.obj;
                ToastUtils.s(RegActivity.this, content);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_layout);
        ButterKnife.bind(this);
        mPressenter = new RegPresenter(this);
        initTitileView();
        initView();
        setStatusbar(true);
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("注册");
    }

    @Override
    public void initView() {
        super.initView();


    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // A tick posted just before the timer was cancelled could still be queued; clearing all
        // messages stops it from touching sendCode after the screen is gone.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void setPresenter(RegContract.Presenter presenter) {
        this.mPressenter = presenter;
    }

    @Override
    public void sendCode(Boolean isSuccess) {
        if (!isSuccess) {
            // With recLen at 0 the next tick takes the else branch of timerHandler, cancels the
            // timer and restores the "获取验证码" label, so a new code can be requested without waiting
            // out the 60 seconds.
            recLen = 0;
        }
    }

    @Override
    public void regSuccess() {
        // Stores "1" under the key "SHOWDIALOG" through SPUtils before the screen closes.
        SPUtils.put("SHOWDIALOG", "1");
        finish();
    }

    private void startTimer() {
        // Cancelling any earlier timer keeps a single countdown running, so ticks never arrive
        // twice per second.
        if (timer != null) {
            timer.cancel();
        }
        recLen = 60;
        timertask = new TimerTask() {

            @Override
            public void run() {
                //需要做的事:发送消息
                Message message = new Message();
                message.what = 1;
                timerHandler.sendMessage(message);
            }
        };
        timer = new Timer();
        // First tick after one second, then one per second. The task runs on the Timer's own
        // thread, so it only posts a message and leaves view changes to timerHandler.
        timer.schedule(timertask, 1000, 1000);
    }

    /**
     * Built without a Looper argument while the activity is constructed on the main thread, so
     * handleMessage runs there and may update sendCode.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Starting from 60, the first tick shows "(59)重新获取" and the 60th shows "(0)重新获取".
                // The 61st tick finds 0, stops the timer and restores the idle label and orange
                // style.
                if (recLen > 0) {
                    recLen--;
                    sendCode.setText("(" + recLen + ")" + "重新获取");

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
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Agreement checkbox state: starts true (checked) and is flipped by taps on img; only the
     * reg_btn branch reads it.
     */
    boolean isOk = true;

    @OnClick({R.id.articleinfo1, R.id.articleinfo2, R.id.title_left_img, R.id.title_left_but, R.id.reg_btn, R.id.send_code, R.id.reg_layout, R.id.img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();


                break;
            case R.id.reg_btn:
                // Checks run in order: agreement, non-empty invite code, phone format, then
                // password. The first failure shows a toast and returns before the presenter is
                // called.
                if (isOk) {
                    if (yaoqingCode.getText().toString().trim().equals("")) {
                        ToastUtils.s(this, "请输入邀请码");
                        return;
                    }
                    // 8 to 16 letters or digits, not all digits and not all letters. "abc12345"
                    // passes, while "12345678", "abcdefgh" and "abc_1234" fail.
                    String patten = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
                    String msg = "";
                    boolean isLegal = false;
                    String phoneString = phone.getText().toString();
                    // Accepts only 11 characters beginning with "1"; the other ten characters are
                    // not checked to be digits.
                    if (!(phoneString.length() == 11 && phoneString.substring(0, 1).equals("1"))) {

                        HToast.showToast("手机号格式不正确");
                        return;
                    } else {
                        isLegal = Pattern.matches(patten, pwd.getText().toString());
                        if (!isLegal) {
                            msg = "请设置8-16位登录密码，数字字母组合";
                            HToast.showToast(msg);
                            return;
                        }
                    }

                    if (mPressenter != null) {
                        // The SMS code is passed as typed without any local check, and the
                        // password is passed untrimmed.
                        mPressenter.regUser(phone.getText().toString(), phoneCode.getText().toString()
                                , pwd.getText().toString(), yaoqingCode.getText().toString());
                    }

                } else {
                    HToast.showToast("需要同意注册协议和隐私条款");
                }
                break;
            case R.id.send_code:
                // Acts only while the label reads "获取验证码"; during a countdown the label is
                // "(n)重新获取", so taps do nothing.
                if ("获取验证码".equals(sendCode.getText())) {
                    if (TextUtils.isEmpty(phone.getText().toString())) {
                        HToast.showToast("手机号不能为空");
                        return;
                    }

                    String phoneString = phone.getText().toString();
                    if (!(phoneString.length() == 11 && phoneString.substring(0, 1).equals("1"))) {

                        HToast.showToast("手机号格式不正确");
                        return;
                    }

                    // Gray styling marks the countdown; timerHandler puts back the orange colour
                    // and background when it ends.
                    sendCode.setTextColor(getResources().getColor(R.color.black_text1));
                    sendCode.setBackgroundResource(R.drawable.gray_white_bg);
                    // The countdown starts before the request so that a failed sendCode reply can
                    // cut it short by zeroing recLen.
                    startTimer();
                    if (mPressenter != null)
                        mPressenter.sendCode(phone.getText().toString());


                }
                break;

            case R.id.img:
                if (isOk) {
                    isOk = false;
                    img.setImageDrawable(getResources().getDrawable(R.mipmap.gouxuan_n));
                } else {
                    isOk = true;
                    img.setImageDrawable(getResources().getDrawable(R.mipmap.gouxuan));
                }
                break;
            case R.id.articleinfo1:
                // The web page opens only when ActivityUtils.isFastClick() returns true.
                if (ActivityUtils.isFastClick()) {
                    Intent intent1 = new Intent();
                    intent1.setClass(this, WebviewActivity.class);
                    intent1.putExtra("title", "注册协议");
                    // The URL is BASE_LOAD_URL plus a fixed article id and a title query
                    // parameter; the same title is also passed as the "title" extra.
                    intent1.putExtra("url", HttpKey.BASE_LOAD_URL + "article/info?id=24" + "&title=注册协议");
                    startActivity(intent1);
                }
                break;

            case R.id.articleinfo2:
                if (ActivityUtils.isFastClick()) {
                    Intent intent2 = new Intent();
                    intent2.setClass(this, WebviewActivity.class);
                    intent2.putExtra("title", "隐私条款");
                    intent2.putExtra("url", HttpKey.BASE_LOAD_URL + "article/info?id=25" + "&title=隐私条款");
                    startActivity(intent2);
                }
                break;
            // A tap on the reg_layout container closes the screen, the same as the back controls.
            case R.id.reg_layout:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }


}
