/*
 * Edits the user's WeChat number. initView creates the presenter and fills the field from the
 * cached profile. The save button trims the input, rejects empty input, and passes the rest to the
 * presenter. The presenter calls success, which shows a toast and closes the screen.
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
import com.ixnerix.model.util.ViewUtil;
import com.ixnerix.presenter.contract.mine.setting.ChangWxContract;
import com.ixnerix.presenter.imp.mine.setting.ChangWxPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.HToast;

/**
 * Sets the user's WeChat number (user/userEdit {wx_number}); AccountSettingActivity reloads it on
 * resume.
 */
public class ChangeWxActivity extends BaseActivity implements ChangWxContract.View {
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.title_right_but)
    Button titleRightBut;
    @BindView(R.id.wx_number_ed)
    EditText wxNumberEd;
    /**
     * Created in initView and may be replaced through setPresenter. Taps check it for null before
     * use.
     */
    private ChangWxContract.Presenter mPressenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_wx);
        initTitileView();
        ButterKnife.bind(this);
        setStatusbar(true, false);
        // Runs after ButterKnife.bind, because it writes into the bound wxNumberEd field.
        initView();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("设置微信号");
        title_right_but.setText("保存");
        ViewUtil.setVisible(title_right_but);
        title_right_but.setTextColor(getResources().getColor(R.color.black_text1));
    }

    @Override
    public void initView() {
        super.initView();
        mPressenter = new ChangWxPresenter(this);
        // Fills the field only when a profile is cached; otherwise the field starts empty.
        if (UserData.getInstance().getMineBean() != null) {
            wxNumberEd.setText(UserData.getInstance().getMineBean().getWx_number());
        }
    }

    @Override
    public void setPresenter(ChangWxContract.Presenter presenter) {
        mPressenter = presenter;
    }

    @Override
    public void success() {
        HToast.showToast("修改成功");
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
                // Input made only of spaces counts as empty. The trimmed value is what gets sent,
                // so "  abc " is saved as "abc".
                if (TextUtils.isEmpty(wxNumberEd.getText().toString().trim())) {
                    HToast.showToast("微信号不能为空");
                    return;
                }
                // The text is trimmed a second time here rather than reusing the checked value;
                // both calls give the same string.
                if (mPressenter != null) {
                    mPressenter.changeWx(wxNumberEd.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
