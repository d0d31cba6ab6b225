/*
 * Connects WxReg2Activity's two input fields and routes clicks on its back controls and submit
 * button to onViewClicked through DebouncingOnClickListener. The three clickable views have no
 * activity field; they are kept here so unbind can detach their listeners.
 */
package com.ixnerix.view.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class WxReg2Activity_ViewBinding implements Unbinder {
  private WxReg2Activity target;

  private View view2131231930;

  private View view2131231929;

  private View view2131231685;

  public WxReg2Activity_ViewBinding(WxReg2Activity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public WxReg2Activity_ViewBinding(final WxReg2Activity target, View source) {
    this.target = target;

    View view;
    // Both fields are required; a lookup throws if the layout lacks either id.
    target.yaoqingCode = Utils.findRequiredViewAsType(source, R.id.yaoqing_code, "field 'yaoqingCode'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    // The back controls and the submit button are bound by listener only and never stored in the
    // activity.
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
    view = Utils.findRequiredView(source, R.id.reg_btn, "method 'onViewClicked'");
    view2131231685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WxReg2Activity target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yaoqingCode = null;
    target.pwd = null;

    view2131231930.setOnClickListener(null);
    view2131231930 = null;
    view2131231929.setOnClickListener(null);
    view2131231929 = null;
    view2131231685.setOnClickListener(null);
    view2131231685 = null;
  }
}
