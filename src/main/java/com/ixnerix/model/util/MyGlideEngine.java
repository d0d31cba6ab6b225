/*
 * Gives the picture library one shared image engine that loads every image as a static bitmap
 * through Glide. Thumbnail, folder, grid and GIF requests go straight into the ImageView, so a GIF
 * shows only its first frame. Preview requests go through loadPreview, which drives the optional
 * loading callback and, when the bitmap arrives, picks either the normal view or the long-image
 * view. Instances come only from createGlideEngine.
 */
package com.ixnerix.model.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Adapts Glide to the picture library's ImageEngine. Every method loads url as a bitmap into
 * imageView, or into longImageView when the library shows that view instead.
 */
public class MyGlideEngine implements ImageEngine {

    private static MyGlideEngine instance;

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        loadPreview(context, url, imageView, longImageView, callback);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Passes a null callback; loadPreview checks for null before each use.
        loadPreview(context, url, imageView, longImageView, null);
    }

    private static void loadPreview(Context context, String url, final ImageView imageView,
                                    final SubsamplingScaleImageView longImageView,
                                    final OnImageCompleteCallback callback) {
        // Uses a custom ImageViewTarget instead of into(imageView) so that setResource can
        // redirect the bitmap and the callback can follow start, failure and success.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    // The loading indicator is hidden on failure as well as on success, so it does
                    // not stay on screen after an error.
                    callback.onHideLoading();
                }
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                super.onResourceReady(resource, transition);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(Bitmap resource) {
                // The long-image view is used only when it exists, is VISIBLE and the bitmap is
                // non-null. Otherwise the bitmap, or null to clear the view, goes to imageView.
                if (resource != null && longImageView != null
                        && longImageView.getVisibility() == View.VISIBLE) {
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).into(imageView);
    }


    private MyGlideEngine() {
    }

    /**
     * Double-checked creation. The outer check skips the lock once the engine exists, and the
     * inner check stops two threads that both saw null from each building an engine.
     */
    public static MyGlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (MyGlideEngine.class) {
                if (instance == null) {
                    instance = new MyGlideEngine();
                }
            }
        }
        return instance;
    }
}
