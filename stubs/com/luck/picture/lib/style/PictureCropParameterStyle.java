/* Replacement for PictureSelector 2.x (subset): colours of the crop screen. */
package com.luck.picture.lib.style;

public class PictureCropParameterStyle {
    public boolean isChangeStatusBarFontColor;
    public int cropTitleBarBackgroundColor;
    public int cropStatusBarColorPrimaryDark;
    public int cropNavBarColor;
    public int cropTitleColor;

    public PictureCropParameterStyle() {
    }

    public PictureCropParameterStyle(int cropTitleBarBackgroundColor, int cropStatusBarColorPrimaryDark, int cropTitleColor,
                                     boolean isChangeStatusBarFontColor) {
        this.cropTitleBarBackgroundColor = cropTitleBarBackgroundColor;
        this.cropStatusBarColorPrimaryDark = cropStatusBarColorPrimaryDark;
        this.cropTitleColor = cropTitleColor;
        this.isChangeStatusBarFontColor = isChangeStatusBarFontColor;
    }

    public PictureCropParameterStyle(int cropTitleBarBackgroundColor, int cropStatusBarColorPrimaryDark, int cropNavBarColor,
                                     int cropTitleColor, boolean isChangeStatusBarFontColor) {
        this(cropTitleBarBackgroundColor, cropStatusBarColorPrimaryDark, cropTitleColor, isChangeStatusBarFontColor);
        this.cropNavBarColor = cropNavBarColor;
    }
}
