/*
 * Builds the PictureParameterStyle used to theme the picture picker. It combines a fixed dark grey
 * for the status, title and navigation bars with white, grey and orange colour resources. Each
 * call returns a new style object, so a caller can adjust its copy without affecting other
 * screens.
 */
package com.ixnerix.model.util;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.ixnerix.R;
import com.luck.picture.lib.style.PictureParameterStyle;

/** The picture picker's look used by the app (dark title bar, orange accents). */
public class StyleUtils {
    public static PictureParameterStyle getDefaultStyle(Context context) {
        // Parsed from hex at runtime rather than taken from a resource. The same value is reused
        // for the status bar, the title bar and the navigation bar.
        int dark = Color.parseColor("#393a3e");
        int white = ContextCompat.getColor(context, R.color.picture_color_white);
        int grey = ContextCompat.getColor(context, R.color.picture_color_grey);
        int orange = ContextCompat.getColor(context, R.color.picture_color_fa632d);
        PictureParameterStyle s = new PictureParameterStyle();
        // The status-bar font colour is left unchanged, which suits the dark bar. The numbered
        // check and complete styles are turned off, so plain check marks are used.
        s.isChangeStatusBarFontColor = false;
        s.isOpenCompletedNumStyle = false;
        s.isOpenCheckNumStyle = false;
        s.pictureStatusBarColor = dark;
        s.pictureTitleBarBackgroundColor = dark;
        s.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        s.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        s.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        s.pictureLeftBackIcon = R.mipmap.ic_cancel_clear;
        s.pictureTitleTextColor = white;
        s.pictureCancelTextColor = white;
        s.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        s.pictureBottomBgColor = grey;
        s.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // The preview and complete labels use orange in their normal state and white in their "Un"
        // state.
        s.picturePreviewTextColor = orange;
        s.pictureUnPreviewTextColor = white;
        s.pictureCompleteTextColor = orange;
        s.pictureUnCompleteTextColor = white;
        s.picturePreviewBottomBgColor = grey;
        s.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        s.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // Uses the app's own white resource, not picture_color_white, for the original-photo
        // label.
        s.pictureOriginalFontColor = ContextCompat.getColor(context, R.color.white);
        s.pictureExternalPreviewGonePreviewDelete = true;
        s.pictureNavBarColor = dark;
        return s;
    }
}
