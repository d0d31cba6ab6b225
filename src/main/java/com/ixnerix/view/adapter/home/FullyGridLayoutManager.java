package com.ixnerix.view.adapter.home;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid that takes the full height of all its rows and leaves scrolling to the enclosing list or
 * scroll view.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
