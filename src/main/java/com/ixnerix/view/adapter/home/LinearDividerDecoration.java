/*
 * Spaces the rows of a vertical RecyclerView with a drawable divider. getItemOffsets pushes every
 * row except adapter position 0 down by the drawable's intrinsic height. onDraw then paints the
 * drawable in that gap, above each such row and across the list's width inside its padding.
 */
package com.ixnerix.view.adapter.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class LinearDividerDecoration  extends RecyclerView.ItemDecoration{
    /**
     * The divider's intrinsic height sets both the gap and the painted band, so it must be
     * positive for anything to show.
     */
    private Drawable mDriver;

    public LinearDividerDecoration(Context context, int darwableRes){
        mDriver = ContextCompat.getDrawable(context, darwableRes);
    }
    /**
     * 调整view的偏移量
     * @param outRect
     * @param view
     * @param parent
     * @param state
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Example: with a 2-pixel drawable, row 1 starts 2 pixels below row 0, and row 0 gets no
        // top gap.
        int pos = parent.getChildAdapterPosition(view);
        if(pos != 0){
            outRect.top = mDriver.getIntrinsicHeight();
        }
    }

    /**
     * 跟getItemOffsets一起，给位置调整之后的部分进行上色
     * @param c
     * @param parent
     * @param state
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The rectangle is reused for every child. Left and right are fixed to the inner width,
        // and the top and bottom are set per child.
        int childCount = parent.getChildCount();
        Rect temp = new Rect();
        temp.left= parent.getPaddingLeft();
        temp.right= parent.getWidth()-parent.getPaddingRight();
        // Skips adapter item 0, matching getItemOffsets, which gives no gap to item 0.
        for(int i=0; i<childCount; i++){
            final View child=parent.getChildAt(i);
            if(parent.getChildAdapterPosition(child) == 0) continue;
            // The band ends at the child's top and reaches up by the divider height, which is the
            // gap the offset made.
            temp.bottom = child.getTop();
            temp.top=temp.bottom-mDriver.getIntrinsicHeight();
            mDriver.setBounds(temp);
            mDriver.draw(c);
        }
    }
}
