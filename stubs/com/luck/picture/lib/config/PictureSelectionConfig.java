/* Replacement for PictureSelector 2.x (subset): the settings of the current selection (one at a time). */
package com.luck.picture.lib.config;

import android.content.Context;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionConfig {
    private static PictureSelectionConfig sInstance = new PictureSelectionConfig();
    public static Context appContext;
    public static ImageEngine imageEngine;

    public int chooseMode = PictureConfig.TYPE_IMAGE;
    public int themeStyleId;
    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public int minSelectNum;
    public int imageSpanCount = 4;
    public int requestedOrientation = -1;
    public boolean enablePreview = true;
    public boolean enPreviewVideo;
    public boolean isCompress;
    public int compressQuality = 80;
    public int minimumCompressSize = 100;
    public boolean isGif;
    public boolean isReturnEmpty;
    public boolean isNotPreviewDownload;
    public String suffixType;
    public PictureParameterStyle style_2;
    public PictureCropParameterStyle cropStyle;
    public PictureWindowAnimationStyle windowAnimationStyle;
    public List<LocalMedia> selectionMedias = new ArrayList<>();

    public static PictureSelectionConfig getInstance() {
        return sInstance;
    }

    /**
     * This stub replaces the shared object, unlike PictureSelector, which resets its single
     * instance in place; a config fetched earlier keeps its old settings here.
     */
    public static PictureSelectionConfig getCleanInstance() {
        sInstance = new PictureSelectionConfig();
        return sInstance;
    }
}
