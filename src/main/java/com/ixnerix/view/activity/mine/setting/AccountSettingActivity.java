/*
 * Account-and-security screen: it shows the user's nickname, avatar, WeChat binding and app
 * version, and sends each row tap to a sub-screen, a dialog or a library flow. Data comes from a
 * SettingContract.Presenter created in initView. onResume asks it for data, and it answers through
 * setData, setNewLogs, changeSuccess and setWxbind, which fill the views and the bean and
 * newLogsBean fields that later clicks read. Changing the avatar runs through selectPhoto,
 * onActivityResult and saveData, WeChat binding goes from authListener to wxbind, and logout
 * clears the stored session and web data before restarting at MainActivity.
 */
package com.ixnerix.view.activity.mine.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.shehuan.niv.NiceImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.MineBean;
import com.ixnerix.model.entity.mine.NewLogsBean;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.model.util.ActivityUtils;
import com.ixnerix.model.util.AppUtils;
import com.ixnerix.model.util.CacheDataManager;
import com.ixnerix.model.util.MyGlideEngine;
import com.ixnerix.model.util.PermissionUtils;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.setting.SettingContract;
import com.ixnerix.presenter.imp.mine.setting.SettingPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.activity.MainActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.activity.mine.AddBankCardListActivity;
import com.ixnerix.view.activity.mine.FeedBackActivity;
import com.ixnerix.view.activity.mine.PayPsdResetActivity;
import com.ixnerix.view.activity.mine.SettingPayPsdActivity;
import com.ixnerix.view.activity.mine.ShiMingOneActivity;
import com.ixnerix.view.activity.mine.ShiMingResultActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.HToast;
import com.ixnerix.view.wighet.MyDialog;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * 账户与安全
 */

public class AccountSettingActivity extends BaseActivity implements SettingContract.View {
    @BindView(R.id.title_left_img)                    ImageView       titleLeftImg;
    @BindView(R.id.title_left_but)                    Button          titleLeftBut;
    @BindView(R.id.nick_rel)                          RelativeLayout  nickRel;
    @BindView(R.id.nick_tv)                           TextView        nickTv;
    @BindView(R.id.change_phone_rel)                  RelativeLayout  changePhoneRel;
    @BindView(R.id.change_pwd_rel)                    RelativeLayout  changePwdRel;
    @BindView(R.id.clea_cache_rel)                    RelativeLayout  cleaCacheRel;
    @BindView(R.id.probleme_feed_rel)                 RelativeLayout  problemeFeedRel;
    @BindView(R.id.logout_rel)                        LinearLayout    logoutRel;
    @BindView(R.id.version_name)                      TextView        versionName;
    @BindView(R.id.info_nickname_sign_tv)             TextView        infoNicknameSignTv;
    @BindView(R.id.change_pwd_layout)                 RelativeLayout  changePwdLayout;
    @BindView(R.id.user_img)                          NiceImageView           userImg;
    @BindView(R.id.bangding_wx_status)                TextView        bangdingWxStatus;
    @BindView(R.id.wx_number_tv)                      TextView        wxNumberTv;

    /**
     * Created in initView, which onCreate calls after binding; the null checks elsewhere guard
     * calls that arrive before that.
     */
    private SettingContract.Presenter mPresenter;
    /**
     * Holds the latest data from setData; it stays null until the first response, and while it is
     * null the real-name row does nothing.
     */
    MineBean bean;
    /**
     * Filled by setNewLogs; setData asks for it only when verified_status is 2, and its reason is
     * passed to the result screen.
     */
    NewLogsBean newLogsBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that ButterKnife.bind and initView can find the views;
        // initView must come after bind because it writes to versionName.
        setContentView(R.layout.account_setting_layout_activity);
        initTitileView();
        ButterKnife.bind(this);
        setStatusbar(true,false);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        mPresenter = new SettingPresenter(this);
        // getVersionCode declares a checked exception from the package lookup; a failure is only
        // printed, and the next line sets the label again from AppUtils either way.
        try {
            getVersionCode(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        versionName.setText("Version " + AppUtils.getVersionName(this));
        // Logs the cached avatar only when token info with a user is present.
        if (UserData.getInstance().getTokenInfo() != null && UserData.getInstance().getTokenInfo().getUser() != null) {
            Log.i("Retrofit111",String.valueOf(UserData.getInstance().getTokenInfo().getUser().getAvatar()));
        }
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("账户与安全");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the avatar and binding status after the user returns
        // from any of the sub-screens opened below.
        if (mPresenter != null) {
            mPresenter.getData();
        }
        // The nickname comes from UserData's cached MineBean, not from setData, so it shows
        // whatever was cached when the screen resumes.
        if (UserData.getInstance().getMineBean()!=null){
            nickTv.setText(UserData.getInstance().getMineBean().getNickname());
        }
    }

    @OnClick({R.id.title_left_but, R.id.title_left_img, R.id.nick_rel, R.id.change_phone_rel, R.id.change_pwd_rel,
           R.id.clea_cache_rel, R.id.logout_rel, R.id.banben_rl, R.id.pay_psd_rel, R.id.setting_personal_info_rel,
            R.id.change_pwd_layout, R.id.shouhuo_layout, R.id.probleme_feed_rel, R.id.card_layout, R.id.wx_rel,
            R.id.idcard_info_rel, R.id.bangding_wx, R.id.shiming_layout})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_left_but:
            case R.id.title_left_img:
                finish();
                break;
            case R.id.wx_rel:
                // A non-empty token id counts as logged in; otherwise the user is sent to
                // LoginActivity instead of the edit screen.
                if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                    intent.setClass(this, ChangeWxActivity.class);
                } else {
                    intent.setClass(this, LoginActivity.class);
                }
                startActivity(intent);
                break;
           case R.id.nick_rel:
                if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                    intent.setClass(this, ChangeNickActivity.class);
                } else {
                    intent.setClass(this, LoginActivity.class);
                }       startActivity(intent);
                break;
            case R.id.change_phone_rel:
                intent.setClass(this,ChangePhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.change_pwd_rel:
                intent.setClass(this,ChangeMoneyPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.clea_cache_rel:
                // A null or empty size string means there is nothing to clear, so no permissions
                // are requested and only a toast is shown.
                String cacheSize = CacheDataManager.getTotalCacheSize(getApplicationContext());
                if (cacheSize!=null&&cacheSize.length()>0) {
                    RxPermissions rxPermissions = new RxPermissions(AccountSettingActivity.this);
                    // RxPermissions emits a single true only when all three permissions are
                    // granted, so the confirm dialog appears only then and a denial ends silently.
                    rxPermissions.request( Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                clearDialog();
                            }
                        }
                    });

                }else {
                    HToast.showToast("暂无清理缓存内容");
                }
                break;
            case R.id.banben_rl:
                intent.setClass(this, VersionActivity.class);
                startActivity(intent);
                break;
            case R.id.pay_psd_rel:
                // The static field is set before the launch and, because it is static, keeps the
                // value "ACCOUNT_SETTING" until other code overwrites it.
                PayPsdResetActivity.TO_ACTIVITY = "ACCOUNT_SETTING";
                intent.setClass(this, SettingPayPsdActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_personal_info_rel:
                // Photo picking starts only after the camera and storage permissions are granted;
                // if they are refused, the app's system settings page opens instead.
                PermissionUtils.requestPermissions(new PermissionUtils.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        selectPhoto();
                    }

                    @Override
                    public void onRequestPermissionFailure() {
                        AppUtils.applicationDetailsSettings(AccountSettingActivity.this);
                    }
                }, new RxPermissions(AccountSettingActivity.this), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.idcard_info_rel:
                // The web page opens only when ActivityUtils.isFastClick returns true; any other
                // tap is ignored.
                if (ActivityUtils.isFastClick()){
                    intent.setClass(this, WebviewActivity.class);
                    intent.putExtra("title", "证照信息");
                    intent.putExtra("url", "https://wap.shop.example/v2/article/info?id=27&title=证照信息");
                    startActivity(intent);
                }
                break;
            case R.id.shouhuo_layout:
                intent.setClass(this, WebviewActivity.class);
                intent.putExtra("title", "收货地址");
                // The address page URL carries the token and both verification flags as query
                // parameters, so UserData must hold a MineBean here; for example, token abc with
                // flags 1 and 0 gives address/list?terminal=android&token=abc&isAuth=1&isPayAuth=0
                // after the base URL.
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "address/list?terminal=android&token=" +
                        UserData.getInstance().getTokenId()+"&isAuth="+
                        UserData.getInstance().getMineBean().getIs_verified()+"&isPayAuth="+
                        UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
                break;
            case R.id.shiming_layout:
                    // Statuses 0 and 1 go to the first real-name step with the status in the
                    // "type" extra; any other status, such as 2, goes to the result screen, with
                    // newLogsBean's reason as "msg" if setNewLogs has already filled it.
                    if (bean != null) {
                        if (bean.getVerified_status() == 0 || bean.getVerified_status() == 1) {
                            intent.putExtra("type", bean.getVerified_status());
                            intent.setClass(AccountSettingActivity.this, ShiMingOneActivity.class);
                            startActivity(intent);
                        } else {
                            intent.setClass(AccountSettingActivity.this, ShiMingResultActivity.class);
                            if (newLogsBean!=null) {
                                intent.putExtra("msg", newLogsBean.getReason());
                            }
                            startActivity(intent);
                        }
                    }
                break;
            case R.id.card_layout:
                intent.setClass(this, AddBankCardListActivity.class);
                startActivity(intent);
                break;
            case R.id.change_pwd_layout:
                intent.setClass(this,ChangePwdActivity.class);
                startActivity(intent);
                break;
            case R.id.probleme_feed_rel:
                if (ActivityUtils.isFastClick()){
                    intent.setClass(this,FeedBackActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.logout_rel:
                // Confirming logout tears the session down in order: the server logout through the
                // presenter, web cookies and storage, the push alias, the in-memory token, the
                // auto-login flag and saved credentials, and the WeChat authorization. Only then
                // are the activities finished and MainActivity started.
                new MyDialog(AccountSettingActivity.this)
                        .builder()
                        .setCancelable(true)
                        .setCancelOutside(true)
                        .setTitle("是否退出")
                        .setDialogWidth(0.75f)
                        .setPositiveButton("退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mPresenter != null) {
                                    mPresenter.logout();
                                }
                                clearWebViewCache();
                                // The second argument is the sequence number JPush hands back with
                                // the result callback; it only identifies this request.
                                JPushInterface.deleteAlias(AccountSettingActivity.this, 2);
                                UserData.getInstance().setTokenInfo(null);
                                SPUtils.put("autoLogin", false);
                                // All of the listener's methods are empty, so the outcome of
                                // revoking the WeChat authorization has no effect on the rest of
                                // logout.
                                UMShareAPI.get(AccountSettingActivity.this).deleteOauth(AccountSettingActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA platform) {
                                    }

                                    @Override
                                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA platform, int action) {
                                    }
                                });
                                SPUtils.put("account", "");
                                SPUtils.put("password", "");
                                Intent intent = new Intent();
                                // MainActivity is started after ActivityUtils.finishAllActivity
                                // has run, so it opens once the earlier screens have been asked to
                                // finish.
                                ActivityUtils.finishAllActivity();  // 退出所有activity
                                intent.setClass(AccountSettingActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }

                }).show();
                break;
            case R.id.bangding_wx:
                // Binding is offered only while the label reads "去绑定", the text setData sets when
                // getIs_bind_wx is not 1; once the account is bound, taps do nothing.
                if (bangdingWxStatus.getText().toString().equals("去绑定")){
                    // Authorization needs the WeChat app on the device; without it, only a toast
                    // is shown.
                    if (UMShareAPI.get(AccountSettingActivity.this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        UMShareAPI.get(AccountSettingActivity.this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                    } else {
                        HToast.showToast("未安装应用");
                    }
                }

                break;
        }
    }
    /**
     * Receives the WeChat profile after getPlatformInfo and hands it to the presenter; when the
     * presenter reports success through setWxbind, the screen data is fetched again.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // The map's uid value is sent as the union id; wxbind receives the nickname, avatar
            // URL, gender, openid and that id in that order.
            String unionId = data.get("uid");
            String openid = data.get("openid");
            String profileImage = data.get("iconurl");
            String nickName = data.get("name");
            String sex = data.get("gender");//获取性别
            if(mPresenter!=null){
                mPresenter.wxbind(nickName,profileImage,sex,openid,unionId);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(AccountSettingActivity.this, "授权失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(AccountSettingActivity.this, "取消授权", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 清理webview 缓存
     */
    private void clearWebViewCache() {
        // CookieSyncManager.createInstance must be called before CookieSyncManager.getInstance on
        // older Android versions, and the pre-21 branch relies on that.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // From API 21, cookies are removed through CookieManager and written out with flush; older
        // versions use the deprecated calls and sync through CookieSyncManager.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }

        // Also deletes the data held by the JavaScript storage APIs for all origins.
        WebStorage.getInstance().deleteAllData();
    }
    private void clearDialog(){
        new MyDialog(AccountSettingActivity.this)
                .builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setTitle("是否清除缓存")
                .setDialogWidth(0.75f)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The app caches are cleared and the toast shown first, then the web
                        // cookies and storage are removed as well.
                        CacheDataManager.clearAllCache(getApplicationContext());
                        HToast.showToast("清除缓存成功");
                        clearWebViewCache();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }

        }).show();
    }
    /**
     * 获取当前app的版本名并显示
     */
    public String getVersionCode(Context context) throws Exception {
        // The package's own PackageInfo supplies the version name, which is both shown and
        // returned; the lookup throws if the package is not found.
        String versionname = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        versionName.setText("Version " + versionname);
        return versionname;
    }

    private void selectPhoto() {

        // Opens the gallery for exactly one image, with a camera option, compression at quality 80
        // and no cropping; the request code 188 must match PictureConfig.CHOOSE_REQUEST for
        // onActivityResult to handle the result.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(MyGlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)// 自定义皮肤
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .cameraFileName("")// 重命名拍照文件名
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isOpenStyleCheckNumMode(false)
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .synOrAsy(false)//同步true或异步false 压缩
                .glideOverride(160, 160) // glide加载宽高
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(2048)// 最小压缩大小
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and only the picker's request code is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia>    mSelectList = PictureSelector.obtainMultipleResult(data);
                    // Single-select mode means the list normally holds one item, but every item in
                    // it is passed to the presenter for upload.
                    for(LocalMedia media:mSelectList){
                        Log.i("playking","压缩---->"+media.getCompressPath());
                       if (mPresenter!=null){
                           mPresenter.saveData(media);
                       }
                    }


                    break;
            }
        }
    }

    /**
     * The presenter is created in initView, so this callback leaves mPresenter unchanged.
     */
    @Override
    public void setPresenter(SettingContract.Presenter presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void success() {

    }


    @Override
    public void changeSuccess(String url) {
        // The new URL is written into the cached user before loading, so code that reads UserData
        // sees the new avatar; this requires token info with a user to be present.
        UserData.getInstance().getTokenInfo().getUser().setAvatar(url);
        Log.i("Retrofit111",url);
        // Loaded as a circle crop, with the default avatar shown while loading and on error;
        // dontAnimate avoids a fade over the placeholder.
        Glide.with(this)
                .load(url)
                .placeholder(R.mipmap.user_default)
                .error(R.mipmap.user_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .dontAnimate()
                .into(userImg);
    }

    @Override
    public void setData(MineBean bean) {
        if (bean!=null){
            this.bean = bean;
            // Status 2 starts a follow-up request whose result arrives in setNewLogs and supplies
            // the reason shown by the real-name result screen.
            if (bean.getVerified_status() == 2) {
                mPresenter.newlogs();
            }
            if (bean.getIs_bind_wx()==1){
                bangdingWxStatus.setText("已绑定");
            }else {
                bangdingWxStatus.setText("去绑定");
            }
            // An empty WeChat number shows the prompt "去设置" instead.
            if (Utils.isEmpty(bean.getWx_number())){
             wxNumberTv.setText("去设置");
            }else {
                wxNumberTv.setText(bean.getWx_number() + "");
            }
            // Like changeSuccess, this updates the cached user avatar and so requires token info
            // with a user.
            UserData.getInstance().getTokenInfo().getUser().setAvatar(bean.getAvatar());
            Glide.with(this)
                    .load(bean.getAvatar())
                    .placeholder(R.mipmap.user_default)
                    .error(R.mipmap.user_default)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .dontAnimate()
                    .into(userImg);

        }

    }

    @Override
    public void setWxbind() {
        // After a successful bind, all data is fetched again so that setData updates the binding
        // label.
        if (mPresenter!=null){
            mPresenter.getData();
        }

    }

    @Override
    public void setNewLogs(NewLogsBean newLogsBean) {
       // Only stored here; it is read when the real-name row is tapped.
       this.newLogsBean = newLogsBean;
    }
}
