/*
 * Wires the settings screen's clickable rows to `SettingActivity.onViewClicked`, matching the
 * `@OnClick` list on that method. The constructor looks up each id under a root view, keeps the
 * view in a field and gives it a debouncing listener that forwards the tapped view. `unbind` later
 * clears the target, removes every listener and drops every kept view. Calling `unbind` a second
 * time throws.
 */
package com.ixnerix.view.activity.mine.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by `unbind`, and a null value is also how a repeated `unbind` is detected.
   */
  private SettingActivity target;

  /**
   * Each of these view fields keeps one bound row so `unbind` can later detach its listener.
   */
  private View view2131231930;

  private View view2131231929;

  private View view2131230852;

  private View view2131231610;

  private View view2131231225;

  private View view2131231031;

  private View view2131231344;

  private View view2131230917;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the activity's whole window, so every id must be present in its content view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws when the id is absent, naming the bound method in the message, so
    // a layout that drops a row fails at bind time rather than at the first click.
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onViewClicked'");
    view2131231930 = view;
    // The debouncing listener drops clicks arriving in quick succession, then passes the view
    // itself on so `onViewClicked` can switch on its id.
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
    view = Utils.findRequiredView(source, R.id.account_setting_rl, "method 'onViewClicked'");
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingtai_rl, "method 'onViewClicked'");
    view2131231610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanyu_rl, "method 'onViewClicked'");
    view2131231225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changjian_rl, "method 'onViewClicked'");
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lianxi_rl, "method 'onViewClicked'");
    view2131231344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banben_rl, "method 'onViewClicked'");
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second `unbind` throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed so the views no longer refer back to the activity.
    view2131231930.setOnClickListener(null);
    view2131231930 = null;
    view2131231929.setOnClickListener(null);
    view2131231929 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131231610.setOnClickListener(null);
    view2131231610 = null;
    view2131231225.setOnClickListener(null);
    view2131231225 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231344.setOnClickListener(null);
    view2131231344 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
  }
}
