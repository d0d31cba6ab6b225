/*
 * Replacement for SmartRefreshLayout 1.x (subset): wraps one content view, shows a header above it when
 * pulled down (refresh) and a footer below it when pulled up at the end (load more). Default header and
 * footer are {@link ClassicsHeader} / {@link ClassicsFooter}.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    protected RefreshHeader mHeader;
    protected RefreshFooter mFooter;
    protected View mContent;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mNoMoreData = false;
    protected RefreshState mState = RefreshState.None;
    protected int mSpinner;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private boolean mDragDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getRefreshHeader();
        getRefreshFooter();
    }

    private View content() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                if (!(c instanceof RefreshHeader) && !(c instanceof RefreshFooter)) {
                    mContent = c;
                    break;
                }
            }
        }
        return mContent;
    }

    private boolean isInternal(View v) {
        return (mHeader != null && v == mHeader.getView()) || (mFooter != null && v == mFooter.getView());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int ph = getPaddingTop() + getPaddingBottom();
        int pw = getPaddingLeft() + getPaddingRight();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxW = 0;
        int contentH = 0;
        View content = content();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = child.getLayoutParams();
            int cw = getChildMeasureSpec(widthMeasureSpec, pw, lp.width);
            if (child == content && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                int h = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - ph);
                child.measure(cw, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            } else if (child == content) {
                child.measure(cw, getChildMeasureSpec(heightMeasureSpec, ph, lp.height));
            } else {
                child.measure(cw, unspecified);
            }
            if (child == content) contentH = child.getMeasuredHeight();
            maxW = Math.max(maxW, child.getMeasuredWidth());
        }
        setMeasuredDimension(resolveSize(maxW + pw, widthMeasureSpec), resolveSize(contentH + ph, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mSpinner;
        View content = content();
        int contentH = 0;
        if (content != null && content.getVisibility() != GONE) {
            contentH = content.getMeasuredHeight();
            content.layout(left, top, left + content.getMeasuredWidth(), top + contentH);
        }
        if (mHeader != null) {
            View h = mHeader.getView();
            h.layout(left, top - h.getMeasuredHeight(), left + h.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            View f = mFooter.getView();
            f.layout(left, top + contentH, left + f.getMeasuredWidth(), top + contentH + f.getMeasuredHeight());
        }
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != content && !isInternal(c) && c.getVisibility() != GONE) {
                c.layout(left, getPaddingTop(), left + c.getMeasuredWidth(), getPaddingTop() + c.getMeasuredHeight());
            }
        }
    }

    private static boolean canScroll(View v, int direction) {
        if (v == null || v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (canScroll(g.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    private int defaultExtent() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    private int headerHeight() {
        int h = mHeader == null ? 0 : mHeader.getView().getMeasuredHeight();
        return h > 0 ? h : defaultExtent();
    }

    private int footerHeight() {
        int h = mFooter == null ? 0 : mFooter.getView().getMeasuredHeight();
        return h > 0 ? h : defaultExtent();
    }

    private boolean loadMoreAllowed() {
        return mEnableLoadMore && !mNoMoreData;
    }

    /**
     * Here load more starts only from a pull-up past the touch slop or from autoLoadMore. The real
     * library, by default, also starts it by itself once the content is scrolled to its end.
     */
    private boolean startDrag(float dy) {
        if (mState != RefreshState.None) return false;
        if (dy > mTouchSlop && mEnableRefresh && !canScroll(content(), -1)) {
            mDragDown = true;
        } else if (dy < -mTouchSlop && loadMoreAllowed() && !canScroll(content(), 1)) {
            mDragDown = false;
        } else {
            return false;
        }
        getRefreshHeader();
        getRefreshFooter();
        mDragging = true;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mDragging || startDrag(ev.getY() - mDownY);
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !startDrag(ev.getY() - mDownY)) return true;
                float dy = (ev.getY() - mDownY) / 2;
                if (mDragDown) {
                    moveSpinner(Math.max(0, (int) dy));
                    setState(mSpinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    moveSpinner(Math.min(0, (int) dy));
                    setState(-mSpinner >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else if (mState == RefreshState.ReleaseToLoad) {
                        startLoadMore();
                    } else {
                        setState(RefreshState.None);
                        moveSpinner(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * The new offset takes effect at once through a fresh layout; the real library animates the
     * spinner when a pull is released, when a refresh or load starts, and when a finish returns it
     * to rest.
     */
    protected void moveSpinner(int spinner) {
        if (mSpinner != spinner) {
            mSpinner = spinner;
            requestLayout();
            invalidate();
        }
    }

    protected void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mHeader != null) mHeader.onStateChanged(this, old, state);
        if (mFooter != null) mFooter.onStateChanged(this, old, state);
    }

    protected void startRefresh() {
        getRefreshHeader();
        setState(RefreshState.Refreshing);
        moveSpinner(headerHeight());
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    protected void startLoadMore() {
        getRefreshFooter();
        setState(RefreshState.Loading);
        moveSpinner(-footerHeight());
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    /**
     * Starts the refresh at once, with no pull-down animation or delay, unlike the real library,
     * which animates the header open first.
     */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !loadMoreAllowed()) return false;
        startLoadMore();
        return true;
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) removeView(mHeader.getView());
        mHeader = header;
        if (header != null) {
            View v = header.getView();
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            addView(v, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) removeView(mFooter.getView());
        mFooter = footer;
        if (footer != null) {
            View v = footer.getView();
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            footer.setNoMoreData(mNoMoreData);
        }
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        if (mHeader == null) setRefreshHeader(new ClassicsHeader(getContext()));
        return mHeader;
    }

    @Override
    public RefreshFooter getRefreshFooter() {
        if (mFooter == null) setRefreshFooter(new ClassicsFooter(getContext()));
        return mFooter;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        if (noMoreData && mState == RefreshState.Loading) finishLoadMore(true); // as 1.1: "no more data" ends a running load
        mNoMoreData = noMoreData;
        if (mFooter != null) mFooter.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) mEnableLoadMore = listener != null;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * success is ignored here, and RefreshFinish passes straight to None with the content snapped
     * back. The real library hands success to the header so it can show a failed result, keeps the
     * finished state up for the delay the header asks for, then animates back.
     */
    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            setState(RefreshState.None);
            moveSpinner(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefreshWithNoMoreData() {
        finishRefresh(true);
        return setNoMoreData(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * As in finishRefresh, success is ignored and the footer's finished state is not held for any
     * delay, unlike the real library.
     */
    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            setState(RefreshState.None);
            moveSpinner(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    public boolean isNoMoreData() {
        return mNoMoreData;
    }
}
