/*
 * Draws the drawable as dividers between the cells of a RecyclerView grid. getItemOffsets reserves
 * a gap to the right of and below each cell. It takes the column count from a GridLayoutManager,
 * or 1 for any other layout manager. onDraw paints the drawable into those gaps for each child on
 * screen. Both methods use the same width and height.
 */
package com.ixnerix.view.adapter.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid divider: the drawable (its intrinsic size, at least 1px) is drawn right of every cell but
 * the last in its row and below every cell but those of the last row.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int width, height;

    public GridItemDecoration(Context context, @DrawableRes int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
        // getIntrinsicWidth returns -1 for a drawable with no intrinsic size. The max turns that
        // into a 1px gap, and a missing drawable also gives 1.
        width = Math.max(1, divider == null ? 1 : divider.getIntrinsicWidth());
        height = Math.max(1, divider == null ? 1 : divider.getIntrinsicHeight());
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int span = spanCount(parent);
        int count = state.getItemCount();
        // A view that is being removed has position -1 and gets no gap.
        if (position < 0) {
            return;
        }
        // Example with span 3 and 7 items: position 2 is in the last column and gets no right gap.
        // The last row is (7-1)/3 = 2, so only position 6 gets no bottom gap.
        outRect.right = (position % span == span - 1) ? 0 : width;
        outRect.bottom = (position / span == (count - 1) / span) ? 0 : height;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            // The vertical strip runs down past the bottom by the gap height, so it meets the
            // horizontal strip at the corner.
            divider.setBounds(right, child.getTop(), right + width, bottom + height);
            divider.draw(c);
            // The horizontal strip runs from the cell's left edge to past the right gap, under
            // both the cell and its vertical strip.
            divider.setBounds(child.getLeft(), bottom, right + width, bottom + height);
            divider.draw(c);
        }
    }
}
