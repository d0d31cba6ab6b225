package com.ixnerix.model.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Adapts Glide to the picture library's ImageEngine. Every method loads url as a bitmap into
 * imageView.
 */
public class MyGlideEngine implements ImageEngine {

    private static MyGlideEngine instance;

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).asBitmap().load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        Glide.with(context).asBitmap().load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // asBitmap decodes a single still image, so GIFs load here without animation.
        Glide.with(context).asBitmap().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).into(imageView);
    }


    private MyGlideEngine() {
    }

    /**
     * Created lazily. The lock is taken only while instance is still null, and the second check
     * inside it stops a second construction.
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
