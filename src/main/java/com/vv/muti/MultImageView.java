/*
 * Ad image view that plays multi-frame GIF bytes through android.graphics.Movie and falls back to
 * ImageView's normal drawing when there is nothing to decode. setData resets the clock, start and
 * stop switch between looping and a frozen first frame, and setRadius clips both kinds of drawing
 * to round corners. release stops playback and drops the movie, the record and the drawable.
 */
package com.vv.muti;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.widget.ImageView;

import app.ads.AdRecord;

/** Image view of an ad whose picture has several frames (GIF bytes), with optional round corners. */
public class MultImageView extends ImageView {
    private Movie movie;
    private AdRecord record;
    private String adId;
    private long start;
    private boolean running;
    private float radius;
    private final Path clip = new Path();

    public MultImageView(Context context) {
        super(context);
        // Movie needs a software layer to render reliably.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setParam(AdRecord record) {
        this.record = record;
    }

    public void setData(byte[] data, String adId, int mode) {
        this.adId = adId;
        movie = data == null ? null : Movie.decodeByteArray(data, 0, data.length);
        start = 0;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
    }

    public void release() {
        stop();
        movie = null;
        record = null;
        setImageDrawable(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is applied before either branch, so a plain drawable also gets round corners.
        // The path is rebuilt on every draw because the view's size can change.
        if (radius > 0) {
            clip.reset();
            clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        // A null movie, or data that decodes to zero size, is drawn as a normal ImageView.
        if (movie == null || movie.width() == 0 || movie.height() == 0) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        // start is set on the first draw even while stopped. If that draw happens at 1000 ms and
        // start() is called at 4000 ms with an 800 ms duration, play begins at frame (4000 - 1000)
        // % 800 = 600 ms, not at 0.
        if (start == 0) start = now;
        int dur = movie.duration() > 0 ? movie.duration() : 1000;
        // While stopped, frame 0 is always shown.
        movie.setTime(running ? (int) ((now - start) % dur) : 0);
        canvas.save();
        canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // Each draw schedules the next one only while running, so stop() ends the loop after the
        // current frame.
        if (running) invalidate();
    }
}
