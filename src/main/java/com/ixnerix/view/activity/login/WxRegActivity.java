/*
 * First step of WeChat phone binding. onCreate requires a non-empty "userid" extra and, without
 * one, shows a toast and finishes with no presenter, which is why every presenter call is
 * null-checked. Send-code taps start a CodeCountdown before asking the presenter for an SMS, and a
 * sendCode(false) callback stops it again. The bind button validates its input and calls
 * wxcheckmobile. The result comes back through isRegister, which either opens MainActivity or
 * passes all collected values to WxReg2Activity.
 */
package com.ixnerix.view.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.presenter.contract.login.WxbindPhoneContract;
import com.ixnerix.presenter.imp.login.WxBindPhonePresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.wighet.CodeCountdown;
import com.ixnerix.view.wighet.HToast;

/**
 * First step of binding a phone to a new WeChat user (extras userid, invite_code from
 * LoginActivity): phone and SMS code (event "binding") are checked by auth/wechat/checkMobile.
 * A phone that already has an account is logged in; otherwise WxReg2Activity asks for a password.
 */
public class WxRegActivity extends BaseActivity implements WxbindPhoneContract.View {
    /** Finished by WxReg2Activity once the bind is done. */
    public static Activity activity;

    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.phone_code)
    EditText phoneCode;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.reg_btn)
    Button regBtn;

    private WxbindPhoneContract.Presenter mPressenter;
    private String userId = "";
    private String invite_code = "";
    private CodeCountdown countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the userid check, so the static field also points at an instance that
        // finishes straight away.
        activity = this;
        setContentView(R.layout.activity_wx_reg);
        initTitileView();
        ButterKnife.bind(this);
        // The countdown is created before the userid check so that onDestroy can cancel it even
        // when this screen finishes at once.
        countdown = new CodeCountdown(sendCode);
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("userid"))) {
            userId = getIntent().getStringExtra("userid");
            // If the "invite_code" extra is absent this stays null and is passed on as null.
            invite_code = getIntent().getStringExtra("invite_code");
            mPressenter = new WxBindPhonePresenter(this);
            setStatusbar(true, false);
        } else {
            HToast.showToast("登录失败了，请尝试手机号登录");
            finish();
        }
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("绑定手机号");
    }

    @Override
    public void setPresenter(WxbindPhoneContract.Presenter presenter) {
        this.mPressenter = presenter;
    }

    @Override
    public void sendCode(Boolean isSuccess) {
        // Only an explicit false stops the countdown so that the user can request again. null and
        // true leave it running.
        if (isSuccess != null && !isSuccess) {
            countdown.end();
        }
    }

    /** 1: the phone already has an account, now bound and logged in (token stored by the presenter). */
    @Override
    public void isRegister(int isReg) {
        if (isReg == 1) {
            // Sets the autoLogin flag before MainActivity opens.
            SPUtils.put("autoLogin", true);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            // Any value other than 1 counts as a new account. The phone and code are read from the
            // fields at this moment.
            Intent intent = new Intent(this, WxReg2Activity.class);
            intent.putExtra("userid", userId);
            intent.putExtra("invite_code", invite_code);
            intent.putExtra("phone", phone.getText().toString().trim());
            intent.putExtra("phone_code", phoneCode.getText().toString().trim());
            startActivity(intent);
        }
    }

    @Override
    public void bindSuccess() {
    }

    @OnClick({R.id.title_left_img, R.id.title_left_but, R.id.send_code, R.id.reg_btn})
    public void onViewClicked(View view) {
        // Read once and shared by the send-code and bind branches.
        String phoneString = phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
            case R.id.send_code:
                // While the countdown runs, taps on send code are ignored without a message.
                if (countdown.isIdle()) {
                    // The phone rule is only length 11 plus a leading "1": "13800000000" passes,
                    // "23800000000" and "1380000000" fail, and digits are not checked.
                    if (!(phoneString.length() == 11 && phoneString.startsWith("1"))) {
                        HToast.showToast("手机号格式不正确");
                        return;
                    }
                    // Starts before the request so that a second tap during it finds the countdown
                    // busy and is ignored.
                    countdown.start();
                    if (mPressenter != null) {
                        mPressenter.sendCode(phoneString);
                    }
                }
                break;
            case R.id.reg_btn:
                if (!(phoneString.length() == 11 && phoneString.startsWith("1"))) {
                    HToast.showToast("手机号格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(phoneCode.getText().toString().trim())) {
                    HToast.showToast("验证码不能为空");
                    return;
                }
                if (mPressenter != null) {
                    // WxBindPhonePresenter takes (phone, code, user id).
                    mPressenter.wxcheckmobile(phoneString, phoneCode.getText().toString().trim(), userId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that it no longer updates the send-code view of a destroyed
        // screen.
        countdown.cancel();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
