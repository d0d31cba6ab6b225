/* Replacement for NiceImageView (subset): an ImageView clipped to rounded corners or a circle. */
package com.shehuan.niv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NiceImageView extends ImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mCornerRadius;
    private boolean mIsCircle;

    public NiceImageView(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, no XML attributes for circle shape, corner radius or borders are read,
     * so only the setters change the shape.
     */
    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** @param cornerRadius radius in dp */
    public void setCornerRadius(int cornerRadius) {
        mCornerRadius = cornerRadius * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void isCircle(boolean isCircle) {
        mIsCircle = isCircle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCornerRadius <= 0 && !mIsCircle) {
            super.onDraw(canvas);
            return;
        }
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        if (mIsCircle) {
            mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            mPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
