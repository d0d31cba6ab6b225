/*
 * Lets the user change the login password. The title's save button checks the old, new and
 * repeated password fields, then passes the old and new values to the presenter. On success the
 * stored login and the in-memory login are rewritten with the new password, and the screen closes.
 * onCreate creates the presenter after binding; setPresenter can replace it.
 */
package com.ixnerix.view.activity.mine.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnerix.R;
import com.ixnerix.model.entity.LogInfo;
import com.ixnerix.model.sharepref.LogInfoPreferUtils;
import com.ixnerix.model.util.ViewUtil;
import com.ixnerix.presenter.contract.mine.setting.ChangPwdContract;
import com.ixnerix.presenter.imp.mine.setting.ChangePwdPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.HToast;

import java.util.regex.Pattern;

/**
 * 修改登录密码: old password, new password twice, saved by the title's 保存. The stored login used
 * by auto-login gets the new password.
 */
public class ChangePwdActivity extends BaseActivity implements ChangPwdContract.View {
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.title_right_but)
    Button titleRightBut;
    @BindView(R.id.old_pwd_ed)
    EditText oldPwdEd;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.pwd_again_ed)
    EditText pwdAgainEd;
    /**
     * Checked for null before every use in onViewClicked. Set in onCreate; setPresenter can
     * replace it.
     */
    private ChangPwdContract.Presenter mPressenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which looks up the bound views in this layout.
        setContentView(R.layout.activity_change_pwd);
        initTitileView();
        ButterKnife.bind(this);
        setStatusbar(true, false);
        // Created last, so the views are already bound before a presenter exists to call back into
        // them.
        mPressenter = new ChangePwdPresenter(this);
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("修改登录密码");
        title_right_but.setText("保存");
        ViewUtil.setVisible(title_right_but);
        title_right_but.setTextColor(getResources().getColor(R.color.black_text1));
    }

    @Override
    public void setPresenter(ChangPwdContract.Presenter presenter) {
        mPressenter = presenter;
    }

    @Override
    public void success() {
        HToast.showToast("修改成功");
        // The login is rewritten only when a stored login with a non-empty account exists. The
        // password is read back from the pwd field when this callback runs.
        LogInfo logInfo = LogInfoPreferUtils.getLoginfo();
        if (logInfo != null && !TextUtils.isEmpty(logInfo.getAccount())) {
            LogInfo newInfo = new LogInfo(logInfo.getAccount(), pwd.getText().toString());
            LogInfoPreferUtils.saveLoginfo(newInfo);
            // Keeps the in-memory copy equal to the one just saved in preferences.
            UserData.getInstance().setLogInfo(newInfo);
        }
        finish();
    }

    @OnClick({R.id.title_left_img, R.id.title_left_but, R.id.title_right_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
            case R.id.title_right_but:
                String newPwd = pwd.getText().toString();
                // Only emptiness is checked for the old password here.
                if (TextUtils.isEmpty(oldPwdEd.getText())) {
                    HToast.showToast("原密码不能为空");
                    return;
                }
                // The two lookaheads reject strings of only digits or only letters. The class then
                // allows 8 to 16 ASCII letters and digits: "abcd1234" passes; "12345678" and
                // "abcdefgh" fail; "abc123" is too short; "abcd_1234" has a character that is not
                // allowed.
                if (!Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$", newPwd)) {
                    HToast.showToast("请设置8-16位登录密码，数字字母组合");
                    return;
                }
                // Runs after the format rule, so a mismatch is reported only once the new password
                // itself is valid.
                if (!newPwd.equals(pwdAgainEd.getText().toString())) {
                    HToast.showToast("两次输入的密码不一致");
                    return;
                }
                // Sends the raw old password text; only the new one has passed the format check.
                if (mPressenter != null) {
                    mPressenter.saveData(oldPwdEd.getText().toString(), newPwd);
                }
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
