/*
 * Lets the user pick an account to log in with after a scan, using the type and sign extras from
 * the launching intent. initView creates the presenter and requests the candidate list for sign.
 * setData(ScanAndLoginBean) fills addViewLL with one row per entry, or shows the empty notice.
 * Tapping a row sends sign with that entry's id, and setData(boolean) shows the login outcome by
 * revealing loginLL. The title controls and over_tv all simply finish.
 */
package com.ixnerix.view.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.ScanAndLoginBean;
import com.ixnerix.presenter.contract.mine.ScanAndLoginContract;
import com.ixnerix.presenter.imp.mine.ScanAndLoginPresenter;
import com.ixnerix.view.activity.BaseActivity;

/**
 * 扫码登陆
 */
public class ScanAndLoginActivity extends BaseActivity implements ScanAndLoginContract.View {
    String type = "";//0101运营 0102店铺
    String sign = "";
    @BindView(R.id.addview_ll)
    LinearLayout addViewLL;
    @BindView(R.id.msg_img)
    ImageView msgImg;
    @BindView(R.id.msg_tv)
    TextView msgTv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.no_list)
    TextView noList;
    @BindView(R.id.login_ll)
    LinearLayout loginLL;
    ScanAndLoginContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_and_login_layout);
        // Both extras are required: initTitileView calls type.equals, which throws on null, and
        // sign goes with every request.
        type = getIntent().getStringExtra("type");
        sign = getIntent().getStringExtra("sign");
        // Binding comes before initTitileView here because that method writes to typeTv.
        ButterKnife.bind(this);
        initTitileView();
        setStatusbar(true);
        initView();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("扫码登录");
        // Any type other than the two codes leaves typeTv with the text from its layout.
        if (type.equals("0102")) {
            typeTv.setText("选择店铺登陆");
        } else if (type.equals("0101")) {
            typeTv.setText("选择运营登陆");
        }
    }

    @Override
    public void initNoDataView() {
        super.initNoDataView();

    }

    @Override
    public void initView() {
        super.initView();
        mPresenter = new ScanAndLoginPresenter(this);
        mPresenter.getData(sign);
    }

    @Override
    public void setPresenter(ScanAndLoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @OnClick({R.id.title_left_but, R.id.title_left_img, R.id.over_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_but:
            case R.id.title_left_img:
            case R.id.over_tv:
                finish();
                break;

        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setData(ScanAndLoginBean bean) {
        // getList() must not be null. An empty list shows noList and hides the prompt, and this
        // branch does not clear the row container.
        if (bean.getList().size() == 0) {
            noList.setVisibility(View.VISIBLE);
            typeTv.setVisibility(View.GONE);
        } else {
            typeTv.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated results from stacking duplicate rows.
            addViewLL.removeAllViews();
            for (ScanAndLoginBean.ListBean listBean : bean.getList()) {
                addView(bean.getType(), listBean);
            }

        }
    }

    @Override
    public void setData(boolean success) {
        if (success) {
            msgTv.setText("已登陆成功");
            msgImg.setImageResource(R.mipmap.scan_y);
        } else {
            msgTv.setText("登陆失败");
            msgImg.setImageResource(R.mipmap.scan_n);
        }
        // The result panel appears for either outcome; only the icon and text tell them apart.
        loginLL.setVisibility(View.VISIBLE);
    }

    /**
     * 列表项
     *
     * @param type
     * @param listBean
     */
    void addView(int type, final ScanAndLoginBean.ListBean listBean) {
        // Inflated with a null parent, so layout attributes on the item's root are not applied and
        // addViewLL gives it default params.
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_scan_layout, null);
        ImageView avatar = itemView.findViewById(R.id.avatar);
        TextView name = itemView.findViewById(R.id.name);
        TextView phone = itemView.findViewById(R.id.phone);
        Glide.with(this).load(listBean.getAvatar()).placeholder(R.color.gray_bg).dontAnimate().into(avatar);
        // Concatenating with "" turns a null nickname or mobile into the text "null" rather than
        // throwing.
        name.setText(listBean.getNickname() + "");
        phone.setText(listBean.getMobile() + "");
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the two-argument getData, which carries the chosen entry's id as a string.
                mPresenter.getData(sign, listBean.getId() + "");
            }
        });
        addViewLL.addView(itemView);
    }
}
