/*
 * Completes a sign-up that binds a phone number to an account. The user id, invite code, phone and
 * phone code come from the launching Intent; the user sets a password and may edit the prefilled
 * invite code. Both are sent with the phone and user id through WxBindPhonePresenter.bindPhone.
 * Without a non-empty "userid" extra the screen shows a toast and finishes at once. On bindSuccess
 * it opens MainActivity and closes both itself and WxRegActivity.activity.
 */
package com.ixnerix.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.tools.ToastUtils;
import com.ixnerix.R;
import com.ixnerix.presenter.contract.login.WxbindPhoneContract;
import com.ixnerix.presenter.imp.login.WxBindPhonePresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.wighet.HToast;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class WxReg2Activity extends BaseActivity implements WxbindPhoneContract.View {
    @BindView(R.id.yaoqing_code)
    EditText yaoqingCode;
    @BindView(R.id.pwd)
    EditText pwd;

    private WxbindPhoneContract.Presenter mPressenter;

    private Timer timer;
    private int recLen = 60;
    private TimerTask timertask;

    private String userId ="";
    private String invite_code ="";
    private String phone="";
    private String phonecode="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_bind_phone2_layout);
        initTitileView();
        ButterKnife.bind(this);
        // Only a non-empty "userid" extra lets the screen continue; the other extras are read
        // without checks and may be null.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("userid"))) {
            userId = getIntent().getStringExtra("userid");
            invite_code = getIntent().getStringExtra("invite_code");
            phone = getIntent().getStringExtra("phone");
            phonecode = getIntent().getStringExtra("phone_code");
            // The invite code from the Intent is only a default; the EditText value is what gets
            // sent.
            yaoqingCode.setText(invite_code);
            // The presenter is created only on this branch, so on the failing branch mPressenter
            // stays null and the click handler skips the call.
            mPressenter = new WxBindPhonePresenter(this);
            initView();
            setStatusbar(true);
        }else{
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
    public void initView() {
        super.initView();


    }

    @Override
    public void setPresenter(WxbindPhoneContract.Presenter presenter) {
        this.mPressenter = presenter;
    }

    @Override
    public void sendCode(Boolean isSuccess) {

    }

    @Override
    public void isRegister(int isReg) {

    }

    @Override
    public void bindSuccess() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishes the screen held in the static WxRegActivity.activity, so that screen does not
        // remain behind MainActivity.
        WxRegActivity.activity.finish();
        finish();
    }

    @OnClick({R.id.title_left_img, R.id.title_left_but, R.id.reg_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();


                break;

            case R.id.reg_btn:
                String patten = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
                String msg = "";
                // Same password rule as RegActivity, applied to the trimmed text: 8 to 16 letters
                // or digits, mixing both.
                boolean isLegal = Pattern.matches(patten, pwd.getText().toString().trim());
                // The invite code is checked before the password, so an empty invite code is
                // reported first.
                if (yaoqingCode.getText().toString().trim().equals("")) {
                    ToastUtils.s(this, "请输入邀请码或推广人手机号");
                    return;
                }
                if (!isLegal) {
                    msg = "请设置8-16位登录密码，数字字母组合";
                    HToast.showToast(msg);
                    return;
                }
                if (mPressenter != null) {
                    // The phone comes from the Intent, not from user input here. The password is
                    // sent trimmed, and the invite code as typed.
                    mPressenter.bindPhone(phone, pwd.getText().toString().trim() ,
                            userId,
                            yaoqingCode.getText().toString());
                }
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
