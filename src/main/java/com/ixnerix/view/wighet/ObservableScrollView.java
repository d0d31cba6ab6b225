/*
 * Uses onScrollChanged to drive one listener with two signals. onShow fires only when the
 * "scrolled past one screen" state flips. onLoadMore fires once per load, guarded by a loading
 * flag that setLoadMoreComplete clears. setCanLoadMore turns the load signal off entirely.
 */
package com.ixnerix.view.wighet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports reaching its bottom (once, until setLoadMoreComplete) and whether it is
 * scrolled down more than one screen (for a back-to-top button).
 */
public class ObservableScrollView extends ScrollView {
    private OnLoadMoreListener listener;
    private boolean canLoadMore = true;
    private boolean loading = false;
    /**
     * The Boolean is boxed so that null means nothing has been reported yet; the first scroll
     * event then always reports the current state.
     */
    private Boolean shown;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setLoadMoreComplete() {
        loading = false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        // With a view 1000px tall, t = 1001 reports true, and scrolling back to t = 1000 reports
        // false.
        boolean show = t > getHeight();
        if (shown == null || shown != show) {
            shown = show;
            listener.onShow(show);
        }
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        // Fires only on a downward scroll (t > oldt) once the visible bottom reaches the child's
        // height. With height 1000, no padding and a child 3000px tall, it triggers at t >= 2000.
        // Further bottom hits are ignored until setLoadMoreComplete.
        if (child != null && canLoadMore && !loading && t > oldt
                && t + getHeight() - getPaddingTop() - getPaddingBottom() >= child.getMeasuredHeight()) {
            loading = true;
            listener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();

        void onShow(boolean isShow);
    }
}
