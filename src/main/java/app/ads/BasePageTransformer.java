/*
 * Base for ViewPager page transformers: every transformPage call first resets the page, then runs
 * transformItem and transformExtra, so subclass effects start from a neutral state.
 */
package app.ads;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    protected abstract void transformItem(View page, float position);

    protected void transformExtra(View page, float position) {}

    protected boolean keepsPosition() {
        return false;
    }

    protected boolean isFadeEnabled() {
        return true;
    }

    @Override
    public void transformPage(View page, float position) {
        applyDefaults(page, position);
        transformItem(page, position);
        transformExtra(page, position);
    }

    protected void applyDefaults(View page, float position) {
        float width = page.getWidth();
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        // Offsetting by -width*position cancels the pager's scroll so the page stays in place,
        // e.g. width 1080 at position 0.5 gives -540. With fading on, pages a full position or
        // more away are hidden.
        page.setTranslationX(keepsPosition() ? 0 : (-width * position));

        if (isFadeEnabled()) {
            page.setAlpha((position <= -1.0f || position >= 1.0f) ? 0 : 1);
            page.setEnabled(false);
        } else {
            page.setEnabled(true);
            page.setAlpha(1);
        }
    }
}
