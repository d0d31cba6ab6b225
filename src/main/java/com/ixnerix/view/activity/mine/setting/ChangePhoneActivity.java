/*
 * Changes the account's phone number in two steps: send an SMS code to the new number, then submit
 * the number with the code. Both buttons apply the same phone rule, and a CodeCountdown on the
 * send-code view limits how often codes are requested. A successful save rewrites the stored
 * login, both on disk and in UserData, with the new phone, and then closes the screen.
 */
package com.ixnerix.view.activity.mine.setting;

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
import com.ixnerix.model.entity.LogInfo;
import com.ixnerix.model.sharepref.LogInfoPreferUtils;
import com.ixnerix.presenter.contract.mine.setting.ChangPhoneContract;
import com.ixnerix.presenter.imp.mine.setting.ChangePhonePresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.CodeCountdown;
import com.ixnerix.view.wighet.HToast;

/**
 * 修改手机号: new phone and its SMS code. The stored login used by auto-login gets the new phone.
 */
public class ChangePhoneActivity extends BaseActivity implements ChangPhoneContract.View {
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.phone_ed)
    EditText phoneEd;
    @BindView(R.id.code_ed)
    EditText codeEd;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.submit)
    Button submit;
    private ChangPhoneContract.Presenter mPressenter;
    private CodeCountdown countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        initTitileView();
        ButterKnife.bind(this);
        // Wraps the bound send-code view, so it must come after ButterKnife.bind.
        countdown = new CodeCountdown(sendCode);
        setStatusbar(true, false);
        mPressenter = new ChangePhonePresenter(this);
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("修改手机号");
    }

    @Override
    public void setPresenter(ChangPhoneContract.Presenter presenter) {
        mPressenter = presenter;
    }

    @Override
    public void sendSuccess() {
        HToast.showToast("发送成功");
    }

    @Override
    public void success() {
        HToast.showToast("修改成功");
        LogInfo logInfo = LogInfoPreferUtils.getLoginfo();
        // The stored login is rewritten only when it has a password. For example ("13800000000",
        // "pw") becomes (new phone, "pw"). Without one, nothing is saved.
        if (logInfo != null && !TextUtils.isEmpty(logInfo.getPassword())) {
            // The new phone is read from the field when the server reports success.
            LogInfo newInfo = new LogInfo(phoneEd.getText().toString().trim(), logInfo.getPassword());
            LogInfoPreferUtils.saveLoginfo(newInfo);
            // The saved copy and the in-memory copy are both updated so the current session and
            // the next auto-login use the same phone.
            UserData.getInstance().setLogInfo(newInfo);
        }
        finish();
    }

    @OnClick({R.id.title_left_img, R.id.title_left_but, R.id.send_code, R.id.submit})
    public void onViewClicked(View view) {
        // Trimmed once and used by both the send and submit branches.
        String phone = phoneEd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
            case R.id.send_code:
                // Taps during a running countdown are ignored without a message.
                if (countdown.isIdle()) {
                    // Only length 11 and a leading "1" are checked: "13912345678" passes and
                    // "12345" fails.
                    if (!(phone.length() == 11 && phone.startsWith("1"))) {
                        HToast.showToast("手机号格式不正确");
                        return;
                    }
                    // The countdown starts before the request, so further taps are ignored until
                    // it ends.
                    countdown.start();
                    if (mPressenter != null) {
                        mPressenter.sendCode(phone);
                    }
                }
                break;
            case R.id.submit:
                // Submit repeats the phone check because the field may change after a code was
                // sent.
                if (!(phone.length() == 11 && phone.startsWith("1"))) {
                    HToast.showToast("手机号格式不正确");
                    return;
                }
                // Blank or space-only codes are rejected before the presenter is called.
                if (TextUtils.isEmpty(codeEd.getText().toString().trim())) {
                    HToast.showToast("验证码不能为空");
                    return;
                }
                if (mPressenter != null) {
                    mPressenter.saveData(phone, codeEd.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown updating the send-code view after the screen is gone.
        countdown.cancel();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
