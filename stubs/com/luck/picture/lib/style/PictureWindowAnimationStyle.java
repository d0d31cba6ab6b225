/* Replacement for PictureSelector 2.x (subset): enter/exit animations of the picker screens. */
package com.luck.picture.lib.style;

public class PictureWindowAnimationStyle {
    public int activityEnterAnimation;
    public int activityExitAnimation;
    public int activityPreviewEnterAnimation;
    public int activityPreviewExitAnimation;
    public int activityCropEnterAnimation;
    public int activityCropExitAnimation;

    public void ofAllAnimation(int enterAnimation, int exitAnimation) {
        activityEnterAnimation = activityPreviewEnterAnimation = activityCropEnterAnimation = enterAnimation;
        activityExitAnimation = activityPreviewExitAnimation = activityCropExitAnimation = exitAnimation;
    }
}
