package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import org.apache.http.HttpHost;

/** Loads a picture off the main thread and hands it to onImageLoaded on the main thread. */
public abstract class ImageLoadCallback extends LoadOptions<ImageLoadCallback, Bitmap> {
    private String url;
    private int width, height;
    private boolean cacheOnDisk, cacheInMemory;
    private ImageView imageView;

    public ImageLoadCallback setUrl(String url) {
        this.url = url;
        return this;
    }

    public ImageLoadCallback setWidth(int width) {
        this.width = width;
        return this;
    }

    public ImageLoadCallback setHeight(int height) {
        this.height = height;
        return this;
    }

    public ImageLoadCallback setCacheOnDisk(boolean cacheOnDisk) {
        this.cacheOnDisk = cacheOnDisk;
        return this;
    }

    public ImageLoadCallback setCacheInMemory(boolean cacheInMemory) {
        this.cacheInMemory = cacheInMemory;
        return this;
    }

    public ImageLoadCallback bindTo(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    /** Default: shows the picture in the bound view. */
    protected void onImageLoaded(String url, ImageView view, Bitmap bitmap, HttpRequest2 status) {
        if (view != null && bitmap != null) view.setImageBitmap(bitmap);
    }

    @Override
    protected void start(final Context c) {
        if (url == null || url.length() == 0 || c == null) return;
        final String u = url;
        final ImageView view = imageView;
        AdRequestManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                byte[] bytes = HttpClient.getInstance().getBytes(c, u, "", 1);
                final HttpRequest2 status = new HttpRequest2().setStatusCode(bytes == null ? 404 : 200);
                final Bitmap bm = bytes == null ? null : decode(bytes);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onImageLoaded(u, view, bm, status);
                    }
                });
            }
        });
    }

    private Bitmap decode(byte[] bytes) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        if (width > 0 || height > 0) {
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
            int s = 1;
            while ((width > 0 && o.outWidth / (s * 2) >= width) || (height > 0 && o.outHeight / (s * 2) >= height)) s *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = s;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
    }

    /** Loads url into view, showing preset until it arrives. */
    public static void load(Activity act, Context context, ImageView view, String url, boolean memCache, boolean diskCache,
                            int width, int height, Bitmap preset, int animation, float ratio, float anchor, Object tag,
                            ImageTransformation transformation, int policy, int max, HttpHost proxy, String networkUrl) {
        if (view == null) return;
        if (preset != null) view.setImageBitmap(preset);
        ImageLoadCallback cb = new ImageLoadCallback() {
        };
        cb.setUrl(url).setWidth(width).setHeight(height).setCacheOnDisk(diskCache).setCacheInMemory(memCache).bindTo(view);
        cb.setTag(tag);
        cb.setContext(act != null ? act : context);
    }
}
