/*
 * Cycles a TextSwitcher through a list of strings on a timer. The timer is a single reusable
 * Runnable posted to the view's own message queue. bindData copies the list. startSwitch shows the
 * first entry at once and schedules the Runnable, which advances the index modulo the list size
 * and reposts itself while at least two entries exist. Attach and detach cancel and reschedule it,
 * so no loop runs while the view is off-window. The text views come from a factory installed in
 * code when the view has no children of its own.
 */
package com.ixnerix.view.wighet;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.AnimRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Notice marquee: shows the bound texts one after another, switching every interval ms, in a
 * loop. Binding new data and starting again replaces the previous run.
 */
public class CustomTextSwitcher extends TextSwitcher {
    private final List<String> data = new ArrayList<>();
    private int index = 0;
    private long interval = 3000;
    /**
     * The loop continues only with two or more entries; with 0 or 1 it stops after the first tick.
     * With three entries, index goes 0, 1, 2, 0, one step every interval ms.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                index = (index + 1) % data.size();
                setText(data.get(index));
                postDelayed(this, interval);
            }
        }
    };

    public CustomTextSwitcher(Context context) {
        this(context, null);
    }

    public CustomTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A view built in code never gets onFinishInflate, so the factory is installed here. For
        // an inflated view, onFinishInflate decides instead.
        if (attrs == null) {
            installFactory();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A switcher declared in XML with its own TextViews keeps them. The factory is added only
        // when there are no children, because a ViewSwitcher refuses more than two children.
        if (getChildCount() == 0) {
            installFactory();
        }
    }

    private void installFactory() {
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(getContext());
                tv.setSingleLine(true);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv.setTextColor(0xFF333333);
                return tv;
            }
        });
    }

    public CustomTextSwitcher setInAnimation(@AnimRes int animRes) {
        setInAnimation(getContext(), animRes);
        return this;
    }

    public CustomTextSwitcher setOutAnimation(@AnimRes int animRes) {
        setOutAnimation(getContext(), animRes);
        return this;
    }

    public CustomTextSwitcher bindData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        return this;
    }

    public void startSwitch(long intervalMs) {
        // setCurrentText below needs child views, so a factory is installed here if none exists
        // yet.
        if (getChildCount() == 0) {
            installFactory();
        }
        interval = intervalMs;
        // Any pending tick is cancelled first, so a second startSwitch does not run two loops side
        // by side.
        removeCallbacks(next);
        index = 0;
        // The first entry appears without the switch animation. An empty list shows empty text,
        // and the tick posted next then does nothing.
        setCurrentText(data.isEmpty() ? "" : data.get(0));
        postDelayed(next, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After reattaching, the loop resumes from the current index rather than entry 0. Removing
        // first avoids a doubled loop.
        removeCallbacks(next);
        if (data.size() > 1) {
            postDelayed(next, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
