/*
 * Draws a bitmap scaled to cover a box as wide as its ImageView's content width and as tall as a
 * height derived from that width, and resizes the view to match. The constructor switches the view
 * to MATRIX scaling and tries an early height fit. draw() builds or reuses a cached
 * scale-and-translate matrix, clips to the padded area, and fits the height once if the early try
 * failed. A widthRatio of 0 or a cleared view reference falls back to plain BitmapDrawable
 * drawing.
 */
package app.ads;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class FitImageDrawable extends BitmapDrawable {

    private Matrix scaleMatrix;
    private int lastBitmapWidth;
    private WeakReference<ImageView> imageViewRef;
    private boolean heightFitted;
    /**
     * Float.MAX_VALUE for either ratio means a value derived from the bitmap's own aspect is used
     * instead.
     */
    private float heightRatio;
    private float widthRatio;

    public FitImageDrawable(Resources res, Bitmap bitmap, ImageView target,
                            float widthRatio, float heightRatio) {
        super(res, bitmap);
        this.imageViewRef = new WeakReference<>(target);
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        target.setScaleType(ImageView.ScaleType.MATRIX);
        target.setImageMatrix(new Matrix());
        adjustViewHeight(target, bitmap, false);
    }

    /**
     * Returns the fraction of the vertical overflow applied as an upward shift; 0.5 centres the
     * bitmap. Without a set heightRatio, height/width is clamped to 1..1.5, so a square bitmap
     * gives 0.5 and a ratio of 2 gives 0.25, keeping more of the top.
     */
    private float computeVerticalOffset(int bmpW, int bmpH) {
        if (this.heightRatio != Float.MAX_VALUE) {
            return (1.0f - this.heightRatio) / 2.0f;
        }
        float ratio = (float) bmpH / bmpW;
        ratio = Math.max(1.0f, Math.min(1.5f, ratio));
        return 0.25f + (1.5f - ratio) / 2.0f;
    }

    /**
     * Box height is viewW times widthRatio, or times the bitmap's height/width when widthRatio is
     * Float.MAX_VALUE. For example, a 400x300 bitmap in an 800 px view gives 600.
     */
    private int scaledSize(int bmpW, int bmpH, int viewW) {
        float wr = this.widthRatio == Float.MAX_VALUE ? (float) bmpH / bmpW : this.widthRatio;
        return (int) (viewW * wr);
    }

    /**
     * Prefers a positive layout width over the measured width, then subtracts horizontal padding.
     * The result stays 0 while neither width is known.
     */
    private int getViewWidth(ImageView v) {
        int w = 0;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null) {
            w = lp.width;
        }
        if (w <= 0) {
            w = v.getWidth();
        }
        if (w > 0) {
            w -= v.getPaddingLeft() + v.getPaddingRight();
        }
        return w;
    }

    private Matrix computeMatrix(ImageView v, Bitmap bmp) {
        int bmpW = bmp.getWidth();
        // The cached matrix is rebuilt only when the bitmap width changes.
        if (scaleMatrix != null && bmpW == lastBitmapWidth) {
            return scaleMatrix;
        }
        int bmpH = bmp.getHeight();
        int viewW = getViewWidth(v);
        int viewH = scaledSize(bmpW, bmpH, viewW);
        if (bmpW > 0 && bmpH > 0 && viewW > 0 && viewH > 0) {
            if (scaleMatrix == null || bmpW != lastBitmapWidth) {
                scaleMatrix = new Matrix();
                float scale;
                float sx;
                float sy;

                // Cover scaling: a bitmap relatively wider than the box fits its height and is
                // centred horizontally; otherwise it fits the width and shifts up. For a box of
                // 800x600 and a bitmap of 400x800, scale is 2, overflow is 600-1600 = -1000, the
                // offset is 0.25, and sy = -250.
                if (bmpW * viewH >= viewW * bmpH) {
                    scale = (float) viewH / bmpH;
                    sx = (viewW - bmpW * scale) * 0.5f;
                    sy = 0.0f;
                } else {
                    scale = (float) viewW / bmpW;
                    sx = 0.0f;
                    sy = (viewH - bmpH * scale) * computeVerticalOffset(bmpW, bmpH);
                }
                scaleMatrix.setScale(scale, scale);
                scaleMatrix.postTranslate(sx, sy);
                lastBitmapWidth = bmpW;
            }
            return scaleMatrix;
        }
        return null;
    }

    private void drawScaled(Canvas canvas, ImageView v, Bitmap bmp) {
        Matrix m = computeMatrix(v, bmp);
        if (m != null) {
            int vPadding = v.getPaddingTop() + v.getPaddingBottom();
            int hPadding = v.getPaddingLeft() + v.getPaddingRight();
            if (vPadding > 0 || hPadding > 0) {
                canvas.clipRect(0, 0, v.getWidth() - hPadding, v.getHeight() - vPadding);
            }
            canvas.drawBitmap(bmp, m, getPaint());
        }
        if (!heightFitted) {
            adjustViewHeight(v, bmp, true);
        }
    }

    /**
     * Sets the layout height to the box height plus vertical padding. If the width or layout
     * params are missing, it returns before setting heightFitted, so draw keeps retrying.
     */
    private void adjustViewHeight(ImageView v, Bitmap bmp, boolean lateInit) {
        int viewW = getViewWidth(v);
        if (viewW <= 0) {
            return;
        }
        int targetH = scaledSize(bmp.getWidth(), bmp.getHeight(), viewW)
                + v.getPaddingTop() + v.getPaddingBottom();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (targetH != lp.height) {
            lp.height = targetH;
            v.setLayoutParams(lp);
        }
        if (lateInit) {
            heightFitted = true;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        ImageView v = null;
        if (imageViewRef != null) {
            v = imageViewRef.get();
        }
        if (widthRatio != 0.0f && v != null) {
            drawScaled(canvas, v, getBitmap());
        } else {
            super.draw(canvas);
        }
    }
}
