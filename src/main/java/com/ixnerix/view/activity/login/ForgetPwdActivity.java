/*
 * Password reset screen. It validates the phone number, starts the resend countdown and asks the
 * presenter for a code, then submits the phone, the code and the new password. The presenter
 * reports back through sendCode, which ends the countdown on failure, and resertSuccess, which
 * closes the screen. The countdown wraps the send_code view and is cancelled in onDestroy.
 */
package com.ixnerix.view.activity.login;

import android.content.Context;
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
import com.ixnerix.presenter.contract.login.ForgetPwdContract;
import com.ixnerix.presenter.imp.login.ForgetPwdPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.wighet.CodeCountdown;
import com.ixnerix.view.wighet.HToast;

import java.util.regex.Pattern;

/**
 * Resets the login password with an SMS code (event "resetpwd"), with the same 60 s resend
 * countdown on send_code as RegActivity.
 */
public class ForgetPwdActivity extends BaseActivity implements ForgetPwdContract.View {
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
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.submit)
    Button submit;

    private ForgetPwdContract.Presenter mPressenter;
    private CodeCountdown countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        initTitileView();
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because sendCode is null until the views are bound.
        countdown = new CodeCountdown(sendCode);
        mPressenter = new ForgetPwdPresenter(this);
        setStatusbar(true, false);
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("忘记密码");
    }

    @Override
    public void setPresenter(ForgetPwdContract.Presenter presenter) {
        this.mPressenter = presenter;
    }

    @Override
    public void sendCode(Boolean isSuccess) {
        // A null result counts as no failure. Only an explicit false ends the countdown, so that
        // isIdle allows another send.
        if (isSuccess != null && !isSuccess) {
            countdown.end();
        }
    }

    @Override
    public void resertSuccess() {
        finish();
    }

    @OnClick({R.id.title_left_img, R.id.title_left_but, R.id.send_code, R.id.submit})
    public void onViewClicked(View view) {
        // Read on every click, including the back buttons.
        String phoneString = phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
            case R.id.send_code:
                // Taps on send_code are ignored while the countdown runs.
                if (countdown.isIdle()) {
                    if (TextUtils.isEmpty(phoneString)) {
                        HToast.showToast("手机号不能为空");
                        return;
                    }
                    // Only the length of 11 and the leading 1 are checked, not that every
                    // character is a digit.
                    if (!(phoneString.length() == 11 && phoneString.startsWith("1"))) {
                        HToast.showToast("手机号格式不正确");
                        return;
                    }
                    // The countdown starts before the request is sent; a failure reported through
                    // sendCode(false) ends it.
                    countdown.start();
                    if (mPressenter != null) {
                        mPressenter.sendCode(phoneString);
                    }
                }
                break;
            case R.id.submit:
                // The pattern requires 8 to 16 letters or digits that are neither all digits nor
                // all letters. For example, "abc12345" passes and "12345678" fails.
                if (!TextUtils.isEmpty(pwd.getText().toString())
                        && !Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$", pwd.getText().toString())) {
                    HToast.showToast("请设置8-16位登录密码，数字字母组合");
                    return;
                }
                if (mPressenter != null) {
                    // ForgetPwdPresenter takes (phone, code, new password).
                    mPressenter.resertPwd(phoneString, phoneCode.getText().toString().trim(), pwd.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        countdown.cancel();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
