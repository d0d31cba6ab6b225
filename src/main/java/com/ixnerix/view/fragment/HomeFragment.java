/*
 * Builds the home screen: a horizontal label list kept in step with a sliding tab bar and a
 * ViewPager whose child fragments come from the category list the presenter returns to
 * setCateData. On create and on every start it asks for location and other permissions. Each
 * location result, or a fixed fallback, is saved through SPUtils and passed to the presenter to
 * look up a city code. On resume it reads clipboard text and sends it to the presenter; the reply
 * goes through setGood, shareSave and setShareSave, which shows a goods dialog and clears the
 * clipboard. It also shows the version-update dialog and routes QR scan results, all through the
 * one presenter made in initView.
 */
package com.ixnerix.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.tools.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateDialogFragment;
import com.ixnerix.R;
import com.ixnerix.model.entity.home.HomeCateBean;
import com.ixnerix.model.entity.home.ShareGoodBean;
import com.ixnerix.model.entity.home.VersionBean;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.model.util.ActivityUtils;
import com.ixnerix.model.util.AppUtils;
import com.ixnerix.model.util.ClipboardUtils;
import com.ixnerix.model.util.DialogUtil;
import com.ixnerix.model.util.PermissionUtils;
import com.ixnerix.model.util.UpdateAppHttpUtil;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.home.HomeContract;
import com.ixnerix.presenter.imp.home.HomePresenter;
import com.ixnerix.view.activity.SearchActivity;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.activity.mine.ScanAndLoginActivity;
import com.ixnerix.view.adapter.home.LabelAdapter;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.CenterLayoutManager;
import com.ixnerix.zbar.CaptureActivity;
import com.zaaach.citypicker.CheckPermissionsListener;
import com.zaaach.citypicker.utils.AndroidLocationManager;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements CheckPermissionsListener, HomeContract.View {
    @BindView(R.id.qiandao_img)
    ImageView qiandao_img;
    @BindView(R.id.qrcode_img)
    ImageView qrcode_img;
    @BindView(R.id.cate_listview)
    RecyclerView cateListview;

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Built over the same cats list that setCateData later fills and passes back with setData, so
     * list positions and adapter positions match.
     */
    private LabelAdapter cateAdapter;
    private View home_view;
    /**
     * Null until initView runs, which is after the first setPermissionRequest call in
     * onCreateView; the location callbacks and onResume use it without a null check.
     */
    private HomeContract.Presenter mPresenter;
    /**
     * Passed to startActivityForResult for CaptureActivity and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 1102;
    CenterLayoutManager centerLayoutManager;
    /**
     * Used by the requestPermissions helper and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 2335;
    String[] string;

    public static int mHidden = 0;
    protected final String[] neededPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Set by requestPermissions and told only about a grant; no path here calls its onDenied.
     */
    private CheckPermissionsListener mListener;
    /**
     * Last clipboard text read in onResume.
     */
    private String pasteCommand;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        home_view = inflater.inflate(R.layout.home_main_layout, container, false);
        ButterKnife.bind(this, home_view);
        // lastLabelIndex is static, so it keeps its value when the fragment is recreated;
        // resetting it keeps the highlight in line with the first tab that setCateData selects.
        lastLabelIndex = 0;

        // Also called from onStart, so the location lookup and city-code request run again each
        // time the fragment starts.
        setPermissionRequest();
        initView();
        return home_view;
    }

    @Override
    public void onStart() {
        // Each start makes new permission requests; when everything is already granted, this just
        // restarts the location lookup.
        super.onStart();
        setPermissionRequest();
    }

    /**
     * 申请app定位主权
     */
    private void setPermissionRequest() {
        // Below API 23, permissions are granted at install time, so location starts at once
        // without the listener that getlocation registers.
        if (Build.VERSION.SDK_INT < 23) {    //6.0才用动态权限
            if (getActivity() != null && AndroidLocationManager.getInstance(getActivity()) != null) {
                AndroidLocationManager.getInstance(getActivity()).startLocation();
            }
        } else {
            // Only success of the location pair leads to getlocation, which stores the result and
            // asks for the city code; a refusal does nothing.
            PermissionUtils.requestPermissions(new PermissionUtils.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    if (getActivity() != null && AndroidLocationManager.getInstance(getActivity()) != null) {
                        getlocation();
                    }
                }

                @Override
                public void onRequestPermissionFailure() {

                }
            }, new RxPermissions(this), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            // Second, separate request for network, Wi-Fi, audio, settings and storage
            // permissions; on success it only fetches the location manager instance.
            PermissionUtils.requestPermissions(new PermissionUtils.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {

                    if (getActivity() != null) {
                        AndroidLocationManager.getInstance(getActivity());
                    }
                }

                @Override
                public void onRequestPermissionFailure() {

                }
            }, new RxPermissions(this),
                    Manifest.permission.INTERNET
                    , Manifest.permission.ACCESS_NETWORK_STATE
                    , Manifest.permission.MODIFY_AUDIO_SETTINGS
                    , Manifest.permission.WRITE_SETTINGS
                    , Manifest.permission.ACCESS_WIFI_STATE
                    , Manifest.permission.CHANGE_WIFI_STATE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Location manager instance shared by getlocation and onGranted; each call replaces its
     * listener before starting.
     */
    AndroidLocationManager mInstance;

    /**
     * The listener must be set before startLocation so the first result is caught; the isSuccess
     * flag is ignored and only a null result counts as a failure.
     */
    private void getlocation() {
        if (getActivity() == null || AndroidLocationManager.getInstance(getActivity()) == null) {
            return;
        }
        mInstance = AndroidLocationManager.getInstance(getActivity());
        mInstance.setOnLocationListener(new AndroidLocationManager.OnLocationListener() {
            @Override
            public void onResult(boolean isSuccess, AndroidLocationManager.LocationResultEntry locationResult) {
                if (locationResult != null) {
                    // Longitude is stored under LOG_Code and latitude under LNG_Code; any reader
                    // must use these same keys.
                    SPUtils.put("areaName", locationResult.getArea() + "");
                    SPUtils.put("LOG_Code", locationResult.getLongitude() + "");
                    SPUtils.put("LNG_Code", locationResult.getLatitude() + "");
                    mPresenter.getCityCode(locationResult.getLongitude() + "", locationResult.getLatitude() + "");
                } else {
                    // With no result, fixed default area and coordinates are saved and sent
                    // instead, so a city-code request still goes out.
                    SPUtils.put("areaName", "广东省");
                    SPUtils.put("LOG_Code", "114.085947");
                    SPUtils.put("LNG_Code", "22.504538");
                    mPresenter.getCityCode("114.085947", "22.504538");

                }
            }
        });
        mInstance.startLocation();
    }

    /**
     * A null activity returns before the listener is stored. If nothing is denied, onGranted fires
     * right away; otherwise the system dialog answers in onRequestPermissionsResult.
     */
    public void requestPermissions(Activity activity, String[] permissions, CheckPermissionsListener
            mListener) {
        if (activity == null) {
            return;
        }
        this.mListener = mListener;
        List<String> deniedPermissions = findDeniedPermissions(activity, permissions);//获得被拒绝的权限
        if (deniedPermissions.isEmpty()) {//如果被拒绝的权限为空表示已经获得所有权限
            this.mListener.onGranted();//授权成功
        } else {
            requestPermissions(permissions, PERMISSION_REQUEST_CODE);//请求权限
        }
    }

    /**
     * Returns the permissions not yet granted, in input order; an empty input gives an empty list,
     * which the caller treats as all granted.
     */
    private List<String> findDeniedPermissions(Activity activity, String... permission) {
        List<String> denyPermissions = new ArrayList<>();
        for (String value : permission) {
            if (ActivityCompat.checkSelfPermission(activity, value) != PackageManager.PERMISSION_GRANTED) {
                denyPermissions.add(value);
            }
        }
        return denyPermissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. For example, coarse location granted and fine
        // location denied still calls onGranted.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 判断是否拒绝授权
                if (mListener != null) {
                    mListener.onGranted();
                }
            }
        }
    }


    private void initView() {
        // CenterLayoutManager scrolls the chosen label to the middle of the horizontal list.
        centerLayoutManager = new CenterLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        cateListview.setLayoutManager(centerLayoutManager);
        cateAdapter = new LabelAdapter(cats, getActivity());
        cateListview.setAdapter(cateAdapter);

        cateAdapter.setOnLabelClickListener(new LabelAdapter.OnLabelClickListener() {
            @Override
            public void onClick(HomeCateBean label, int position) {
                // Clicking the selected label skips the re-highlight and only sets the tab again.
                // Example: with lastLabelIndex 0 and a click on 2, label 0 is cleared and redrawn,
                // the list scrolls to 2, label 2 is set and redrawn, then tab 2 is chosen.
                if (position != lastLabelIndex) {
                    cats.get(lastLabelIndex).setSelect(false);
                    // Payload 101 is the same value the page listener passes, so both paths redraw
                    // a label the same way.
                    cateAdapter.notifyItemChanged(lastLabelIndex, 101);
                    centerLayoutManager.smoothScrollToPosition(cateListview, new RecyclerView.State(), position);
                    label.setSelect(true);
                    cateAdapter.notifyItemChanged(position, 101);
                }
                // Updated before setCurrentTab, so if the tab change moves the pager,
                // onPageSelected sees pos equal to lastLabelIndex and does not highlight again.
                lastLabelIndex = position;

                tabLayout.setCurrentTab(lastLabelIndex);
            }
        });
        mPresenter = new HomePresenter(this);

        // A failure to read the version name is only logged, so the category request below still
        // runs; the results arrive in setVersion and setCateData.
        try {
            mPresenter.appupgrade(AppUtils.getVersionName(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPresenter.getCateData("0", null);
    }

    @OnClick({2131231236, 2131231150, 2131231671, 2131231673})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.qiandao_layout:
            case R.id.choujiang_layout:
            case R.id.xianxi_layout:
                ToastUtils.s(getActivity(), "正在开发中");
                break;
            case R.id.home_fragment_search:                 //搜索
                // The search screen opens only when isFastClick returns true.
                if (ActivityUtils.isFastClick()) {
                    startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("header", "around").putExtra("isEmployer", "1"));
                }
                break;
            case R.id.taobao_layout:
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "淘宝");
                // The web URLs add the token and both verification flags from UserData as they
                // are, with no encoding; getMineBean must not be null here, or this throws.
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "taobao/goodslist?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
                break;
            case R.id.tianmao_layout:
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "天猫");
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "Coupon/goodslist/source/2/terminal/android/token/" + UserData.getInstance().getTokenId() + "?isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
                break;
            case R.id.jingdong_layout:
                ToastUtils.s(getActivity(), "正在开发中");
                break;
            case R.id.miaosha_layout:
            case R.id.more_miaoshi_txt:
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "秒杀");
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "Coupon/seckilllist/terminal/android/title/" + "秒杀" + "/token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
                break;
            case R.id.qrcode_img:                       //扫一扫
                if (ActivityUtils.isFastClick()) {
                    // Without a token it opens the login screen; with one, the scanner result
                    // comes back in onActivityResult under REQUEST_CODE_SCAN.
                    if (Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        intent.setClass(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                }
                break;
            case R.id.qiandao_img:
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "签到");
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "market/sign?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
                break;
            case R.id.fenlei_img:
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "分类");
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "around/category" + "?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                startActivity(intent);
                break;
        }

    }

    @Override
    public void setVersion(VersionBean versionBean) {
        // A null bean or an empty package URL means there is no update to offer, so nothing is
        // built.
        if (versionBean == null) return;
        if (TextUtils.isEmpty(versionBean.getPackage_url())) return;
        String url = versionBean.getPackage_url();

        UpdateAppManager manager = new UpdateAppManager();

        UpdateAppBean updateAppBean = new UpdateAppBean();
        updateAppBean
                //设置 apk 的下载地址
                .setApkFileUrl(url)
                //设置是否仅在wifi下载
                .setOnlyWifi(false)
                //设置新版本的versionName
                .setNewVersion(versionBean.getMain_package_version())
                //设置新版本的更新日志
                .setUpdateLog(versionBean.getPackage_desc())
                //设置 target_size(apk 大小提示)
                .setTargetSize("26");

        // Status 1 makes the update mandatory; any other status is optional, and the status is
        // also passed on as a string.
        if (versionBean.getUpdate_status() == 1) {//true 强制更新
            updateAppBean.setConstraint(true).setUpdate("" + versionBean.getUpdate_status());
        } else {
            updateAppBean
                    //是否强制更新
                    .setConstraint(false)
                    .setUpdate("" + versionBean.getUpdate_status());
        }
        // The bean is set on UpdateAppManager's static field and also put in the dialog's bundle.
        UpdateAppManager.mUpdateApp = updateAppBean;
        Bundle bundle = new Bundle();
        String path = "";
        // With external storage mounted or non-removable, the external cache dir is used. If that
        // lookup throws, for example on a null dir, path stays empty and falls back to the public
        // Downloads dir; otherwise the internal cache dir is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()) {
            try {
                path = getActivity().getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(path)) {
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            }
        } else {
            path = getActivity().getCacheDir().getAbsolutePath();
        }
        updateAppBean.setTargetPath(path);
        updateAppBean.setHttpManager(new UpdateAppHttpUtil());
        updateAppBean.setHideDialog(false);
        updateAppBean.showIgnoreVersion(false);
        updateAppBean.dismissNotificationProgress(true);
        updateAppBean.setOnlyWifi(false);
        bundle.putSerializable("update_dialog_values", updateAppBean);
        // 状态为3时不弹出更新框
        if (versionBean.getUpdate_status() != 3) {
            UpdateDialogFragment.newInstance(bundle)
                    .setUpdateDialogFragmentListener(null)// 更新弹框回调
                    .show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Position 0 is always the fixed recommendation entry, followed by the home categories;
     * positions match label, tab and page positions.
     */
    private List<HomeCateBean> cats = new ArrayList<>();
    /**
     * Static, so every instance shares it; the label click listener and the page listener both
     * read and write it.
     */
    public static int lastLabelIndex;
    /**
     * Parallel to cats: fragment i is the page for label i.
     */
    ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Only the first setCateData call builds the tabs; later calls change nothing.
     */
    boolean isOne = true;

    @Override
    public void setCateData(List<HomeCateBean> tempList) {
        if (isOne) {
            isOne = false;

            HomeCateBean bean = new HomeCateBean();
            bean.setId(0);
            bean.setName("推荐");
            bean.setSelect(true);
            cats.clear();
            cats.add(bean);
            mFragments.clear();
            mFragments.add(new HomeSubOneFragmentNew2());

            List<String> titlelist = new ArrayList<>();
            titlelist.add("推荐");
            List<String> ids = new ArrayList<>();
            for (HomeCateBean temBean : tempList) {
                // Only categories with Is_home 2 become tabs. Example: ids 5, 6 and 7 with Is_home
                // 2, 1 and 2 give tabs for the recommendation, 5 and 7, with
                // HomeSubFragmentNew("5") and HomeSubFragmentNew("7").
                if (temBean.getIs_home() == 2) {
                    temBean.setSelect(false);
                    titlelist.add(temBean.getName());
                    mFragments.add(new HomeSubFragmentNew(temBean.getId()+""));
                    ids.add(temBean.getId()+"");
                    cats.add(temBean);

                }
            }
            // The keys start at 1 because tab 0 is the recommendation; the example above stores
            // HSF1=5 and HSF2=7.
            for (int i = 0; i < ids.size(); i++) {
                int j = i + 1;
                SPUtils.put("HSF" + j, ids.get(i));
            }

            cateAdapter.setData(cats);

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int pos) {
                    Log.i("HomeFragment", "当前界面" + pos);

                    // Clears every label, not only the last one, then highlights pos, so swiping
                    // several pages still leaves one label selected.
                    if (pos != lastLabelIndex) {
                        for (HomeCateBean freeBean : cats)
                            freeBean.setSelect(false);
                        cateAdapter.notifyItemChanged(lastLabelIndex, 101);
                        centerLayoutManager.smoothScrollToPosition(cateListview, new RecyclerView.State(), pos);
                        cats.get(pos).setSelect(true);
                        cateAdapter.notifyItemChanged(pos, 101);
                    }
                    lastLabelIndex = pos;
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });


            // Titles are built from cats in the same order as mFragments, so tab i shows page i.
            String[] mTitles = new String[cats.size()];
            for (int i = 0; i < cats.size(); i++) {
                mTitles[i] = cats.get(i).getName();
            }
            tabLayout.setViewPager(viewPager, mTitles, getActivity(), getChildFragmentManager(), mFragments);
            tabLayout.setCurrentTab(0);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // 读取剪贴板中的口令并解析
        getActivity().getWindow().getDecorView().post(() -> {
            pasteCommand = ClipboardUtils.paste();
            // Empty text is ignored. The clipboard is cleared only after setShareSave succeeds, so
            // the same text is sent again on every resume until then.
            if (null != pasteCommand && !pasteCommand.equals("")) {
                mPresenter.shareRead(pasteCommand);
            }
        });

    }

    /**
     * 粘贴板
     *
     * @param context
     */
    public void GangUpInvite(Context context) {

        // Looks only at the first item of a plain-text primary clip; an empty clipboard returns at
        // once.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
//判断剪贴板是否有内容
        if (cmb.hasPrimaryClip() == false) {
            return;
        }
        if (cmb.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            ClipData cdText = cmb.getPrimaryClip();
            //此处是TEXT文本信息
            ClipData.Item item = cdText.getItemAt(0);
            if (item.getText() != null) {
                String invitecode = item.getText().toString();
                if(invitecode.startsWith("￥")&&invitecode.endsWith("￥")){
                }

            }
        }
    }

    @Override
    public void onGranted() {
        // Same flow as getlocation, except the area name is not saved; any exception, such as a
        // null activity, is swallowed and location is not started.
        try {
            mInstance = AndroidLocationManager.getInstance(getActivity());
            mInstance.setOnLocationListener(new AndroidLocationManager.OnLocationListener() {
                @Override
                public void onResult(boolean isSuccess, AndroidLocationManager.LocationResultEntry locationResult) {
                    if (locationResult != null) {
                        SPUtils.put("LOG_Code", locationResult.getLongitude() + "");
                        SPUtils.put("LNG_Code", locationResult.getLatitude() + "");
                        mPresenter.getCityCode(locationResult.getLongitude() + "", locationResult.getLatitude() + "");
                    } else {
                        SPUtils.put("LOG_Code", "114.085947");
                        SPUtils.put("LNG_Code", "22.504538");
                        mPresenter.getCityCode("114.085947", "22.504538");
                    }
                }
            });
            mInstance.startLocation();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDenied(List<String> deniedPermission) {
        // Shows a toast only; the denied list is not used.
        Toast.makeText(getActivity(), "权限被禁用，请到设置里打开", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setGood(ShareGoodBean shareGoodBean) {
    // shareGoodBean itself must not be null. The share type, goods id and user id go to shareSave
    // only when both goods and user are present, and the reply comes back in setShareSave.
    ShareGoodBean.ShareGood json_data = shareGoodBean.getJson_data();
        if (json_data != null) {
            ShareGoodBean.ShareGood.GoodBean goods = json_data.getGoods();
            ShareGoodBean.ShareGood.UserBean user = json_data.getUser();
            if (goods != null && user != null)
                mPresenter.shareSave(String.valueOf(shareGoodBean.getType()), String.valueOf(goods.getId()), String.valueOf(user.getId()));
        }
    }

    @Override
    public void setShareSave(ShareGoodBean shareGoodBean) {
        // Shows the goods dialog, then clears the clipboard so the next onResume does not process
        // the same text again.
        if (shareGoodBean != null) {
            DialogUtil.goGoods(getActivity(), shareGoodBean);
            clipClear();
        }
    }

    private void clipClear() {
        // Runs the clear on the UI thread, whatever thread delivered the result.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardUtils.clear();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Text with a comma is handled first, so a matching URL that contains a comma still goes
        // to the scan-login screen.
        if (requestCode == REQUEST_CODE_SCAN) { // 二维码扫码标识返回
            if (intent != null && resultCode == Activity.RESULT_OK) {
                String result = intent.getExtras().getString("extra_string");
                Log.i("retrofit", result);
                if (!Utils.isEmpty(result) && result.contains(",")) {
                    Intent intent1 = new Intent(getActivity(), ScanAndLoginActivity.class);
                    // Limit -1 keeps empty fields: "a,b,c" gives type a and sign b, and "a," gives
                    // type a and an empty sign.
                    intent1.putExtra("type", result.split(",", -1)[0]);
                    intent1.putExtra("sign", result.split(",", -1)[1]);
                    startActivity(intent1);

                } else if (!Utils.isEmpty(result) && result.startsWith(HttpKey.O2O_LOAD_URL + "wap.php")) {
                    Intent intent1 = new Intent();
                    intent1.setClass(getActivity(), WebviewActivity.class);
                    intent1.putExtra("title", "");
                    intent1.putExtra("url", result);
                    startActivity(intent1);
                }
            }
        }

    }


    /**
     * Empty; this view has nothing to refresh.
     */
    @Override
    public void refreshView() {

    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {

    }
}
