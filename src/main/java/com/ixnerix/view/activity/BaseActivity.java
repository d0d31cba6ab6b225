/*
 * Base activity shared by the app's screens: on create it registers itself with ActivityUtils, and
 * on resume and pause it reports to MobclickAgent analytics. Subclasses call initTitileView and
 * initNoDataView after setContentView to look up the shared title bar and empty-state views, then
 * use showNoDada/dismissNoDada, showLoading/dismissLoading and setStatusbar. getResources is
 * overridden so every resource lookup runs against a default Configuration.
 */
package com.ixnerix.view.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.ixnerix.R;
import com.ixnerix.model.util.ActivityUtils;
import com.ixnerix.model.util.statusbar.StatusBarUtil;
import com.ixnerix.view.wighet.CustomProgress;

public class BaseActivity extends RxAppCompatActivity implements View.OnClickListener {
    public TextView title_left_but;
    public TextView title_right_but;
    public TextView title_content_tv;
    public ImageView title_left_img;
    public ImageView title_right_img;
    public ImageView title_content_img;
    public ImageView nodataIMG;
    private TextView nodataTextView;
    private View nodataLayout;
    CustomProgress waitDlg;

    /**
     * Must run after setContentView, because the ids are looked up in the current layout; the
     * right image starts hidden and a subclass shows it when it needs it.
     */
    public void initTitileView() {
        title_content_tv = ((TextView) findViewById(R.id.title_content_tv));
        title_left_img = ((ImageView) findViewById(R.id.title_left_img));
        title_right_img = ((ImageView) findViewById(R.id.title_right_img));
        title_left_but = ((TextView) findViewById(R.id.title_left_but));
        title_right_but = ((TextView) findViewById(R.id.title_right_but));
        title_content_img = ((ImageView) findViewById(R.id.title_content_img));
        title_right_img.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.addActivity(this);
    }
    /**
     * 再次进入界面。关闭 loading View
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        dismissLoading();
    }

    /**
     * Description: 设置状态栏；
     * 1,设置全面布局
     * 2,设置透明
     * 3,如果底色为白色，则设置状态栏字体为黑色
     * isDarkTheme true:设置状态栏字体为深色调
     */
    protected void setStatusbar(boolean isDarkTheme) {
        // Shorthand that keeps the root view fitting system windows.
        setStatusbar(isDarkTheme, true);
    }

    /**
     * Description: 设置状态栏；
     * 1,设置全面布局
     * 2,设置透明
     * 3,如果底色为白色，则设置状态栏字体为黑色
     * isDarkTheme true:设置状态栏字体为深色调
     */
    protected void setStatusbar(boolean isDarkTheme, boolean isRootViewFitsSystemWindows) {
        StatusBarUtil.setRootViewFitsSystemWindows(this, isRootViewFitsSystemWindows);
        StatusBarUtil.setTranslucentStatus(this);
        if (isDarkTheme) {
            // setStatusBarDarkTheme returns false when dark status-bar text could not be applied,
            // and in that case the bar gets a fixed fallback color instead; with isDarkTheme false
            // the translucent bar is left as it is.
            if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
                StatusBarUtil.setStatusBarColor(this, 0x55000000);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {

    }

    public void initView() {

    }

    public void initNoDataView() {
        // These ids must exist in the subclass layout; showNoDada and dismissNoDada use the fields
        // without null checks, so this call must come first.
        nodataTextView = (TextView) findViewById(R.id.no_data_txt);
        nodataLayout = findViewById(R.id.layout_no_data);
        nodataIMG = ((ImageView) findViewById(R.id.no_data_img));
    }

    protected void showNoDada(String tips) {
        nodataLayout.setVisibility(View.VISIBLE);
        nodataIMG.setVisibility(View.VISIBLE);
        // Null and empty tips both show an empty string.
        nodataTextView.setText(TextUtils.isEmpty(tips) ? "" : tips);
    }

    protected void setImg(int resId) {
        if (nodataIMG != null) {
            // Unlike showNoDada, this tolerates initNoDataView not having run; the drawable is
            // loaded through the overridden getResources below.
            nodataIMG.setBackground(getResources().getDrawable(resId));
        }
    }

    protected void dismissNoDada() {
        nodataLayout.setVisibility(View.GONE);
    }

    /**
     * 显示等待
     */
    protected void showLoading() {
        // Each call builds a new dialog and overwrites waitDlg, so dismissLoading can only reach
        // the most recent one.
        waitDlg = new CustomProgress(this);
        waitDlg.setCancelbale(true);
        waitDlg.show();
    }

    /**
     * 关闭等待
     */
    protected void dismissLoading() {
        // Does nothing when showLoading was never called or the dialog is already closed.
        if (waitDlg != null && waitDlg.isShowing()) {
            waitDlg.dismiss();
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();//这里将系统的Resources赋值给全局resources，既每次都是从系统新获取的Resources；
        // Resetting to defaults on every call keeps fontScale at 1, so text sizes ignore the
        // user's system font-size setting; the change is written into the same Resources object
        // that is returned.
        Configuration configuration = new Configuration();//新建一个Configuration
        configuration.setToDefaults();//设置为默认，既不受系统配置而改变
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

}
