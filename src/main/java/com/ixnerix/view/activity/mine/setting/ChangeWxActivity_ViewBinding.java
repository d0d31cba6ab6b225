/*
 * Binds ChangeWxActivity's three title controls and the WeChat number field to the activity's
 * fields. Taps on the title controls are sent to onViewClicked. References to the clickable views
 * are kept so unbind can remove their listeners after it nulls the activity's fields. A second
 * unbind throws.
 */
package com.ixnerix.view.activity.mine.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class ChangeWxActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; the null serves as the marker for "already unbound".
   */
  private ChangeWxActivity target;

  private View viewTitleLeftImg;

  private View viewTitleLeftBut;

  private View viewTitleRightBut;

  /**
   * The window's decor view is the root for the lookups, so the layout must be set by now.
   */
  public ChangeWxActivity_ViewBinding(ChangeWxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeWxActivity_ViewBinding(final ChangeWxActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    viewTitleLeftImg = view;
    // The debouncing listener ignores quick repeat taps, so the save action is not sent twice by
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_but, "field 'titleLeftBut' and method 'onViewClicked'");
    target.titleLeftBut = Utils.castView(view, R.id.title_left_but, "field 'titleLeftBut'", Button.class);
    viewTitleLeftBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_but, "field 'titleRightBut' and method 'onViewClicked'");
    target.titleRightBut = Utils.castView(view, R.id.title_right_but, "field 'titleRightBut'", Button.class);
    viewTitleRightBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain lookup with a type check. It throws if the view is missing or is not an EditText.
    target.wxNumberEd = Utils.findRequiredViewAsType(source, R.id.wx_number_ed, "field 'wxNumberEd'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeWxActivity target = this.target;
    // Reached only on a repeated unbind, after target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.titleRightBut = null;
    target.wxNumberEd = null;

    // Each stored view loses its listener and is then dropped.
    viewTitleLeftImg.setOnClickListener(null);
    viewTitleLeftImg = null;
    viewTitleLeftBut.setOnClickListener(null);
    viewTitleLeftBut = null;
    viewTitleRightBut.setOnClickListener(null);
    viewTitleRightBut = null;
  }
}
