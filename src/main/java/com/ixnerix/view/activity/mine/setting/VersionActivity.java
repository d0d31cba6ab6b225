/*
 * Shows the app's version screen and runs the in-app update. `initView` asks a `HomePresenter` for
 * upgrade data and prints the local version name. `setVersion` keeps the returned `VersionBean`
 * only when it carries a package URL. A tap on `version_tv` compares the server's main package
 * version with the local one before calling `updateVersion`, which fills an `UpdateAppBean` and
 * picks a download directory. It then either downloads and installs at once for update status 3 or
 * hands the bean to an `UpdateDialogFragment`, while the two agreement rows open `WebviewActivity`
 * pages.
 */
package com.ixnerix.view.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.tools.ToastUtils;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateDialogFragment;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.AppUpdateUtils;
import com.ixnerix.R;
import com.ixnerix.model.entity.home.HomeCateBean;
import com.ixnerix.model.entity.home.ShareGoodBean;
import com.ixnerix.model.entity.home.VersionBean;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.util.ActivityUtils;
import com.ixnerix.model.util.AppUtils;
import com.ixnerix.model.util.UpdateAppHttpUtil;
import com.ixnerix.presenter.contract.home.HomeContract;
import com.ixnerix.presenter.imp.home.HomePresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.activity.WebviewActivity;

import java.io.File;
import java.util.List;

public class VersionActivity extends BaseActivity implements HomeContract.View {

    private HomeContract.Presenter mPresenter;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.version_tv)
    TextView versionTv;
    /**
     * Stays null until `setVersion` receives a result with a non-empty package URL;
     * `onViewClicked` treats null as already up to date, and `updateVersion` relies on it being
     * set.
     */
    VersionBean versionBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_layout_activity);
        initTitileView();
        ButterKnife.bind(this);
        setStatusbar(true, false);
        initView();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();

        // The title bar is left blank on this screen.
        title_content_tv.setText("");
    }

    @Override
    public void initView() {
        super.initView();
        mPresenter = new HomePresenter(this);
        try {
            // The presenter's reply arrives through `setVersion`; a failure here is printed and
            // does not stop the screen from opening.
            mPresenter.appupgrade(AppUtils.getVersionName(VersionActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For a versionName of 1.2.0 the label reads Version 1.2.0.
        versionName.setText("Version "+AppUtils.getVersionName(VersionActivity.this));
    }

    @Override
    public void setVersion(VersionBean versionBea) {
        if(versionBea!=null){
            // A result without a package URL is ignored, so any bean kept earlier stays in place.
            if(!TextUtils.isEmpty(versionBea.getPackage_url())) {
                this.versionBean = versionBea;
            }
        }
    }

    /**
     * Reached only from the `version_tv` click, after `versionBean` is known to be non-null and
     * its version differs from the local one.
     */
    private void updateVersion() {
        String url = versionBean.getPackage_url();

        UpdateAppManager updateAppManager=new UpdateAppManager();
        final UpdateAppBean updateAppBean= new UpdateAppBean();

        updateAppBean.setApkFileUrl(url);
        // 是否 在 仅在Wifi 下载 , 默认 false
        updateAppBean.setOnlyWifi(true);
        updateAppBean.setNewVersion(versionBean.getMain_package_version());
        updateAppBean.setUpdateLog(versionBean.getPackage_desc());
        updateAppBean.setTargetSize("26");
        updateAppBean.setHideDialog(false);
        updateAppBean.setConstraint(true);
        // Status 1 makes the update one the user cannot skip, and every other status leaves it
        // optional. The status is stored on the bean as a string, so status 2 becomes "2".
        if(versionBean.getUpdate_status()==1) {
            // 是否 强制安装, 即用户 无法忽略此次更新, 默认 false
            updateAppBean.setConstraint(true);
            updateAppBean.setUpdate("" + versionBean.getUpdate_status());
        }else{
            updateAppBean.setConstraint(false);
            updateAppBean.setUpdate(""+versionBean.getUpdate_status());
        }
        // The bean is also put into `UpdateAppManager`'s static `mUpdateApp` field, where it
        // remains until something assigns it again.
        UpdateAppManager.mUpdateApp = updateAppBean;
        Bundle bundle=new Bundle();

        String targetPath="";
        // The internal cache is chosen only when external storage is both unmounted and removable;
        // otherwise the external cache directory is tried first.
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)&&Environment.isExternalStorageRemovable()){
            //路径1：应用内部缓存目录
            targetPath=getCacheDir().getAbsolutePath();
        }else{
            //路径2：storage/emulated/0/android/data/包名/cache
            try {
                // If `getExternalCacheDir` fails, for example by returning null, the exception is
                // printed and `targetPath` stays empty, which sends the next check to the public
                // downloads folder.
                targetPath=getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();

            }
            if(TextUtils.isEmpty(targetPath)){
                //路径3：公共下载目录
                targetPath= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            }
        }
        // Status 3 skips the dialog: a fresh bean holding only the URL, path and HTTP manager is
        // downloaded directly, while the `version_tv` text shows progress and then resets.
        if(versionBean.getUpdate_status()==3){
            final UpdateAppBean updateAppBean1= new UpdateAppBean();

            updateAppBean1.setApkFileUrl(url);
            updateAppBean1.setTargetPath(targetPath);
            updateAppBean1.setHttpManager(new UpdateAppHttpUtil());

            UpdateAppManager.download(VersionActivity.this, updateAppBean1, new DownloadService.DownloadCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(float progress, long total) {
                    versionTv.setText("下载中");
                }

                @Override
                public void setMax(long total) {

                }

                @Override
                public boolean onFinish(File file) {
                    versionTv.setText("检查新版本");
                    // Installs the downloaded file as soon as the download finishes.
                    AppUpdateUtils.installApp(VersionActivity.this, file);
                    return true;
                }

                @Override
                public boolean onInstallAppAndAppOnForeground(File file) {
                    return false;
                }

                @Override
                public void onError(String msg) {

                }
            });
        }else{
            // All other statuses show the library's update dialog, which gets the bean from the
            // bundle under the `update_dialog_values` key. The ignore-version choice is hidden and
            // the download stays Wi-Fi only.
            updateAppBean.setTargetPath(targetPath);
            updateAppBean.setHttpManager(new UpdateAppHttpUtil());
            updateAppBean.setHideDialog(false);
            updateAppBean.showIgnoreVersion(false);
            updateAppBean.dismissNotificationProgress(false);
            updateAppBean.setOnlyWifi(true);
            bundle.putSerializable("update_dialog_values", updateAppBean);
            UpdateDialogFragment.newInstance(bundle)
                    .setUpdateDialogFragmentListener(null)
                    .show(getSupportFragmentManager(), "dialog");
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

    @OnClick({R.id.title_left_img, R.id.title_left_but,R.id.version_tv,R.id.articleinfo1,R.id.articleinfo2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
            case R.id.articleinfo1:
                // The article page opens only when `ActivityUtils.isFastClick` returns true;
                // otherwise the tap does nothing.
                if(ActivityUtils.isFastClick()){
                    Intent intent = new Intent();
                    intent.setClass(VersionActivity.this, WebviewActivity.class);
                    intent.putExtra("title", "注册协议");

                    // Article 24 is requested with its title in the query, and the privacy row
                    // below does the same for article 25.
                    intent.putExtra("url", HttpKey.BASE_LOAD_URL + "article/info?id=24&title=注册协议");
                    startActivity(intent);
                }
                break;
            case R.id.articleinfo2:
                if(ActivityUtils.isFastClick()) {
                    Intent intent = new Intent();
                    intent.setClass(VersionActivity.this, WebviewActivity.class);
                    intent.putExtra("title", "隐私条款");

                    intent.putExtra("url", HttpKey.BASE_LOAD_URL + "article/info?id=25&title=隐私条款");
                    startActivity(intent);
                }
                break;
            case R.id.version_tv:
                try {
                    if (versionBean != null) {
                        // Equal version strings mean no update, and any difference at all starts
                        // `updateVersion`. An exception here, such as one from a null server
                        // version, is printed and the tap does nothing more.
                        if (versionBean.getMain_package_version().equals(AppUtils.getVersionName(VersionActivity.this))) {
                            ToastUtils.s(VersionActivity.this, "当前已是最新版本");
                        } else {
                            updateVersion();
                        }
                    } else {
                        ToastUtils.s(VersionActivity.this, "当前已是最新版本");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

}
