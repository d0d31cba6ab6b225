/* Replacement for CityPicker 1.x (subset): the list of search results (one city name per row). */
package com.zaaach.citypicker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaaach.citypicker.model.City;

import java.util.List;

public class ResultListAdapter extends BaseAdapter {
    private final Context mContext;
    private List<City> mCities;

    public ResultListAdapter(Context context, List<City> cities) {
        mContext = context;
        mCities = cities;
    }

    public void changeData(List<City> list) {
        mCities = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // In this stub, rows are plain TextViews from CityListAdapter.row, not rows inflated from
        // CityPicker's result layout. A recycled view that is not a TextView is replaced.
        TextView tv = view instanceof TextView ? (TextView) view : CityListAdapter.row(mContext);
        tv.setText(getItem(position).getName());
        return tv;
    }
}
