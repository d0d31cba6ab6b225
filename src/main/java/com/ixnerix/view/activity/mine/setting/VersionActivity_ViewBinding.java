/*
 * Fills `VersionActivity`'s two `TextView` fields from its window and routes five clickable views
 * to `onViewClicked`, each through a debouncing listener. `version_tv` is both a field and a click
 * target, so one lookup serves both. `unbind` clears the fields and listeners once and throws if
 * called again.
 */
package com.ixnerix.view.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class VersionActivity_ViewBinding implements Unbinder {
  private VersionActivity target;

  private View view2131232313;

  private View view2131231930;

  private View view2131231929;

  private View view2131230904;

  private View view2131230905;

  public VersionActivity_ViewBinding(VersionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VersionActivity_ViewBinding(final VersionActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if `version_name` is missing from the layout or is not a
    // `TextView`.
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version_tv, "field 'versionTv' and method 'onViewClicked'");
    // `castView` checks that the view found on the line above is a `TextView` before storing it on
    // the activity, reusing that lookup for the click listener.
    target.versionTv = Utils.castView(view, R.id.version_tv, "field 'versionTv'", TextView.class);
    view2131232313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onViewClicked'");
    view2131231930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_but, "method 'onViewClicked'");
    view2131231929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.articleinfo1, "method 'onViewClicked'");
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.articleinfo2, "method 'onViewClicked'");
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so its fields can still be nulled after the instance
    // field is cleared.
    VersionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionName = null;
    // After this the activity's view fields read as null, so any code touching them after `unbind`
    // sees null.
    target.versionTv = null;

    // Each listener is removed so the views stop referring back to the activity.
    view2131232313.setOnClickListener(null);
    view2131232313 = null;
    view2131231930.setOnClickListener(null);
    view2131231930 = null;
    view2131231929.setOnClickListener(null);
    view2131231929 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
  }
}
