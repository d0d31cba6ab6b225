/*
 * Fills the activity's Lottie field with a required view of that id and type. The one-argument
 * constructor searches the window's decor view. Unbind nulls both the field and the stored target,
 * so a second call throws.
 */
package com.ixnerix.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixnerix.R;

public class SelectMainActivity_ViewBinding implements Unbinder {
    private SelectMainActivity target;

    public SelectMainActivity_ViewBinding(SelectMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectMainActivity_ViewBinding(SelectMainActivity target, View source) {
        this.target = target;

        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.la_aw, "field 'lottieAnimationView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        SelectMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field, so any later unbind fails at the null check.
        this.target = null;

        target.lottieAnimationView = null;
    }
}
