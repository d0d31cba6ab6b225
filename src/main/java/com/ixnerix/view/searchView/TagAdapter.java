/*
 * Holds a list and builds one view per item. TagFlowLayout registers its callback through
 * setOnChanged, so notifyDataChanged does nothing before the adapter is attached, and setData
 * shows nothing new until notifyDataChanged runs.
 */
package com.ixnerix.view.searchView;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout; notifyDataChanged() rebuilds them.
 */
public abstract class TagAdapter<T> {
    private List<T> data;
    private Runnable onChanged;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setData(List<T> data) {
        this.data = data;
    }

    public void notifyDataChanged() {
        if (onChanged != null) {
            onChanged.run();
        }
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }
}
