/*
 * Wires the activity's two title-bar views to its onViewClicked handler through debouncing
 * listeners. It keeps a reference to each view so that unbind can detach both listeners and drop
 * the views.
 */
package com.ixnerix.view.activity.zone;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class ShareGoodActivity_ViewBinding implements Unbinder {
  private ShareGoodActivity target;

  private View view7f0804ba;

  private View view7f0804b9;

  public ShareGoodActivity_ViewBinding(ShareGoodActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShareGoodActivity_ViewBinding(final ShareGoodActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string names the
    // binding in that error message.
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onViewClicked'");
    view7f0804ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_but, "method 'onViewClicked'");
    view7f0804b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0804ba.setOnClickListener(null);
    view7f0804ba = null;
    view7f0804b9.setOnClickListener(null);
    view7f0804b9 = null;
  }
}
