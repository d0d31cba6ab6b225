/*
 * Shows whether a payment password exists and lets the user open the screen that sets or resets
 * it. onCreate sets the layout and runs initTitileView, which also creates the presenter, before
 * binding views. Every onResume asks the presenter again, and the answer arrives in isSetPassword
 * to relabel the entry. Tapping the entry opens VerificationCodeActivity; either back control
 * closes the screen.
 */
package com.ixnerix.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnerix.R;
import com.ixnerix.presenter.contract.mine.SettingPayPsdContract;
import com.ixnerix.presenter.imp.mine.SettingPayPsdPresenter;
import com.ixnerix.view.activity.BaseActivity;

public class SettingPayPsdActivity extends BaseActivity implements SettingPayPsdContract.View {
    SettingPayPsdContract.Presenter mPresenter;
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.tv_setting_psd)
    TextView tvSettingPsd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pay_psd);
        initTitileView();
        ButterKnife.bind(this);
        setStatusbar(true, false);
        initView();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("设置支付密码");
        // Creating the presenter here means it already exists at the first onResume, so the
        // password check also runs on first display.
        mPresenter = new SettingPayPsdPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecking on each resume refreshes the label after the user returns from
        // VerificationCodeActivity.
        if (mPresenter != null) {
            mPresenter.isSetPassword();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //是否有设置支付密码 1是
    @Override
    public void isSetPassword(String type) {
        // type must be non-null. Only the exact string "1" shows "Reset payment password"; any
        // other value, including an empty string, shows "Set payment password".
        if (type.equals("1")) {
            tvSettingPsd.setText("重置支付密码");
        } else {
            tvSettingPsd.setText("设置支付密码");
        }
    }

    @Override
    public void setPresenter(SettingPayPsdContract.Presenter presenter) {
        // Replaces the presenter created in initTitileView.
        mPresenter = presenter;
    }

    @OnClick({R.id.title_left_img, R.id.title_left_but, R.id.pay_psd_rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
            case R.id.pay_psd_rel:
                startActivity(new Intent(SettingPayPsdActivity.this, VerificationCodeActivity.class));
                break;
        }
    }
}
