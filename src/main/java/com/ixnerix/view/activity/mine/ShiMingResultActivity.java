/*
 * Shows the outcome of real-name verification: a message passed in the "msg" extra, and the user's
 * avatar. The avatar arrives asynchronously through the presenter's getData after each onStart.
 * Once that data has come back, the ok button either starts the verification payment or opens
 * ShiMingActivity. The payment starts by confirming a dialog and asking the presenter for
 * verifiedPay; ShiMingActivity opens instead when that payment is already made.
 * verifiedPay(String) builds the payment page URL and opens it in WebviewActivity.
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

public class ShiMingResultActivity extends BaseActivity implements ShiMingContract.View{
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.title_right_but)
    Button titleRightBut;
    @BindView(R.id.user_img)
    NiceImageView userImg;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.msg)
    TextView msgTv;
    private ShiMingContract.Presenter mPressenter;
    /**
     * Last profile delivered by setData; it is null until the first response, and ok clicks are
     * ignored while it is null.
     */
    MineBean myBean;
    String msg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shiming_result_layout);
        initTitileView();
        msg=getIntent().getStringExtra("msg");
        ButterKnife.bind(this);
        setStatusbar(true, false);
        initView();
        // msgTv is only assigned by ButterKnife.bind, so the text has to be set after binding.
        msgTv.setText(msg);
    }
    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("实名认证");
    }

    @Override
    public void initView() {
        super.initView();
        // The presenter is created during onCreate, before the first onStart asks it for data.
        mPressenter = new ShiMingPresenter(this);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from the screens opened below, so myBean is
        // refreshed each time.
        if (mPressenter != null) {
            mPressenter.getData();
        }
    }
    @Override
    public void setPresenter(ShiMingContract.Presenter presenter) {
        mPressenter = presenter;
    }

    @OnClick({R.id.title_left_but, R.id.title_left_img, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_but:
            case R.id.title_left_img:
                finish();
                break;
            case R.id.ok:
                if(myBean!=null){
                    // Only when is_verified_pay is 0 does the payment dialog show; any other value
                    // goes straight to ShiMingActivity.
                    if(myBean.getIs_verified_pay()==0){
                        DialogUtil.payOne(ShiMingResultActivity.this, new MyCallBackClickListener() {
                            @Override
                            public void callback(String value) {
                                // The dialog's value is ignored; confirming only triggers the
                                // presenter's payment request.
                                mPressenter.verifiedPay();
                            }
                        });
                    }else{
                        Intent intent=new Intent();
                        intent.setClass(ShiMingResultActivity.this,ShiMingActivity.class);
                        startActivity(intent);
                    }

                }
                break;
        }
    }

    @Override
    public void setData(MineBean data) {
        myBean=data;

        // Loads the avatar cropped to a circle; the default user image covers both loading and a
        // failed load.
        Glide.with(ShiMingResultActivity.this)
                .load(data.getAvatar())
                .placeholder(R.mipmap.user_default)
                .error(R.mipmap.user_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .dontAnimate()
                .into(userImg);
    }

    @Override
    public void verifiedPay(String id) {
        Intent intent = new Intent();
        intent.setClass(this, WebviewActivity.class);
        intent.putExtra("bangding", 1);

        intent.putExtra("title", "确认支付");
        // The flags come from the profile cached in UserData, not from myBean. For id 15 the query
        // ends with &id=15&tag=2&isAuth= followed by is_verified, then &isPayAuth= followed by
        // is_verified_pay.
        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "order/pay?terminal=android&token=" + UserData.getInstance().getTokenId() +"&id=" + id + "&tag=2&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
        startActivity(intent);
    }

    @Override
    public void setToken(GetTokenBean token) {

    }

    @Override
    public void setNewLogs(NewLogsBean newLogsBean) {

    }

    @Override
    public Context getContext() {
        return ShiMingResultActivity.this;
    }

    @Override
    public void changeSuccess() {

    }
}
