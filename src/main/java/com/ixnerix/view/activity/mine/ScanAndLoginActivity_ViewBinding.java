/*
 * Wires a ScanAndLoginActivity's view fields and click handling to its layout, and undoes that
 * wiring on unbind. The constructor fills six view fields of the activity. It then attaches a
 * debouncing listener to three clickable views, all forwarding to the activity's onViewClicked,
 * and keeps each of those views in its own field here. unbind may run only once: it clears the
 * activity's fields and detaches the three listeners so the views stop calling back into the
 * activity.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class ScanAndLoginActivity_ViewBinding implements Unbinder {
  private ScanAndLoginActivity target;

  private View view2131231929;

  private View view2131231930;

  private View view2131231563;

  /**
   * With only the activity given, the search root is its window's decor view, so setContentView
   * must already have run.
   */
  public ScanAndLoginActivity_ViewBinding(ScanAndLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanAndLoginActivity_ViewBinding(final ScanAndLoginActivity target, View source) {
    this.target = target;

    View view;
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.addViewLL = Utils.findRequiredViewAsType(source, R.id.addview_ll, "field 'addViewLL'", LinearLayout.class);
    target.loginLL = Utils.findRequiredViewAsType(source, R.id.login_ll, "field 'loginLL'", LinearLayout.class);
    target.msgImg = Utils.findRequiredViewAsType(source, R.id.msg_img, "field 'msgImg'", ImageView.class);
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'msgTv'", TextView.class);
    target.noList = Utils.findRequiredViewAsType(source, R.id.no_list, "field 'noList'", TextView.class);
    // This view is only a click source and no activity field receives it, so the reference is kept
    // here for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.title_left_but, "method 'onViewClicked'");
    view2131231929 = view;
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
    view = Utils.findRequiredView(source, R.id.over_tv, "method 'onViewClicked'");
    view2131231563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanAndLoginActivity target = this.target;
    // target is cleared before anything else, so a second unbind call fails here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.addViewLL = null;
    target.loginLL = null;
    target.msgImg = null;
    target.msgTv = null;
    target.noList = null;

    view2131231929.setOnClickListener(null);
    view2131231929 = null;
    view2131231930.setOnClickListener(null);
    view2131231930 = null;
    view2131231563.setOnClickListener(null);
    view2131231563 = null;
  }
}
