/*
 * Wires PayPsdActivity to its layout. It finds the six password boxes, the hint text, the number
 * grid and two title-bar controls by id and stores them in the activity's fields. Clicks on the
 * title-bar controls go to onViewClicked through debouncing listeners. unbind clears every field
 * and both listeners, and can run only once per binding.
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

public class PayPsdActivity_ViewBinding implements Unbinder {
  private PayPsdActivity target;

  private View titleLeftImgView;

  private View titleLeftButView;

  public PayPsdActivity_ViewBinding(PayPsdActivity target) {
    // The search root is the decor view, so setContentView must already have run, as
    // PayPsdActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PayPsdActivity_ViewBinding(final PayPsdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent, naming the field in the message. The title
    // views are kept because unbind must remove their listeners.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    titleLeftImgView = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_but, "field 'titleLeftBut' and method 'onViewClicked'");
    target.titleLeftBut = Utils.castView(view, R.id.title_left_but, "field 'titleLeftBut'", Button.class);
    titleLeftButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These six boxes are the ones initView later packs into mTvPass, so they must be bound before
    // initView runs.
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
    PayPsdActivity target = this.target;
    // Target is set to null first, so a repeated unbind throws instead of touching the views
    // again.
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

    titleLeftImgView.setOnClickListener(null);
    titleLeftImgView = null;
    titleLeftButView.setOnClickListener(null);
    titleLeftButView = null;
  }
}
