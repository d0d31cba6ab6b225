/*
 * Lets the user pick a city and returns its name to the caller under KEY_PICKED_CITY. The list is
 * built in setHotAreas, either from a cached JSON copy in SPUtils or, when that cache is empty or
 * older than seven days, after asking FaXianPresenter for the areas. Tapping the search box opens
 * CityPickerHistoryActivity, whose result comes back through onActivityResult. Every pick, direct
 * or searched, ends in backWithData, which also moves the name to the front of the stored history.
 * The location entry in the list triggers a permission check and, once it is granted,
 * AndroidLocationManager updates the adapter with the located city.
 */
package com.ixnerix.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnerix.R;
import com.ixnerix.model.entity.home.HotAreasBean;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.model.util.ActivityUtils;
import com.ixnerix.model.util.Cn2Spell;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.home.FaXianContract;
import com.ixnerix.presenter.imp.home.FaXianPresenter;
import com.zaaach.citypicker.CheckPermissionsListener;
import com.zaaach.citypicker.adapter.CityListAdapter;
import com.zaaach.citypicker.adapter.ResultListAdapter;
import com.zaaach.citypicker.db.DBManager;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.utils.AndroidLocationManager;
import com.zaaach.citypicker.view.SideLetterBar;

import java.util.ArrayList;
import java.util.List;

public class CityPickerActivity extends BaseActivity implements View.OnClickListener, CheckPermissionsListener, FaXianContract.View {
    public static final String KEY_PICKED_CITY = "picked_city";
    /**
     * Request code for the location-permission dialog, checked in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 2333;
    /**
     * Request code for CityPickerHistoryActivity, checked in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_CITY = 1;
    /**
     * 是否隐藏所有城市
     */
    public static final Boolean HIDE_ALL_CITY = false ;

    private ListView mListView;
    private ListView mResultListView;
    private CityListAdapter mCityAdapter;
    private ResultListAdapter mResultAdapter;
    private SideLetterBar mLetterBar;
    private ViewGroup emptyView;
    private LinearLayout etSearchLL;
    private ImageView clearBtn;
    private TextView searchBox;
    private LinearLayout mSearchLayout;

    private DBManager dbManager;
    private CheckPermissionsListener mListener;
    private LinearLayout mLeftLayout;
    private FaXianContract.Presenter mPresenter;

    /**
     * 所有的城市列表
     */
    private List<City> mAllCities = new ArrayList<>();;
    private List<City> mResultCities = new ArrayList<>();

    String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // City name passed by the caller; it is handed to CityListAdapter in setHotAreas and is
        // null when the extra is absent.
        city = intent.getStringExtra("city");

        // Must follow setContentView so the title views exist.
        initTitileView();
        setStatusbar(true);

        mPresenter = new FaXianPresenter(this);

        dbManager = new DBManager(this);
        dbManager.copyDBFile();

        mResultAdapter = new ResultListAdapter(this, null);

        mListView = (ListView) findViewById(R.id.listview_all_city);
        mSearchLayout = (LinearLayout) findViewById(R.id.search_layout);

        TextView mOverlayTextView = (TextView) findViewById(R.id.tv_letter_overlay);
        mLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar);
        mLetterBar.setOverlay(mOverlayTextView);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The adapter exists only after setHotAreas has run, so letter taps before the
                // list loads are ignored.
                if (mCityAdapter == null) {
                    return;
                }
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });

        searchBox = (TextView) findViewById(R.id.et_search);
        etSearchLL = (LinearLayout) findViewById(R.id.et_search_ll);
        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation proceeds only when ActivityUtils.isFastClick returns true; the text
                // and its surrounding layout open the same search screen with the same request
                // code.
                if (!ActivityUtils.isFastClick()) {
                    return;
                }
                startActivityForResult(new Intent(CityPickerActivity.this, CityPickerHistoryActivity.class), REQUEST_CODE_PICK_CITY);
            }
        });
        etSearchLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ActivityUtils.isFastClick()) {
                    return;
                }
                startActivityForResult(new Intent(CityPickerActivity.this, CityPickerHistoryActivity.class), REQUEST_CODE_PICK_CITY);
            }
        });
        emptyView = (ViewGroup) findViewById(R.id.empty_view);

        mResultListView = (ListView) findViewById(R.id.listview_search_result);
        mResultListView.setAdapter(mResultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                backWithData(mResultAdapter.getItem(i).getName());
            }
        });

        clearBtn = (ImageView) findViewById(R.id.iv_search_clear);
        // The clear button is wired here by hand, while the two title controls are wired through
        // the @OnClick binding; all three land in onClick.
        clearBtn.setOnClickListener(this);

        if (HIDE_ALL_CITY) {
            mSearchLayout.setVisibility(View.GONE);
            mLetterBar.setVisibility(View.GONE);
        }

        // 缓存为空或超过 7 天时重新请求城市列表
        if("".equals(SPUtils.get("citys","")) ||
                (System.currentTimeMillis()-Long.parseLong(""+SPUtils.get("citysTime", "0")))>7*24*3600*1000){
            // Seven days is 7*24*3600*1000 = 604,800,000 ms, which fits in an int before the
            // subtraction promotes it to long; a cache stamped 8 days ago gives 691,200,000 and
            // triggers this request. A missing timestamp defaults to "0", so the elapsed time
            // equals the current epoch time and also triggers it.
            mPresenter.getHotAreas(null,"2");
        }else {
            // The cached JSON is parsed back into HotAreasBean objects; a null or empty result
            // leaves the list unbuilt, so the letter bar and location stay inactive.
            List<HotAreasBean> resultList = Utils.parseObjectToListEntry(SPUtils.get("citys","")+"",HotAreasBean.class);
            if(resultList!=null&&resultList.size()>0)
                setHotAreas(resultList);
        }
    }

    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("选择城市");
    }

    /**
     * Example: with stored history "A,B,C" and city "B", the new value is "B,A,C", because the
     * pick goes first and its old entry and any empty items are skipped. An empty history splits
     * into one empty item, so the result is just the city. The list has no length cap.
     */
    private void backWithData(String city) {
        Intent data = new Intent();
        data.putExtra(KEY_PICKED_CITY, city);
        setResult(RESULT_OK, data);
        String history = ""+ SPUtils.get("myCityHistory","");
        StringBuilder sb = new StringBuilder();
        sb.append(city);
        for (String item : history.split(",")) {
            if (!item.equals("") && !item.equals(city))
                sb.append(",").append(item);
        }
        Log.i("历史城市",sb.toString()+"添加");
        SPUtils.put("myCityHistory",sb.toString());
        finish();
    }

    @OnClick({R.id.title_left_img, R.id.title_left_but})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
            case R.id.iv_search_clear:
                searchBox.setText("");
                clearBtn.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                mResultCities = null;
                break;
        }
    }

    @Override
    public void onGranted() {
        // The manager is kept in mInstance, and startLocation is called on the same instance that
        // holds the listener.
        AndroidLocationManager instance = AndroidLocationManager.getInstance(this);
        mInstance = instance;
        instance.setOnLocationListener(new AndroidLocationManager.OnLocationListener() {
            @Override
            public void onResult(boolean state, AndroidLocationManager.LocationResultEntry response) {
                // A null response counts as a failed lookup, and the adapter then shows the
                // relocate label instead of a city name.
                if (response != null) {
                    // Both branches use mCityAdapter, so this path expects setHotAreas to have
                    // created it already.
                    mCityAdapter.updateLocateState(888, response.getCity());
                } else {
                    mCityAdapter.updateLocateState(111, "重新定位");
                }
            }
        });
        mInstance.startLocation();
    }

    AndroidLocationManager mInstance;
    @Override
    public void onDenied(List<String> deniedPermissions) {
        Toast.makeText(this, "权限被禁用，请到设置里打开", Toast.LENGTH_SHORT).show();
        // This also expects the adapter to exist; the state code and a null city are passed to the
        // adapter unchanged.
        mCityAdapter.updateLocateState(666, null);
    }

    protected final String[] neededPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * The listener is stored in mListener because the system answers later, in
     * onRequestPermissionsResult. If any permission is missing, the whole array is requested
     * again, not only the missing ones; if none is missing, onGranted runs at once.
     */
    public void requestPermissions(Activity activity, String[] permissions, CheckPermissionsListener listener) {
        if (activity == null) {
            return;
        }
        this.mListener = listener;
        List<String> deniedPermissions = findDeniedPermissions(activity, permissions);
        if (!deniedPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        } else {
            mListener.onGranted();
        }
    }

    /**
     * 获得申请被拒绝的权限
     *
     * @param activity    Activity
     * @param permissions 权限
     */
    private List<String> findDeniedPermissions(Activity activity, String... permissions) {
        // Returns the permissions not yet granted, in input order; an empty array gives an empty
        // list.
        List<String> denyPermissions = new ArrayList<>();
        for (String value : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, value) != PackageManager.PERMISSION_GRANTED) {
                denyPermissions.add(value);
            }
        }
        return denyPermissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass call above; permissions[i] pairs with
        // grantResults[i], and one denial is enough to take the onDenied path.
        if (requestCode == REQUEST_CODE) {
            List<String> deniedPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            if (deniedPermissions.size() > 0) {
                mListener.onDenied(deniedPermissions);
            } else {
                mListener.onGranted();
            }
        }
    }

    protected void setStatusBar(int color) {
        // Window.setStatusBarColor exists from API 21 on; older devices keep their current status
        // bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(color);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return leaves this screen open. CityPickerHistoryActivity returns the name
        // under the same "picked_city" key, and passing it through backWithData here is what
        // records it in the history.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_CITY) {
                backWithData(data.getStringExtra("picked_city"));
            }
        }
    }

    @Override
    public void setHotAreas(List<HotAreasBean> list) {
        // The list is rebuilt from scratch on each call, so a second delivery replaces the first
        // instead of appending to it. Each City takes its display name from getArea, while its
        // pinyin is derived from getText.
        mAllCities.clear();
        List<String> hotCities = new ArrayList<>();
        for (HotAreasBean bean:list){
            City city = new City();
            city.setName(bean.getArea());
            city.setPinyin(Cn2Spell.getPinYin(bean.getText()));
            mAllCities.add(city);
            // Only is_hot equal to 1 marks a hot city, and hot entries also stay in the full list.
            if(bean.getIs_hot()==1)
                hotCities.add(bean.getArea());
        }

        mCityAdapter = new CityListAdapter(this, mAllCities,city);
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                backWithData(name);
            }

            @Override
            public void onLocateClick() {
                mCityAdapter.updateLocateState(111, null);
                requestPermissions(CityPickerActivity.this, neededPermissions, CityPickerActivity.this);
            }
        });
        mCityAdapter.setHotCitys(hotCities);

        mListView.setAdapter(mCityAdapter);
        // Below API 23 location permissions are granted at install, so location starts
        // immediately; from API 23 on the runtime check runs first.
        if (Build.VERSION.SDK_INT < 23) {
            onGranted();
        } else {
            requestPermissions(CityPickerActivity.this, neededPermissions, CityPickerActivity.this);
        }
    }

    /**
     * Ignores the passed presenter, because mPresenter is created directly in onCreate.
     */
    @Override
    public void setPresenter(FaXianContract.Presenter presenter) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
