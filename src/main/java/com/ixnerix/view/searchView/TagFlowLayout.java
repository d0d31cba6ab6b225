/*
 * setAdapter stores the adapter, registers fill as its change callback and fills at once. fill
 * drops every child and adds one view per adapter item. Each tag's handlers read the listener
 * fields at the moment of the tap, so listeners set after setAdapter still take effect.
 */
package com.ixnerix.view.searchView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * FlowLayout filled from a TagAdapter, reporting taps and long presses on its tags.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private OnLongClickListener onLongClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        // The adapter must not be null, since its callback is set right away.
        this.adapter = adapter;
        adapter.setOnChanged(new Runnable() {
            @Override
            public void run() {
                fill();
            }
        });
        fill();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        onLongClickListener = listener;
    }

    private void fill() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = view(adapter, i);
            // Each tag keeps its own copy of the index it was built at.
            final int position = i;
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            tag.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Without a listener, the long press is left unconsumed by returning false.
                    if (onLongClickListener == null) {
                        return false;
                    }
                    onLongClickListener.onLongClick(v, position);
                    return true;
                }
            });
            addView(tag);
        }
    }

    /**
     * A generic helper that ties the wildcard adapter's item type to getView, so getItem's result
     * can be passed back without a cast.
     */
    private <T> View view(TagAdapter<T> a, int position) {
        return a.getView(this, position, a.getItem(position));
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnLongClickListener {
        void onLongClick(View view, int position);
    }
}
