/*
 * Splash screen that goes fullscreen, shows a loading image, asks for storage read and write
 * permissions, and then moves on to the main screen. initData runs whatever the permission result.
 * If the autoLogin preference is set, it first logs in again with saved credentials. Every path
 * ends in startChange(500), which after half a second marks autoLogin true, opens MainActivity and
 * finishes this screen. The activity also implements the home-content view interface, but only
 * setAppConfig does anything: it writes a static flag on HomeFragment.
 */
package com.ixnerix.view.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.R;
import com.ixnerix.model.entity.LogInfo;
import com.ixnerix.model.entity.home.BannerBean;
import com.ixnerix.model.entity.home.GoodBean;
import com.ixnerix.model.entity.home.GoodBean2;
import com.ixnerix.model.entity.home.HomeBean;
import com.ixnerix.model.entity.home.IndexBean;
import com.ixnerix.model.entity.home.TimeBean;
import com.ixnerix.model.entity.home.VersionBean;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.sharepref.LogInfoPreferUtils;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.model.util.PermissionUtils;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.home.HomeSubOneContract;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.fragment.HomeFragment;

import java.util.List;

//欢迎页
public class WelcomeActivity extends RxAppCompatActivity implements HomeSubOneContract.View {
    ImageView loading_img;
    private HomeSubOneContract.Presenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; the platform throws if the order
        // is reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        setContentView(R.layout.loading_layout);
        initView();
        //申请读写存储卡权限
        PermissionUtils.requestPermissions(new PermissionUtils.RequestPermission() {
            // This success callback and the failure one below both call initData, so a denied
            // permission does not stop startup.
            @Override
            public void onRequestPermissionSuccess() {
                //权限请求成功
                initData();
            }

            @Override
            public void onRequestPermissionFailure() {
                //权限请求失败
                initData();
            }
        }, new RxPermissions(this), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 获取数据
     */
    private void initData() {
        // There are three outcomes. If autoLogin is off, or on but with no saved account or
        // password, startup goes straight on. Otherwise a login request runs first, and whether it
        // succeeds or fails, startup continues.
        LogInfo loginfo = LogInfoPreferUtils.getLoginfo();
        // The preference defaults to false when it has never been written.
        Boolean islogin = (Boolean) SPUtils.get("autoLogin", false);
        if (islogin){
            if (loginfo==null || TextUtils.isEmpty(loginfo.getAccount()) || TextUtils.isEmpty(loginfo.getPassword())){
                startChange(500);
            }else {
                // The Boolean result is ignored; onNext and onError both schedule the same
                // transition.
                UserData.getInstance().getUserLogin(WelcomeActivity.this,loginfo,false)
                        .subscribe(new BaseHttpListener<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                startChange(500);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                startChange(500);
                            }
                        });
            }
        }else {
            startChange(500);
        }
    }

    /**
     * The Handler uses the calling thread's looper, so changehandler runs on that thread after
     * time milliseconds; with 500, that is half a second.
     */
    public void startChange(long time) {
        Handler handler = new Handler();
        handler.postDelayed(new changehandler(), time);
    }

    @Override
    public void setAppConfig(int status) {
        // Stores the status in a static field of HomeFragment, which every instance shares.
        HomeFragment.mHidden = status;

    }
    /**
     * Opens LoginActivity with the right-to-left transition and finishes this screen.
     */
    class splashhandler implements Runnable {
        public void run() {
            Utils.openActivityR2L(WelcomeActivity.this, LoginActivity.class);
            WelcomeActivity.this.finish();
        }
    }

    class changehandler implements Runnable {
        /**
         * autoLogin is set to true before leaving, so the next launch takes the saved-credential
         * branch in initData.
         */
        public void run() {
        /* 跳转到首页面 */
            SPUtils.put("autoLogin",true);
            Utils.openActivityR2L(WelcomeActivity.this, MainActivity.class);
            WelcomeActivity.this.finish();
        }
    }
    public void initView() {
        loading_img = (ImageView) findViewById(R.id.loading_img);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * This and the home-content callbacks below have empty bodies; this screen displays none of
     * that data.
     */
    @Override
    public void setPresenter(HomeSubOneContract.Presenter presenter) {

    }

    @Override
    public void setCateData(List<HomeBean.TbCategoryBean> list) {

    }

    @Override
    public void setBanner(List<BannerBean> list) {

    }

    @Override
    public void setGoodslist(List<GoodBean2> list, int total) {

    }

    @Override
    public void setHomeData(List<GoodBean> list,int total) {

    }

    @Override
    public void setTimeBanner(List<TimeBean> list) {

    }

    @Override
    public void setIndex(IndexBean bean) {

    }

    @Override
    public void setVersion(VersionBean bean) {

    }


    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setBuyerSharing(String buyer) {

    }
}
