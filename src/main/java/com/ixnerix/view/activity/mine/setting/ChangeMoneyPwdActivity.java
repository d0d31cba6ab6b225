/*
 * Screen where the user types a withdrawal password and saves it through a presenter. onCreate
 * sets the layout, fills the title bar, binds the views and creates the presenter. The right title
 * image or button sends the non-empty text of oldPwdEd to saveData, and the presenter answers
 * through success, which shows a toast and closes the screen. The left title image or button
 * closes the screen without saving.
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
import com.ixnerix.presenter.contract.mine.setting.ChangMoneyPwdContract;
import com.ixnerix.presenter.imp.mine.setting.ChangeMoneyPwdPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.wighet.HToast;

public class ChangeMoneyPwdActivity extends BaseActivity implements ChangMoneyPwdContract.View {
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.title_right_but)
    Button titleRightBut;
    @BindView(R.id.old_pwd_ed)
    EditText oldPwdEd;
    private ChangMoneyPwdContract.Presenter mPressenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before ButterKnife.bind runs, or the bound views cannot be
        // found.
        setContentView(R.layout.change_money_pwd_layout);
        initTitileView();
        ButterKnife.bind(this);
        setStatusbar(true, false);
        initView();
    }
    @Override
    public void initTitileView() {
        super.initTitileView();
        // Sets the title to "change withdrawal password" and the right button's label to "save",
        // then makes the button visible because it is the save action on this screen.
        title_content_tv.setText("修改提现密码");
        title_right_but.setText("保存");
        ViewUtil.setVisible(title_right_but);
        title_right_but.setTextColor(getResources().getColor(R.color.black_text1));

    }

    @Override
    public void initView() {
        super.initView();
        // setPresenter may later replace this instance, and the click handler always uses
        // whichever presenter is current.
        mPressenter=new ChangeMoneyPwdPresenter(this);

    }

    @Override
    public void setPresenter(ChangMoneyPwdContract.Presenter presenter) {
            mPressenter=presenter;
    }

    @Override
    public void success() {
        HToast.showToast("修改成功");
        finish();
    }

    /**
     * The two right-side views share the save path and the two left-side views share the close
     * path, so either view of a pair behaves the same.
     */
    @OnClick({R.id.title_left_img, R.id.title_left_but, R.id.title_right_img, R.id.title_right_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
            case R.id.title_right_img:
            case R.id.title_right_but:
                // TextUtils.isEmpty rejects only null or zero-length text, so a value made of
                // spaces passes and is sent unchanged.
                if(TextUtils.isEmpty(oldPwdEd.getText())){
                    HToast.showToast("密码不能为空");
                    return;
                }
                // With no presenter, the tap does nothing and shows no message.
                if(mPressenter!=null){
                    mPressenter.saveData(oldPwdEd.getText().toString());
                }
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
