/*
 * Shows the user's real-name verification status and, for unverified users, leads either to a
 * payment web page or to ShiMingActivity. The intent extra "type" picks the layout state in
 * initView. onStart asks the presenter for user data, and setData stores it in myBean and shows
 * the avatar. Tapping ok uses myBean: if its is_verified_pay is 0, a dialog leads to
 * presenter.verifiedPay, whose result arrives in verifiedPay and opens a web page; otherwise
 * ShiMingActivity is started.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.shehuan.niv.NiceImageView;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.GetTokenBean;
import com.ixnerix.model.entity.mine.MineBean;
import com.ixnerix.model.entity.mine.NewLogsBean;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.util.DialogUtil;
import com.ixnerix.presenter.contract.mine.ShiMingContract;
import com.ixnerix.presenter.imp.mine.ShiMingPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.listener.MyCallBackClickListener;

public class ShiMingOneActivity extends BaseActivity implements ShiMingContract.View {

    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.title_right_but)
    Button titleRightBut;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.user_img)
    NiceImageView userImg;
    @BindView(R.id.type_img)
    ImageView typeImg;
    @BindView(R.id.type)
    TextView typeStr;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.id_tv)
    TextView idTv;

    private ShiMingContract.Presenter mPressenter;

    /**
     * initView treats 0 as not yet verified and 1 as verified; any other value leaves the views as
     * the layout inflated them.
     */
    int type = 0;
    /**
     * Stays null until the presenter's first setData, and until then tapping ok does nothing.
     */
    MineBean myBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shiming_one_layout);
        initTitileView();
        // type is read before initView, which depends on it; a missing extra counts as 0.
        type = getIntent().getIntExtra("type", 0);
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
        // The unverified state hides the name and ID, shows ok, and says "You have not yet
        // completed real-name verification".
        if (type == 0) {
            typeImg.setImageDrawable(getResources().getDrawable(R.mipmap.shiming_icon));
            typeStr.setText("您尚未进行实名认证");
            nameTv.setVisibility(View.GONE);
            idTv.setVisibility(View.GONE);
            ok.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            typeImg.setImageDrawable(getResources().getDrawable(R.mipmap.shiming_ok_icon));
            typeStr.setText("认证成功");
            nameTv.setVisibility(View.VISIBLE);
            idTv.setVisibility(View.VISIBLE);
            ok.setVisibility(View.GONE);
            // The verified state takes the name and ID number from UserData's cached MineBean
            // rather than from myBean, which may not have arrived yet.
            nameTv.setText(UserData.getInstance().getMineBean().getZfb_name());
            idTv.setText(UserData.getInstance().getMineBean().getZfb_sfz());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPressenter != null) {
            // The data is refetched each time the screen becomes visible, so returning from
            // ShiMingActivity or the web page refreshes myBean.
            mPressenter.getData();
        }

    }

    @OnClick({R.id.title_left_img, R.id.title_left_but, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
            case R.id.ok:
                if(myBean != null){
                    // Only 0 leads to the payment dialog; any other value opens ShiMingActivity
                    // directly. The dialog callback ignores its data argument and asks the
                    // presenter for the value later passed to verifiedPay.
                    if(myBean.getIs_verified_pay() == 0){
                        DialogUtil.payOne(ShiMingOneActivity.this, new MyCallBackClickListener() {
                            @Override
                            public void callback(String data) {
                                mPressenter.verifiedPay();
                            }
                        });
                    }else{
                        Intent intent = new Intent();
                        intent.setClass(ShiMingOneActivity.this, ShiMingActivity.class);
                        startActivity(intent);
                    }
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
        // Kept for the ok click; the avatar is reloaded with each new bean.
        myBean = bean;
        Glide.with(this).load(bean.getAvatar())
                .placeholder(R.mipmap.user_default).error(R.mipmap.user_default).apply(RequestOptions.bitmapTransform(new CircleCrop())).dontAnimate().into(userImg);
    }

    @Override
    public void setToken(GetTokenBean bean) {

    }

    @Override
    public void changeSuccess() {

    }

    @Override
    public void setNewLogs(NewLogsBean newLogsBean) {

    }

    /**
     * 跳转h5确认支付页面
     */
    @Override
    public void verifiedPay(String data) {
        // Opens WebviewActivity titled "Confirm payment", with the extra bangding set to 1.
        Intent intent = new Intent();
        intent.setClass(ShiMingOneActivity.this, WebviewActivity.class);
        intent.putExtra("bangding", 1);
        intent.putExtra("title", "确认支付");
        // The query carries the login token, the presenter's data as id, tag=2, and the cached
        // bean's is_verified and is_verified_pay. For data "42" the URL continues
        // "&id=42&tag=2&isAuth=" followed by those two values.
        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "order/pay?terminal=android&token=" + UserData.getInstance().getTokenId() + "&id=" + data + "&tag=2&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
        startActivity(intent);
    }
}
