/*
 * Looks up ContactUsActivity's title image, title button and WebView by id, and sends clicks on
 * the two title controls to onViewClicked. The one-argument constructor searches the window's
 * decor view, so the layout must already be set. unbind nulls the fields and detaches the
 * listeners, and throws if called a second time.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
    private ContactUsActivity target;

    /**
     * These hold the clickable views so unbind can remove their listeners.
     */
    private View view2131231930;
    private View view2131231929;

    public ContactUsActivity_ViewBinding(ContactUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
        target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'",
                ImageView.class);
        view2131231930 = view;
        // Debounced so that taps in quick succession call onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_left_but, "field 'titleLeftBut' and method 'onViewClicked'");
        target.titleLeftBut = Utils.castView(view, R.id.title_left_but, "field 'titleLeftBut'", Button.class);
        view2131231929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The WebView takes no click listener, so nothing is stored for it beyond the field.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        ContactUsActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLeftImg = null;
        target.titleLeftBut = null;
        target.webView = null;

        // Removing the listeners drops their references to the activity.
        view2131231930.setOnClickListener(null);
        view2131231930 = null;
        view2131231929.setOnClickListener(null);
        view2131231929 = null;
    }
}
