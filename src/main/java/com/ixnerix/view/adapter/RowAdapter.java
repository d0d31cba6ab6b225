package com.ixnerix.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list or grid of one row layout per item: the rows of the added list adapters differ only in how an item fills its row.
 */
public abstract class RowAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected List<T> lists;
    private final int layout;

    protected RowAdapter(Context context, List<T> lists, int layout) {
        this.context = context;
        this.lists = lists;
        this.layout = layout;
    }

    public void refreshData(List<T> lists) {
        this.lists = lists;
        notifyDataSetChanged();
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
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        bind(view, lists.get(position), position, parent);
        return view;
    }

    /** Fills the row of one item. */
    protected abstract void bind(View view, T item, int position, ViewGroup parent);
}
