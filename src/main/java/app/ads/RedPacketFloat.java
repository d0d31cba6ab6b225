/*
 * Shows one draggable floating red-packet image near the bottom-right of the current Activity's
 * decor view, and turns a tap on it into a new, randomly chosen red-packet request. A single
 * instance lives in a static field. show() closes any previous float, adds a DetachAwareLayout,
 * fetches the image on an AsyncTask, and lays out a GIF or bitmap with an optional close button.
 * Touches drag the float within the screen, and a quick release opens it on the main-looper
 * handler. close() undoes all of this and clears the instance; a detach of the layout triggers it
 * too.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv.gif.GifMovieView;

import java.util.ArrayList;
import java.util.Arrays;

public class RedPacketFloat implements View.OnTouchListener {
    /**
     * Shared instance. close() sets it to null and show() sets it back, so getInstance after a
     * close builds a new instance bound to the new context.
     */
    private static RedPacketFloat line;
    ImageView coverView;
    GifMovieView gifView;
    DetachAwareLayout redView;
    ImageView closeView;
    private Context context;
    /**
     * Null when the context is not an Activity; rootView then stays null and show() adds nothing.
     */
    private Activity activity;
    private ViewGroup rootView;
    private AsyncTask<String, Void, byte[]> loadTask;
    /**
     * Request info for the current float. width 0 adds the close button and extra room, and height
     * 1 closes the float after a tap.
     */
    private AdRequestInfo adInfo;
    private RedPacketListener listener;
    private int imageWidth;
    private int imageHeight;
    private long downTime;
    private long upTime;
    private int screenWidth, screenHeight;
    /**
     * Finger position inside the float at ACTION_DOWN, used as the grab offset while dragging.
     */
    int downX;
    int downY;
    boolean moved;
    private Handler handler;

    private RedPacketFloat(Context ctx) {
        this.context = ctx;
        if (ctx instanceof Activity) {
            this.activity = (Activity) ctx;
        }
        if (this.activity != null) {
            this.rootView = (ViewGroup) activity.getWindow().getDecorView();
        }
        this.loadTask = null;
    }

    /**
     * Creates the instance lazily with the first context passed; later contexts are ignored until
     * close() clears it.
     */
    public static RedPacketFloat getInstance(Context ctx) {
        if (line == null) {
            line = new RedPacketFloat(ctx);
        }
        return line;
    }

    private void loadImage(AdInfo adInfo) {
        cancelLoad();
        loadTask = new AsyncTask<String, Void, byte[]>() {
            @Override
            protected void onPostExecute(byte[] bytes) {
                // A failed download only clears the task, so the empty layout added by show()
                // stays until the float is closed.
                if (bytes == null) {
                    cancelLoad();
                } else {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // Decodes bounds only, so the image size is known without allocating a bitmap;
                    // showImage sizes the float from it.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
                    imageWidth = opts.outWidth;
                    imageHeight = opts.outHeight;
                    byte[] img = Arrays.copyOf(bytes, bytes.length);
                    showImage(adInfo, img);
                    super.onPostExecute(bytes);
                }
            }

            @Override
            protected byte[] doInBackground(String... urls) {
                return HttpClient.getInstance().getBytes(context, urls[0], "0", 1);
            }
        };
        loadTask.execute(adInfo.url);
    }

    /**
     * The parameter adInfo (an AdInfo, which supplies the URL) shadows the field this.adInfo (an
     * AdRequestInfo), and the field decides the close button and margins.
     */
    private void showImage(AdInfo adInfo, byte[] bytes) {
        cancelLoad();
        int w = imageWidth;
        int h = imageHeight;
        float ratio = (float) w / h;
        // Width is capped at two-thirds of the screen while keeping the aspect. On a 1080 px
        // screen the cap is 1080/3*2 = 720, so a 900x300 image becomes 720x240.
        if (w > screenWidth / 3 * 2) {
            w = screenWidth / 3 * 2;
            h = (int) (w / ratio);
        }
        // With width 0, 20 dp is added on both axes for the close button, and the float sits 50 dp
        // higher.
        if (this.adInfo != null && this.adInfo.width == 0) {
            int gap = AppUtils2.getInstance().dipToPixels(20, context);
            h += gap;
            w += gap;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
        // The float is anchored to the right edge and the bottom of the screen.
        int leftMargin = screenWidth - w;
        int topMargin;
        if (this.adInfo != null && this.adInfo.width == 0) {
            int pad = AppUtils2.getInstance().dipToPixels(50, context);
            topMargin = screenHeight - h - pad;
        } else {
            topMargin = screenHeight - h;
        }
        lp.leftMargin = leftMargin;
        lp.topMargin = topMargin;
        redView.setLayoutParams(lp);
        redView.setOnTouchListener(this);
        if (AppUtils2.getInstance().isGifFile(adInfo.url)) {
            gifView = new GifMovieView(context);
            gifView.setByteData(bytes);
            redView.addView(gifView);
        } else {
            coverView = new ImageView(context);
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            coverView.setBackground(new BitmapDrawable(bmp));
            redView.addView(coverView);
        }
        if (this.adInfo != null && this.adInfo.width == 0) {
            addCloseButton(redView, false);
        }
    }

    private void initHandler() {
        handler = new Handler(context.getMainLooper());
    }

    private void onRedPacketOpened() {
        // The stored config works as a one-shot switch. An open runs only while it is enabled,
        // then disables it and saves it back; showRandomAd enables it again before the next
        // request.
        AdInfo cfg = (AdInfo) AdManager.getInstance().get(context, AdConstants.redPacketKey);
        if (cfg == null || !cfg.enabled) {
            return;
        }
        if (listener != null) {
            listener.onOpen();
        }
        cfg.enabled = false;
        AdManager.getInstance().put(context, AdConstants.redPacketKey, cfg);
        showRandomAd();
    }

    public void close() {
        Log.i("req", "over->ff");
        // Stops any pending download first, so its callback cannot add views after the float is
        // gone.
        cancelLoad();
        if (listener != null) {
            listener.onClose();
            listener = null;
        }
        if (gifView != null) {
            gifView.setPaused(true);
            gifView = null;
        }
        if (coverView != null) {
            AppUtils2.getInstance().recycleImage(coverView);
            coverView = null;
        }
        if (redView != null) {
            redView.removeAllViews();
            redView.setOnTouchListener(null);
            if (rootView != null) {
                try {
                    // Removes the layout only while it is still attached; when close() runs from
                    // the detach callback, the layout is already detached.
                    if (!redView.isDetached()) {
                        redView.setClear(true);
                        rootView.removeView(redView);
                    }
                } catch (Exception ignored) {
                }
            }
            redView = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        line = null;
    }

    public void addCloseButton(final ViewGroup parent, boolean center) {
        closeView = new ImageView(context);
        try {
            // The close icon comes from PlaceholderImages. ImageView.setAlpha(int) takes 0-255, so
            // 20 makes the icon very faint.
            byte[] cover = PlaceholderImages.getInstance().getData();
            Bitmap bmp = BitmapFactory.decodeByteArray(cover, 0, cover.length);
            closeView.setImageBitmap(bmp);
            closeView.setAlpha(20);
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RedPacketFloat.this.close();
                }
            });
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    AppUtils2.getInstance().dipToPixels(20, context),
                    AppUtils2.getInstance().dipToPixels(20, context));
            // When center is true, the button goes to the bottom centre; otherwise it goes to the
            // top right.
            if (center) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            }
            parent.addView(closeView, lp);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    public void show(AdInfo adInfo, AdRequestInfo info, RedPacketListener listener) {
        // Resets the guard that showRandomAd uses to block a second request.
        AdManager.getInstance().put(context, "redOpen", "false");
        close();
        line = this;
        if (rootView == null) return;
        redView = new DetachAwareLayout(context);
        // Removing the layout from the window by any other path also closes the float.
        redView.setCallback(new DetachAwareLayout.DetachCallback() {
            @Override
            public void onDetached() {
                RedPacketFloat.this.close();
            }
        });
        redView.setTag("red");
        rootView.addView(redView);
        this.adInfo = info;
        this.listener = listener;
        initHandler();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        int originX = screenWidth / 2;
        int originY = screenHeight / 2;
        loadImage(adInfo);
    }

    public void showRandomAd() {
        AdInfoList pool = (AdInfoList) AdManager.getInstance().get(context, "adinfo");
        if (pool == null) {
            return;
        }
        ArrayList candidates = new ArrayList();
        for (AdRequestInfo item : pool.adInfos) {
            if (item.imageUrl.compareTo("") == 0) {
                candidates.add(item);
            }
        }
        if (candidates.size() == 0) {
            return;
        }
        // A redOpen value of "true" means a request is already out; show() sets it back to
        // "false".
        if ("true".equals((String) AdManager.getInstance().get(context, "redOpen"))) {
            return;
        }
        AdManager.getInstance().put(context, "redOpen", "true");
        AdInfo cfg = (AdInfo) AdManager.getInstance().get(context, AdConstants.redPacketKey);
        if (cfg != null) {
            cfg.enabled = true;
            AdManager.getInstance().put(context, AdConstants.redPacketKey, cfg);
        }
        // Math.random() is in [0,1), so the index stays below the size. With 3 candidates, a pick
        // of 0.7 gives index 2.
        double pick = Math.random();
        int idx = (int) (pick * candidates.size());
        AdRequestInfo chosen = (AdRequestInfo) candidates.get(idx);
        RedPacketManager.getInstance().fetchRedPacket(context, chosen, 6, 1);
    }

    public boolean isShowing() {
        return redView != null;
    }

    void cancelLoad() {
        // A finished task is left in place; only a pending or running task is cancelled and
        // dropped.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downTime = System.currentTimeMillis();
                downX = (int) event.getX();
                downY = (int) event.getY();
                moved = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                int eventX = (int) event.getX();
                int eventY = (int) event.getY();
                // Start dragging once the finger has left a 50px slop around the down point.
                if (Math.abs(downY - eventY) > 50
                        || Math.abs(eventY - downY) > 50
                        || Math.abs(downX - eventX) > 50
                        || Math.abs(eventX - downX) > 50) {
                    moved = true;
                }
                if (moved) {
                    // Keeps the grabbed point under the finger and clamps the float to the screen.
                    // For example, rawX 1000, downX 100 and width 300 on a 1080 px screen give
                    // left 900 and right 1200, so left becomes 780.
                    int left = rawX - downX;
                    int top = rawY - downY;
                    int right = left + redView.getWidth();
                    int bottom = top + redView.getHeight();
                    if (left <= 0) {
                        left = 0;
                    }
                    top = 0 > top ? 0 : top;
                    if (right >= screenWidth) {
                        left = screenWidth - redView.getWidth();
                    }
                    if (bottom >= screenHeight) {
                        top = screenHeight - redView.getHeight();
                    }
                    FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) redView.getLayoutParams();
                    flp.leftMargin = left;
                    flp.topMargin = top;
                    redView.setLayoutParams(flp);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // The tap test uses elapsed time alone, so a fast drag also counts as a tap.
                upTime = System.currentTimeMillis();
                long elapsed = upTime - downTime;
                // A short press counts as a tap on the red packet.
                if (elapsed < 200) {
                    // Opening is posted to the main-looper handler and gated by ClickThrottle.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!ClickThrottle.allowClick()) return;
                            onRedPacketOpened();
                            if (adInfo != null && adInfo.height == 1) {
                                close();
                            }
                        }
                    });
                }
                break;
            }
        }
        // Every event is consumed, so the float receives the whole gesture.
        return true;
    }

    public interface RedPacketListener {
        void onOpen();

        void onClose();
    }
}
