/*
 * Runs real-name verification: the user types a name and an ID number, the presenter fetches a
 * verification token, and RPVerify performs the check. Results come back through the contract
 * callbacks. setToken starts RPVerify, and its outcome either drives presenter calls or opens
 * ShiMingResultActivity. changeSuccess asks the presenter for fresh user data, and setData then
 * reports RESULT_OK to the caller and closes the screen. The presenter is created in initView, and
 * every presenter call is guarded against it being null.
 */
package com.ixnerix.view.activity.mine;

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

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.shehuan.niv.NiceImageView;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.GetTokenBean;
import com.ixnerix.model.entity.mine.MineBean;
import com.ixnerix.model.entity.mine.NewLogsBean;
import com.ixnerix.presenter.contract.mine.ShiMingContract;
import com.ixnerix.presenter.imp.mine.ShiMingPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.HToast;

public class ShiMingActivity extends BaseActivity implements ShiMingContract.View {

    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.title_right_but)
    Button titleRightBut;
    @BindView(R.id.name_ed)
    EditText nameEd;
    @BindView(R.id.card_ed)
    EditText cardEd;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.user_img)
    NiceImageView userImg;


    private ShiMingContract.Presenter mPressenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTitileView sets the title through BaseActivity's title_content_tv. The annotated
        // views are usable only after ButterKnife.bind, so initView, which loads into userImg,
        // runs after it.
        setContentView(R.layout.shiming_layout);
        initTitileView();
        ButterKnife.bind(this);
        setStatusbar(true, false);
        initView();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("实名认证");

    }

    @Override
    public void initView() {
        super.initView();
        mPressenter = new ShiMingPresenter(this);
        // The avatar comes from the cached MineBean in UserData and is cropped to a circle; the
        // default image shows while loading and on failure.
        Glide.with(this).load(UserData.getInstance().getMineBean().getAvatar())
                .placeholder(R.mipmap.user_default).error(R.mipmap.user_default).apply(RequestOptions.bitmapTransform(new CircleCrop())).dontAnimate().into(userImg);
    }

    @OnClick({R.id.title_left_img, R.id.title_left_but, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
            case R.id.ok:
                // The checks stop at the first empty field, so with both empty only "Name cannot
                // be empty" appears. Text made only of whitespace has nonzero length and passes.
                if (TextUtils.isEmpty(nameEd.getText())) {
                    HToast.showToast("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(cardEd.getText())) {
                    HToast.showToast("身份证号不能为空");
                    return;
                }
                if (mPressenter != null) {
                    // Only a non-empty name and ID reach the presenter; the token it obtains comes
                    // back in setToken.
                    mPressenter.getToken(nameEd.getText().toString(), cardEd.getText().toString());
                }
                break;
        }
    }

    @Override
    public void setPresenter(ShiMingContract.Presenter presenter) {
        mPressenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void setData(MineBean bean) {
        // An empty Intent with RESULT_OK tells a caller that started this screen for a result that
        // verification completed.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void setToken(GetTokenBean bean) {
        RPVerify.start(this, bean.getToken()+"", new RPEventListener() {
            @Override
            public void onFinish(RPResult auditResult, String code, String msg) {

                // The three branches are independent. Any other RPResult value matches none of
                // them, and the screen stays open with nothing started.
                if (auditResult == RPResult.AUDIT_PASS) {
                    //认证通过

                    if (mPressenter != null) {
                        // On a pass, checkFail is sent with the bizid before submitData. The name
                        // and ID are read from the fields again at this point, so edits made after
                        // tapping ok are what get submitted.
                        mPressenter.checkFail(bean.getBizid());
                        mPressenter.submitData(nameEd.getText().toString(), cardEd.getText().toString(), bean.getBizid());
                    }

                } else if (auditResult == RPResult.AUDIT_FAIL) {
                    //认证不通过
                    if (mPressenter != null) {
                        mPressenter.checkFail(bean.getBizid());
                    }
                    // Failed and not-verified outcomes both open ShiMingResultActivity with
                    // RPVerify's msg while this screen stays underneath.
                    Intent intent = new Intent();
                    intent.setClass(ShiMingActivity.this, ShiMingResultActivity.class);
                    intent.putExtra("msg", msg);
                    startActivity(intent);

                } else if (auditResult == RPResult.AUDIT_NOT) {
                    //未认证
                    if (mPressenter != null) {
                        mPressenter.checkFail(bean.getBizid());
                    }
                    Intent intent = new Intent();
                    intent.setClass(ShiMingActivity.this, ShiMingResultActivity.class);
                    intent.putExtra("msg", msg);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void changeSuccess() {
        if (mPressenter != null) {
            // After a successful change the user data is reloaded; its arrival in setData is what
            // closes this screen.
            mPressenter.getData();
        }

    }

    @Override
    public void setNewLogs(NewLogsBean newLogsBean) {

    }

    @Override
    public void verifiedPay(String url) {

    }
}
