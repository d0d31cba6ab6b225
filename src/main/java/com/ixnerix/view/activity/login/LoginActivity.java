/*
 * Login screen. onCreate binds the views, creates a LoginPresenter and fills the phone field from
 * any stored login account. Taps reach onViewClicked: the trimmed phone and password go to the
 * presenter's login, and the WeChat button asks UMShareAPI for platform info, whose listener
 * passes the openid and token to wxLogin. The presenter reports back through onSuccess,
 * wxLoginSuccess or regSuccess. The first two end in loginDone, and the last hands the new user id
 * and invite code to WxRegActivity.
 */
package com.ixnerix.view.activity.login;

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

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixnerix.R;
import com.ixnerix.model.entity.LogInfo;
import com.ixnerix.presenter.contract.login.LoginContract;
import com.ixnerix.presenter.imp.login.LoginPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.HToast;

import java.util.Map;

/**
 * Login by phone and password, or by WeChat. UserData / LoginPresenter store the token, the login
 * info and the autoLogin flag; this screen only closes (or opens the main screen when it is alone).
 */
public class LoginActivity extends BaseActivity implements LoginContract.View {
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.login_but)
    Button loginBut;
    @BindView(R.id.reg_tv)
    TextView regTv;
    @BindView(R.id.forget_pwd_txt)
    TextView forgetPwdTxt;
    @BindView(R.id.weixin_tv)
    TextView weixinTv;

    private LoginContract.Presenter mPressenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind searches the content set here, so setContentView has to come before
        // bind and before initView reads phone.
        setContentView(R.layout.activity_login);
        initTitileView();
        ButterKnife.bind(this);
        mPressenter = new LoginPresenter(this);
        setStatusbar(true, false);
        // Runs after bind because initView writes into the bound phone field.
        initView();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("登录");
    }

    @Override
    public void initView() {
        super.initView();
        LogInfo logInfo = UserData.getInstance().getLogInfo();
        // A null LogInfo or an empty account leaves the field blank. A stored account such as
        // "13800000000" is pre-filled so only the password needs typing.
        if (logInfo != null && !TextUtils.isEmpty(logInfo.getAccount())) {
            phone.setText(logInfo.getAccount());
        }
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.mPressenter = presenter;
    }

    @OnClick({R.id.title_left_img, R.id.title_left_but, R.id.login_but, R.id.reg_tv, R.id.forget_pwd_txt, R.id.weixin_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
            case R.id.login_but:
                // Every presenter call is null-checked because setPresenter can replace the
                // presenter with any value, including null.
                if (mPressenter != null) {
                    // Both values are trimmed, so surrounding spaces never reach the presenter.
                    // This screen runs no format checks of its own.
                    mPressenter.login(phone.getText().toString().trim(), pwd.getText().toString().trim());
                }
                break;
            case R.id.reg_tv:
                startActivity(new Intent(this, RegActivity.class));
                break;
            case R.id.forget_pwd_txt:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.weixin_tv:
                // Authorisation starts only when WeChat is installed. Otherwise a toast is shown
                // and nothing else happens.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    HToast.showToast("未安装应用");
                }
                break;
            default:
                break;
        }
    }

    /** WeChat authorisation: the openid and access token go to the server's auth/wechat. */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The token is read under "access_token" first and under "accessToken" when the first
            // key is absent or empty. The openid is passed as is.
            String accessToken = data.get("access_token");
            if (TextUtils.isEmpty(accessToken)) {
                accessToken = data.get("accessToken");
            }
            if (mPressenter != null) {
                mPressenter.wxLogin(data.get("openid"), accessToken);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            HToast.showToast("授权失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            HToast.showToast("取消授权");
        }
    };

    @Override
    public void onSuccess() {
        loginDone();
    }

    /** A new WeChat user: bind a phone first (WxRegActivity, then WxReg2Activity). */
    @Override
    public void regSuccess(String userId, String inviteCode) {
        Intent intent = new Intent(this, WxRegActivity.class);
        intent.putExtra("userid", userId);
        intent.putExtra("invite_code", inviteCode);
        startActivity(intent);
        // Login is finished so that Back from WxRegActivity does not return here.
        finish();
    }

    @Override
    public void wxLoginSuccess() {
        loginDone();
    }

    private void loginDone() {
        // When this screen is the only activity in its task, finishing it alone would leave
        // nothing open, so MainActivity is started first. Otherwise the screen underneath shows
        // again.
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
