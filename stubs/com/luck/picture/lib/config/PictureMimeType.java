/* Replacement for PictureSelector 2.x (subset): media kinds and MIME helpers. */
package com.luck.picture.lib.config;

import android.text.TextUtils;

public final class PictureMimeType {
    public static final String MIME_TYPE_PREFIX_VIDEO = "video";
    public static final String MIME_TYPE_PREFIX_AUDIO = "audio";

    private PictureMimeType() {
    }

    public static int ofAll() {
        return PictureConfig.TYPE_ALL;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }

    public static int ofAudio() {
        return PictureConfig.TYPE_AUDIO;
    }

    public static String ofJPEG() {
        return "image/jpeg";
    }

    public static String ofPNG() {
        return "image/png";
    }

    public static String ofMP4() {
        return "video/mp4";
    }

    /** @return TYPE_VIDEO, TYPE_AUDIO or TYPE_IMAGE (also for an empty type) */
    public static int getMimeType(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) return PictureConfig.TYPE_IMAGE;
        if (mimeType.startsWith(MIME_TYPE_PREFIX_VIDEO)) return PictureConfig.TYPE_VIDEO;
        if (mimeType.startsWith(MIME_TYPE_PREFIX_AUDIO)) return PictureConfig.TYPE_AUDIO;
        return PictureConfig.TYPE_IMAGE;
    }

    public static boolean isHasImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isGif(String mimeType) {
        return mimeType != null && (mimeType.equals("image/gif") || mimeType.equals("image/GIF"));
    }

    public static boolean isContent(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("content://");
    }
}
