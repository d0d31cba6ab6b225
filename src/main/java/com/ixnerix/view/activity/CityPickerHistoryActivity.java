/*
 * Search screen opened by CityPickerActivity. With an empty query it lists the stored city history
 * from the SPUtils key myCityHistory, and with text it lists matches from DBManager.searchCity.
 * Both lists share one ResultListAdapter, and tapping an item returns its name under
 * KEY_PICKED_CITY. This screen only reads and clears the history; new entries are added by the
 * caller's backWithData after the result returns.
 */
package com.ixnerix.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnerix.R;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.model.util.Utils;
import com.zaaach.citypicker.adapter.ResultListAdapter;
import com.zaaach.citypicker.db.DBManager;
import com.zaaach.citypicker.model.City;

import java.util.ArrayList;
import java.util.List;

public class CityPickerHistoryActivity extends BaseActivity implements View.OnClickListener {
    public static final String KEY_PICKED_CITY = "picked_city";

    private ListView mResultListView;
    private ResultListAdapter mResultAdapter;
    private EditText searchBox;
    private ImageView clearBtn;

    private DBManager dbManager;
    /**
     * 搜索结果城市列表
     */
    private List<City> mResultCities;
    /**
     * Reused for history entries, and cleared and refilled each time a non-empty stored history is
     * read.
     */
    private List<City> mHistoryResultCities = new ArrayList<>();

    String city = "";
    @BindView(R.id.history_ll)
    LinearLayout historyLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_history_list);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        city = intent.getStringExtra("city");

        setStatusbar(true);

        dbManager = new DBManager(this);
        dbManager.copyDBFile();

        mResultAdapter = new ResultListAdapter(this, null);

        searchBox = (EditText) findViewById(R.id.et_search);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Emptying the text, including through the clear button, brings the history list
                // back.
                if (TextUtils.isEmpty(keyword)) {
                    clearBtn.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.VISIBLE);
                    String str = ""+ SPUtils.get("myCityHistory","");
                    Log.i("历史城市",str);
                    if(!Utils.isEmpty(str)){
                        mHistoryResultCities.clear();
                        // Example: "A,B" becomes two City items with only the name set, kept in
                        // stored order, which the caller writes newest first.
                        String[] city = str.split(",");
                        for(String c:city){
                            City temp = new City();
                            temp.setName(c);
                            mHistoryResultCities.add(temp);
                        }
                    }
                    if(null == mHistoryResultCities || mHistoryResultCities.size() == 0) {
                        historyLL.setVisibility(View.GONE);
                        mResultAdapter.changeData(new ArrayList<City>());
                    } else {
                        historyLL.setVisibility(View.VISIBLE);
                        mResultAdapter.changeData(mHistoryResultCities);
                    }
                } else {
                    historyLL.setVisibility(View.GONE);
                    clearBtn.setVisibility(View.VISIBLE);
                    mResultListView.setVisibility(View.VISIBLE);
                    // Each edit runs a new database search, and the header is hidden so the
                    // results are not labelled as history.
                    mResultCities = dbManager.searchCity(keyword);
                    // When nothing matches, the adapter is emptied.
                    if (null == mResultCities || mResultCities.size() == 0) {
                        mResultAdapter.changeData(new ArrayList<City>());
                    } else {
                        mResultAdapter.changeData(mResultCities);
                    }
                }
            }
        });
        mResultListView = (ListView) findViewById(R.id.listview_search_result);
        mResultListView.setAdapter(mResultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                backWithData(mResultAdapter.getItem(i).getName());
            }
        });
        // Assigned after the watcher is registered; the watcher fires only on later edits, by
        // which time clearBtn is set.
        clearBtn = (ImageView) findViewById(R.id.iv_search_clear);

        // Same parsing as in the watcher, run once so the history shows before the user types.
        String str = ""+ SPUtils.get("myCityHistory","");
        Log.i("历史城市",str);
        if(!Utils.isEmpty(str)){
            mHistoryResultCities.clear();
            String[] city = str.split(",");
            for(String c:city){
                City temp = new City();
                temp.setName(c);
                mHistoryResultCities.add(temp);
            }
        }
        if(null == mHistoryResultCities || mHistoryResultCities.size() == 0) {
            historyLL.setVisibility(View.GONE);
        } else {
            historyLL.setVisibility(View.VISIBLE);
            mResultAdapter.changeData(mHistoryResultCities);
        }
    }

    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("选择城市");
    }

    /**
     * Unlike CityPickerActivity, this does not write the history itself.
     */
    private void backWithData(String city) {
        Intent data = new Intent();
        data.putExtra(KEY_PICKED_CITY, city);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick({R.id.history_img,R.id.title_left_img, R.id.iv_search_clear})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_img:
                finish();
                break;
            case R.id.iv_search_clear:
                // Setting empty text fires afterTextChanged, which also hides the button and
                // restores the history list.
                searchBox.setText("");
                clearBtn.setVisibility(View.GONE);
                mResultCities = null;
                break;
            case R.id.history_img:
                // Clears the stored history, then hands the adapter the now-empty list so the
                // screen empties at once.
                SPUtils.put("myCityHistory","");
                historyLL.setVisibility(View.GONE);
                mHistoryResultCities.clear();
                mResultAdapter.changeData(mHistoryResultCities);
        }
    }
}
