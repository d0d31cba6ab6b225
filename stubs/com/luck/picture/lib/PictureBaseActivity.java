/*
 * Replacement for PictureSelector 2.x (subset): base of the library's screens. Applies the theme and orientation of
 * the current selection, sets the layout of getResourceId(), then calls initWidgets() and initPictureSelectorStyle().
 */
package com.luck.picture.lib;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.config.PictureSelectionConfig;

public abstract class PictureBaseActivity extends AppCompatActivity {
    protected PictureSelectionConfig config;

    /**
     * Only theme, orientation and layout are applied here; PictureSelector's base activity also
     * sets up status-bar colours and a loading dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = PictureSelectionConfig.getInstance();
        setTheme(config.themeStyleId != 0 ? config.themeStyleId : R.style.picture_default_style);
        super.onCreate(savedInstanceState);
        if (isRequestedOrientation() && config.requestedOrientation != -1) {
            setRequestedOrientation(config.requestedOrientation);
        }
        int layoutResID = getResourceId();
        if (layoutResID != 0) setContentView(layoutResID);
        initWidgets();
        if (!isFinishing()) initPictureSelectorStyle();
    }

    public abstract int getResourceId();

    protected void initWidgets() {
    }

    protected void initPictureSelectorStyle() {
    }

    public boolean isRequestedOrientation() {
        return true;
    }

    protected void closeActivity() {
        finish();
        int exit = config != null && config.windowAnimationStyle != null && config.windowAnimationStyle.activityExitAnimation != 0
                ? config.windowAnimationStyle.activityExitAnimation : R.anim.picture_anim_exit;
        overridePendingTransition(0, exit);
    }
}
