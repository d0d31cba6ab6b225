package com.ixnerix.view.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnerix.R;
import com.ixnerix.model.entity.mine.VipSubBodyBean;

import java.util.List;

/**
 * VIP benefit cells of VipFragment: title, text, and a "说明" mark on cells that open an
 * explanation when tapped.
 */
public class CustomGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<VipSubBodyBean> lists;

    public CustomGridViewAdapter(Context context, List<VipSubBodyBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_custom_grid_view_adapter, parent, false);
        }
        VipSubBodyBean bean = lists.get(position);
        ((TextView) view.findViewById(R.id.title_tv)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.body_tv)).setText(bean.getBody());
        view.findViewById(R.id.tv_desc).setVisibility(bean.isShowSM() ? View.VISIBLE : View.GONE);
        return view;
    }
}
