/*
 * Screen that edits the user's nickname. initView fills the field oldPwdEd with the nickname held
 * by UserData. The right title image or button sends the field's non-empty text to the presenter's
 * saveData. On success the sent value is written back into UserData, a toast is shown, and the
 * screen closes. mSentNick carries that value from the click to success, and the left title image
 * or button closes the screen without saving.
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
import com.ixnerix.presenter.contract.mine.setting.ChangNickContract;
import com.ixnerix.presenter.imp.mine.setting.ChangeNickPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.HToast;

public class ChangeNickActivity extends BaseActivity implements ChangNickContract.View {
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
    private ChangNickContract.Presenter mPressenter;
    /**
     * Holds the text last passed to saveData; each save tap overwrites it, so success stores the
     * value from the latest save.
     */
    private String mSentNick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the layout before bind lets ButterKnife find oldPwdEd and the title views.
        setContentView(R.layout.change_nick_layout);
        initTitileView();
        ButterKnife.bind(this);
        setStatusbar(true,false);
        initView();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("修改昵称");
        title_right_but.setText("保存");
        ViewUtil.setVisible(title_right_but);
        title_right_but.setTextColor(getResources().getColor(R.color.black_text1));

    }

    @Override
    public void initView() {
        super.initView();
        mPressenter=new ChangeNickPresenter(this);
        // Prefills the field with the stored nickname, so tapping save without editing resends the
        // same value.
        oldPwdEd.setText(UserData.getInstance().getMineBean().getNickname());
    }

    @Override
    public void setPresenter(ChangNickContract.Presenter presenter) {
        mPressenter=presenter;
    }

    @Override
    public void success() {
        HToast.showToast("修改成功");
        // The value sent with the save is stored, not the field's current text.
        UserData.getInstance().getMineBean().setNickname(mSentNick);
        finish();
    }

    @OnClick({R.id.title_left_img, R.id.title_left_but, R.id.title_right_img, R.id.title_right_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
            case R.id.title_right_img:
            case R.id.title_right_but:
                // Only zero-length text is rejected here; spaces-only text passes and becomes the
                // new nickname.
                if(TextUtils.isEmpty(oldPwdEd.getText())){
                    HToast.showToast("昵称不能为空");
                    return;
                }
                if(mPressenter!=null){
                    // Assigned before saveData, so the value is already in place even if the
                    // presenter reports success during that call.
                    mSentNick=oldPwdEd.getText().toString();
                    mPressenter.saveData(mSentNick);
                }
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
