/*
 * Replacement for PictureSelector 2.x (subset): the chained settings of one selection. Settings that concern the
 * library's own album, camera and crop screens (not rebuilt here: the system picker is used) are accepted and ignored.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * cameraFileName is dropped in this stub. The library keeps it as the file name for photos taken
 * with its own camera, and the system picker used here takes no photos.
 */
public class PictureSelectionModel {
    private final PictureSelectionConfig config;
    private final PictureSelector selector;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        config = PictureSelectionConfig.getCleanInstance();
        config.chooseMode = chooseMode;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        config.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return theme(themeStyleId);
    }

    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) {
        config.style_2 = style;
        return this;
    }

    public PictureSelectionModel setPictureCropStyle(PictureCropParameterStyle style) {
        config.cropStyle = style;
        return this;
    }

    public PictureSelectionModel setPictureWindowAnimationStyle(PictureWindowAnimationStyle style) {
        config.windowAnimationStyle = style;
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        PictureSelectionConfig.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return imageEngine(engine);
    }

    public PictureSelectionModel setRequestedOrientation(int orientation) {
        config.requestedOrientation = orientation;
        return this;
    }

    public PictureSelectionModel isNotPreviewDownload(boolean value) {
        config.isNotPreviewDownload = value;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        config.selectionMode = mode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int num) {
        config.maxSelectNum = num;
        return this;
    }

    /**
     * The minimum is stored here, but no code in this stub checks it against the picked count. In
     * the library, its album screen blocks confirming a selection below minSelectNum.
     */
    public PictureSelectionModel minSelectNum(int num) {
        config.minSelectNum = num;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        config.imageSpanCount = count;
        return this;
    }

    public PictureSelectionModel isReturnEmpty(boolean value) {
        config.isReturnEmpty = value;
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean value) {
        config.enablePreview = value;
        return this;
    }

    public PictureSelectionModel previewImage(boolean value) {
        return isPreviewImage(value);
    }

    public PictureSelectionModel isPreviewVideo(boolean value) {
        config.enPreviewVideo = value;
        return this;
    }

    public PictureSelectionModel isCompress(boolean value) {
        config.isCompress = value;
        return this;
    }

    public PictureSelectionModel compress(boolean value) {
        return isCompress(value);
    }

    public PictureSelectionModel compressQuality(int quality) {
        config.compressQuality = quality;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        config.minimumCompressSize = kb;
        return this;
    }

    /**
     * isGif is stored here, but the stub's picker Intent never reads it, so GIFs stay pickable
     * either way. In the library, false hides GIFs from its album.
     */
    public PictureSelectionModel isGif(boolean value) {
        config.isGif = value;
        return this;
    }

    public PictureSelectionModel imageFormat(String suffixType) {
        config.suffixType = suffixType;
        return this;
    }

    public PictureSelectionModel selectionData(List<LocalMedia> selection) {
        config.selectionMedias = selection == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selection);
        return this;
    }

    public PictureSelectionModel cameraFileName(String name) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel isWeChatStyle(boolean value) {
        return this;
    }

    public PictureSelectionModel isUseCustomCamera(boolean value) {
        return this;
    }

    public PictureSelectionModel isPageStrategy(boolean value) {
        return this;
    }

    public PictureSelectionModel isWithVideoImage(boolean value) {
        return this;
    }

    public PictureSelectionModel isMaxSelectEnabledMask(boolean value) {
        return this;
    }

    public PictureSelectionModel closeAndroidQChangeWH(boolean value) {
        return this;
    }

    public PictureSelectionModel closeAndroidQChangeVideoWH(boolean value) {
        return this;
    }

    public PictureSelectionModel isOriginalImageControl(boolean value) {
        return this;
    }

    public PictureSelectionModel isSingleDirectReturn(boolean value) {
        return this;
    }

    public PictureSelectionModel isEnablePreviewAudio(boolean value) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean value) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean value) {
        return this;
    }

    /**
     * Crop is dropped here, so items from this stub keep isCut false and cutPath null. The library
     * crops the picked images with its uCrop screen when this is enabled.
     */
    public PictureSelectionModel isEnableCrop(boolean value) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean value) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean value) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean value) {
        return this;
    }

    public PictureSelectionModel isWebp(boolean value) {
        return this;
    }

    public PictureSelectionModel isBmp(boolean value) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean value) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean value) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean value) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean value) {
        return this;
    }

    public PictureSelectionModel isOpenClickSound(boolean value) {
        return this;
    }

    public PictureSelectionModel isPreviewEggs(boolean value) {
        return this;
    }

    public PictureSelectionModel isOpenStyleCheckNumMode(boolean value) {
        return this;
    }

    public PictureSelectionModel setLanguage(int value) {
        return this;
    }

    public PictureSelectionModel setRecyclerAnimationMode(int value) {
        return this;
    }

    public PictureSelectionModel cutOutQuality(int value) {
        return this;
    }

    private Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (config.chooseMode == PictureConfig.TYPE_IMAGE) {
            intent.setType("image/*");
        } else if (config.chooseMode == PictureConfig.TYPE_VIDEO) {
            intent.setType("video/*");
        } else if (config.chooseMode == PictureConfig.TYPE_AUDIO) {
            intent.setType("audio/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.selectionMode == PictureConfig.MULTIPLE && config.maxSelectNum > 1);
        return intent;
    }

    /** Opens the system picker; the caller's onActivityResult(requestCode, ...) gets the answer. */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) return;
        Fragment fragment = selector.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(pickIntent(), requestCode);
        } else {
            activity.startActivityForResult(pickIntent(), requestCode);
        }
    }

    /** Opens the system picker; the listener gets the picked items, or onCancel. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        Activity activity = selector.getActivity();
        if (activity == null) return;
        Fragment fragment = selector.getFragment();
        if (fragment != null) {
            PictureResultFragment.pick(fragment.getChildFragmentManager(), pickIntent(), config, listener);
        } else if (activity instanceof FragmentActivity) {
            PictureResultFragment.pick(((FragmentActivity) activity).getSupportFragmentManager(), pickIntent(), config, listener);
        } else if (listener != null) {
            listener.onCancel();
        }
    }

    /** Shows the given items full screen, starting at position. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Activity activity = selector.getActivity();
        if (activity == null || medias == null || medias.isEmpty()) return;
        new ExternalPreviewDialog(activity, config, medias, position).show();
    }

    /** Plays a video (local path or URL) in PictureVideoPlayNewActivity. */
    public void externalPictureVideo(String path) {
        Activity activity = selector.getActivity();
        if (activity == null || path == null || path.length() == 0) return;
        Intent intent = new Intent(activity, PictureVideoPlayNewActivity.class);
        intent.putExtra(PictureConfig.EXTRA_VIDEO_PATH, path);
        intent.putExtra(PictureConfig.EXTRA_PREVIEW_VIDEO, true);
        activity.startActivity(intent);
        if (config.windowAnimationStyle != null && config.windowAnimationStyle.activityPreviewEnterAnimation != 0) {
            activity.overridePendingTransition(config.windowAnimationStyle.activityPreviewEnterAnimation, 0);
        }
    }
}
