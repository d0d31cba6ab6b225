/*
 * Shows the settings screen, where `onViewClicked` routes each tapped row to another screen
 * through an `Intent`; the rules, about and contact rows pass a title and a URL to
 * `WebviewActivity`. `onCreate` must set the layout before the title text and the ButterKnife
 * binding, because both look up views inside it. `initView` then creates a `HomePresenter` and
 * asks it for upgrade data using the installed version name. Results come back through the
 * `HomeContract.View` callbacks.
 */
package com.ixnerix.view.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnerix.R;
import com.ixnerix.model.entity.home.HomeCateBean;
import com.ixnerix.model.entity.home.ShareGoodBean;
import com.ixnerix.model.entity.home.VersionBean;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.util.AppUtils;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.home.HomeContract;
import com.ixnerix.presenter.imp.home.HomePresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.activity.mine.NormalQuestionActivity;
import com.ixnerix.view.data.UserData;

import java.util.List;

public class SettingActivity extends BaseActivity implements HomeContract.View {

    /**
     * Created in `initView` with this activity as its view, and it must exist before `appupgrade`
     * is called.
     */
    private HomeContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout_activity);
        initTitileView();
        // Binding runs after `setContentView` because the generated binding looks up each
        // clickable row in the window's decor view and throws if one is missing from the layout.
        ButterKnife.bind(this);
        setStatusbar(true, false);
        initView();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();

        title_content_tv.setText("设置");
    }

    @Override
    public void initView() {
        super.initView();
        mPresenter = new HomePresenter(this);
        try {
            // Asks the presenter for upgrade information about the running version; any exception
            // from reading the version name or from the call is printed and the screen still
            // opens.
            mPresenter.appupgrade(AppUtils.getVersionName(SettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.title_left_img, R.id.title_left_but, R.id.account_setting_rl, R.id.pingtai_rl, R.id.guanyu_rl, R.id.changjian_rl, R.id.lianxi_rl, R.id.banben_rl})
    public void onViewClicked(View view) {
        // One `Intent` serves every branch, and the back buttons finish without using it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
            case R.id.banben_rl:

                intent.setClass(SettingActivity.this, VersionActivity.class);
                startActivity(intent);
                break;
            case R.id.account_setting_rl:
                // A non-empty token counts as a signed-in user, who goes to account settings; with
                // no token the same tap opens the login screen instead.
                if (!Utils.isEmpty(UserData.getInstance().getTokenId()))
                    intent.setClass(SettingActivity.this, AccountSettingActivity.class);
                else
                    intent.setClass(SettingActivity.this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.pingtai_rl:
                intent.setClass(SettingActivity.this, WebviewActivity.class);
                intent.putExtra("title", "平台规则");
                // The page URL carries the page type, the terminal, the current token and both
                // verification flags from the cached user data, so for this row the query starts
                // with types=platform. The about and contact rows differ only in the types value,
                // and all three read `getMineBean()` directly.
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "article/system?types=platform&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
                break;
            case R.id.guanyu_rl:
                intent.setClass(SettingActivity.this, WebviewActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "article/system?types=aboutus&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
                break;
            case R.id.changjian_rl:
                intent.setClass(SettingActivity.this, NormalQuestionActivity.class);
                startActivity(intent);
                break;
            case R.id.lianxi_rl:
                intent.setClass(SettingActivity.this, WebviewActivity.class);
                intent.putExtra("title", "联系我们");
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "article/system?types=contactus&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setVersion(VersionBean versionBean) {
       // This screen keeps none of the version data; the update flow itself lives in
       // `VersionActivity`.
       if(versionBean!=null){
           TextUtils.isEmpty(versionBean.getPackage_url());
       }
    }

    @Override
    public void setCateData(List<HomeCateBean> mCateData) {

    }

    @Override
    public void setGood(ShareGoodBean goodBean) {

    }

    @Override
    public void setShareSave(ShareGoodBean goodBean) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {

    }
}
