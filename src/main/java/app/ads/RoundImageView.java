package app.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/** Still picture of an ad, with optional round corners. */
public class RoundImageView extends ImageView {
    private AdRecord record;
    private float radius;
    private final Path clip = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public void setParam(AdRecord record) {
        this.record = record;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void stop() {
        clearAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            clip.reset();
            clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
