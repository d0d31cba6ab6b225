/*
 * Replacement for CityPicker 1.x (subset): row 0 shows the located city, row 1 the hot cities, then all
 * cities sorted by pinyin with a letter header at the first city of each letter.
 */
package com.zaaach.citypicker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocateState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CityListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<City> mCities;
    private final HashMap<String, Integer> letterIndexes = new HashMap<>();
    private final List<String> mHotCities = new ArrayList<>();
    private int locateState = LocateState.LOCATING;
    private String locatedCity;
    private OnCityClickListener onCityClickListener;

    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }

    public CityListAdapter(Context context, List<City> cities, String locatedCity) {
        mContext = context;
        mCities = new ArrayList<>(cities == null ? new ArrayList<City>() : cities);
        Collections.sort(mCities, new Comparator<City>() {
            @Override
            public int compare(City a, City b) {
                return letterOf(a).compareTo(letterOf(b)) != 0 ? letterOf(a).compareTo(letterOf(b))
                        : String.valueOf(a.getPinyin()).compareToIgnoreCase(String.valueOf(b.getPinyin()));
            }
        });
        if (!TextUtils.isEmpty(locatedCity)) {
            this.locatedCity = locatedCity;
            locateState = LocateState.SUCCESS;
        }
        letterIndexes.put("定位", 0);
        letterIndexes.put("热门", 1);
        for (int i = 0; i < mCities.size(); i++) {
            String letter = letterOf(mCities.get(i));
            if (!letterIndexes.containsKey(letter)) letterIndexes.put(letter, i + 2);
        }
    }

    static String letterOf(City city) {
        String py = city.getPinyin();
        if (TextUtils.isEmpty(py)) return "#";
        String l = py.substring(0, 1).toUpperCase(Locale.ROOT);
        return l.charAt(0) >= 'A' && l.charAt(0) <= 'Z' ? l : "#";
    }

    static TextView row(Context context) {
        TextView tv = new TextView(context);
        int p = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(p * 2, p, p, p);
        tv.setTextSize(15);
        tv.setTextColor(0xff333333);
        return tv;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        onCityClickListener = listener;
    }

    public void setHotCitys(List<String> hotCities) {
        mHotCities.clear();
        if (hotCities != null) mHotCities.addAll(hotCities);
        notifyDataSetChanged();
    }

    public void updateLocateState(int state, String city) {
        locateState = state;
        locatedCity = city;
        notifyDataSetChanged();
    }

    public int getLetterPosition(String letter) {
        Integer position = letterIndexes.get(letter);
        return position == null ? -1 : position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return Math.min(position, 2);
    }

    @Override
    public int getCount() {
        return mCities.size() + 2;
    }

    @Override
    public City getItem(int position) {
        return position < 2 ? null : mCities.get(position - 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void click(String name) {
        if (onCityClickListener != null) onCityClickListener.onCityClick(name);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The recycled view argument is ignored and a new row is built on every call, whereas the
        // library's adapter reuses the view it is given.
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView header = row(mContext);
        header.setTextSize(13);
        header.setTextColor(0xff999999);
        header.setBackgroundColor(0xfff4f4f4);
        box.addView(header);
        if (position == 0) {
            header.setText("定位城市");
            TextView tv = row(mContext);
            if (locateState == LocateState.SUCCESS) {
                tv.setText(locatedCity);
            } else if (locateState == LocateState.FAILED) {
                tv.setText("定位失败，点击重试");
            } else {
                tv.setText(TextUtils.isEmpty(locatedCity) ? "正在定位..." : locatedCity);
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (locateState == LocateState.SUCCESS) {
                        click(locatedCity);
                    } else if (onCityClickListener != null) {
                        onCityClickListener.onLocateClick();
                    }
                }
            });
            box.addView(tv);
        } else if (position == 1) {
            header.setText("热门城市");
            // Hot cities become plain rows of three text cells built here, where the library shows
            // them in a three-column grid with its own adapter.
            LinearLayout line = null;
            for (int i = 0; i < mHotCities.size(); i++) {
                if (i % 3 == 0) {
                    line = new LinearLayout(mContext);
                    box.addView(line);
                }
                final String name = mHotCities.get(i);
                TextView tv = row(mContext);
                tv.setGravity(Gravity.CENTER);
                tv.setText(name);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(name);
                    }
                });
                line.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        } else {
            final City city = getItem(position);
            String letter = letterOf(city);
            header.setText(letter);
            header.setVisibility(getLetterPosition(letter) == position ? View.VISIBLE : View.GONE);
            TextView tv = row(mContext);
            tv.setText(city.getName());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(city.getName());
                }
            });
            box.addView(tv);
        }
        return box;
    }
}
