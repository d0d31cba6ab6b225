/*
 * Shows a full-screen splash screen, then hands off to MainActivity. onCreate stops early when the
 * activity is only being brought back to the front. Otherwise it sets the layout and, on Android
 * 6.0 and above, asks for whichever of three runtime permissions are missing before doInit; older
 * versions go straight to doInit. doInit goes through initSDK to st's init call, whose callback
 * runs OpenKp, which passes the layout container and a result listener to st.openKP. Error codes
 * from that listener, and the back or home key, all go through closeCurrActivity, which clears
 * pending handler work, starts MainActivity and finishes.
 */
package com.ixnerix.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.talvetra.AdViewData;
import com.talvetra.st;
import com.vv.show.AdResultListener;
import com.ixnerix.R;

import java.util.ArrayList;
import java.util.List;

public class FullSplashActivty extends BaseActivity{
    /**
     * Created on the main looper in onCreate; closeCurrActivity drops every pending callback and
     * message on it before leaving.
     */
    Handler mHandler;

    /**
     * Container found by R.id.layout and handed to st.openKP in OpenKp.
     */
    RelativeLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        /*全屏*/
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        /*透明导航栏*/
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getSupportActionBar().hide();

        // 从后台被带回前台时不再显示开屏
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // finish() comes before any layout is set, and the return keeps the rest of onCreate
            // from running on a finishing activity.
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        layout = (RelativeLayout)findViewById(R.id.layout);
        if(mHandler==null) mHandler = new Handler(Looper.getMainLooper());
        // Runtime permission requests only exist from API 23 (M); on older versions permissions
        // are granted at install, so init starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            doInit();
        }
    }

    /**
     * Collects each of the three permissions not yet granted. If none are missing, init starts
     * now; otherwise only the missing ones are requested and init continues in
     * onRequestPermissionsResult. For example, with phone state granted but storage and location
     * denied, the request array holds those two.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            doInit();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中初始化SDK
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The answer arrives in onRequestPermissionsResult, which starts init without checking
            // this request code or the grant results.
            ActivityCompat.requestPermissions(this, requestPermissions, 1024);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doInit();
    }
    //----------------------初始化SDK--------
    public void doInit() {
        //根据情况传递appid,如果可以只传递""
        initSDK("");
    }

    /**
     * Calls st's init with the application context, a fixed key, the given appid and a listener.
     * The listener logs the code and calls OpenKp whatever code it receives, so the next step runs
     * whether or not init reports success.
     */
    void initSDK(String appid){
        Log.i("req","---------->initSDK");
        st.getInstance().initSDK(
                this.getApplication(),
                "YOUR_APP_ID",
                appid,
                new AdResultListener() {
                    @Override
                    public void completeHandle(int code, int adid, AdViewData adViewData, String msg) {
                        Log.i("req","init->completeHandle:"+code);
                        OpenKp();
                    }
                }
        );
    }

    /**
     * Passes this activity, a fixed key, 1, the layout container and a listener to st.openKP; the
     * listener's code decides whether this screen stays or closes.
     */
    public void OpenKp(){
        /*
         * 加载展示开屏广告
         */
        st.getInstance().openKP(this,
                "YOUR_SPLASH_AD_KEY",
                1,
                layout,
                new AdResultListener() {
                    @Override
                    public void completeHandle(int code, int price, AdViewData obj, String msg) {
                        //obj为该广告中的对象
                        Log.d("req", "completeHandle:" + code);
                        // Code 1000 calls showImpr on the returned AdViewData, if there is one;
                        // codes 2000 and 3000 do nothing here.
                        if (code == 1000) {
                            if (obj != null)
                                obj.showImpr();//请务必调用该统计广告数据
                        } else if (code == 2000) {
                        } else if (code == 3000) {
                        }else if (code == 402 || code >= 4000) {
                            Log.i("FullSplashActivty", "当前状态     " + code);
                            switch (code) {
                                case 4000:
                                    Toast.makeText(FullSplashActivty.this.getApplicationContext(), "没有广告填充", Toast.LENGTH_SHORT).show();
                                    break;
                                case 4001:
                                    Toast.makeText(FullSplashActivty.this.getApplicationContext(), "广告参数错误", Toast.LENGTH_SHORT).show();
                                    break;
                                case 4002:
                                    Toast.makeText(FullSplashActivty.this.getApplicationContext(), "广告数据获取错误", Toast.LENGTH_SHORT).show();
                                    break;
                                case 4003:
                                    Toast.makeText(FullSplashActivty.this.getApplicationContext(), "无效广告数据", Toast.LENGTH_SHORT).show();
                                    break;
                                case 4004:
                                    Toast.makeText(FullSplashActivty.this.getApplicationContext(), "广告位无效", Toast.LENGTH_SHORT).show();
                                    break;
                                case 4005:
                                    Toast.makeText(FullSplashActivty.this.getApplicationContext(), "广告请求超时", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                            //出现错误，退出当前页面
                            closeCurrActivity();
                        }
                    }
                });
    }

    //退出当前页面
    private void closeCurrActivity(){
        // A null token removes all callbacks and messages, so queued work cannot run after the
        // activity finishes.
        if(mHandler!=null) mHandler.removeCallbacksAndMessages(null);
        Intent mainIntent = new Intent(FullSplashActivty.this,MainActivity.class);
        startActivity(mainIntent);
        // Finishing after startActivity takes this splash off the back stack, so back from
        // MainActivity does not return here.
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // st is told about pause and resume in step with this activity's lifecycle, each time with
        // this activity.
        st.getInstance().pause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        st.getInstance().resume(this);
    }
    //按返回键或Home键时直接进入主页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // For these keys super is skipped and false is returned, so the default back handling
            // does not run.
            closeCurrActivity();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
