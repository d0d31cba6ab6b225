/*
 * Decodes GIF bytes with android.graphics.Movie and loops the animation by redrawing itself. It
 * picks the frame from the time elapsed since the first draw and stretches that frame to the
 * view's size.
 */
package com.vv.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

/** Plays an animated GIF given as bytes. */
public class GifMovieView extends View {
    private Movie movie;
    private long start;
    private boolean paused;

    public GifMovieView(Context context) {
        super(context);
        // Movie is drawn into a software layer because hardware-accelerated canvases do not
        // reliably render it.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setByteData(byte[] data) {
        movie = data == null ? null : Movie.decodeByteArray(data, 0, data.length);
        start = 0;
        requestLayout();
        invalidate();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() == 0 || movie.height() == 0) return;
        long now = SystemClock.uptimeMillis();
        // The clock starts at the first draw after new data, not when setByteData is called.
        if (start == 0) start = now;
        // A zero duration falls back to a 1000 ms loop. With a duration of 800 and 2500 ms
        // elapsed, the frame at 2500 % 800 = 100 ms is shown.
        int dur = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((now - start) % dur));
        canvas.save();
        // Width and height are scaled separately, so the aspect ratio is not kept: a 100x50 GIF in
        // a 300x300 view is scaled by 3 and 6.
        canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // Pausing freezes the current frame but leaves start unchanged, so on resume the animation
        // jumps ahead by the time spent paused.
        if (!paused) invalidate();
    }
}
