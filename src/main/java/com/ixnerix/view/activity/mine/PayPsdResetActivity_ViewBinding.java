/*
 * Connects PayPsdResetActivity's fields to the views under a given root and routes its two
 * title-bar controls to onViewClicked. The one-argument constructor uses the window's decor view
 * as that root. Each lookup by id fails with the quoted field description if the view is absent or
 * has the wrong type. unbind reverses all of this: it nulls the activity's view fields and
 * detaches both click listeners. A second call to unbind throws, because target has already been
 * cleared.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class PayPsdResetActivity_ViewBinding implements Unbinder {
  private PayPsdResetActivity target;

  /**
   * Kept only so unbind can remove the listener set here.
   */
  private View viewTitleLeftImg;

  private View viewTitleLeftBut;

  public PayPsdResetActivity_ViewBinding(PayPsdResetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayPsdResetActivity_ViewBinding(final PayPsdResetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    viewTitleLeftImg = view;
    // The debounced listener forwards to onViewClicked, which finishes the activity for either
    // control.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_but, "field 'titleLeftBut' and method 'onViewClicked'");
    target.titleLeftBut = Utils.castView(view, R.id.title_left_but, "field 'titleLeftBut'", Button.class);
    viewTitleLeftBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The six boxes are bound one by one; the activity groups them into mTvPass itself.
    target.tv_pass1 = Utils.findRequiredViewAsType(source, R.id.tv_pass1, "field 'tv_pass1'", TextView.class);
    target.tv_pass2 = Utils.findRequiredViewAsType(source, R.id.tv_pass2, "field 'tv_pass2'", TextView.class);
    target.tv_pass3 = Utils.findRequiredViewAsType(source, R.id.tv_pass3, "field 'tv_pass3'", TextView.class);
    target.tv_pass4 = Utils.findRequiredViewAsType(source, R.id.tv_pass4, "field 'tv_pass4'", TextView.class);
    target.tv_pass5 = Utils.findRequiredViewAsType(source, R.id.tv_pass5, "field 'tv_pass5'", TextView.class);
    target.tv_pass6 = Utils.findRequiredViewAsType(source, R.id.tv_pass6, "field 'tv_pass6'", TextView.class);
    target.tv_passText = Utils.findRequiredViewAsType(source, R.id.tv_passText, "field 'tv_passText'", TextView.class);
    target.gv_pass = Utils.findRequiredViewAsType(source, R.id.gv_pass, "field 'gv_pass'", GridView.class);
  }

  @Override
  public void unbind() {
    PayPsdResetActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.tv_pass1 = null;
    target.tv_pass2 = null;
    target.tv_pass3 = null;
    target.tv_pass4 = null;
    target.tv_pass5 = null;
    target.tv_pass6 = null;
    target.tv_passText = null;
    target.gv_pass = null;

    viewTitleLeftImg.setOnClickListener(null);
    viewTitleLeftImg = null;
    viewTitleLeftBut.setOnClickListener(null);
    viewTitleLeftBut = null;
  }
}
