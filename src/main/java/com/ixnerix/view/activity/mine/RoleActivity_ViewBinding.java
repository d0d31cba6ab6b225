/*
 * Connects RoleActivity's title-bar image, title-bar button and WebView to the views under a given
 * root. Both title-bar controls are wired to onViewClicked through debounced listeners. The
 * one-argument constructor uses the window's decor view as the root. A missing or mistyped view
 * fails with the quoted field description. unbind nulls the three fields and removes both
 * listeners; a second call throws.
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

public class RoleActivity_ViewBinding implements Unbinder {
  private RoleActivity target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View viewTitleLeftImg;

  private View viewTitleLeftBut;

  public RoleActivity_ViewBinding(RoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoleActivity_ViewBinding(final RoleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    viewTitleLeftImg = view;
    // Debouncing drops rapid repeat clicks before they reach onViewClicked.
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
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    RoleActivity target = this.target;
    // Clearing target marks this binding as spent, so later unbind calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.webView = null;

    viewTitleLeftImg.setOnClickListener(null);
    viewTitleLeftImg = null;
    viewTitleLeftBut.setOnClickListener(null);
    viewTitleLeftBut = null;
  }
}
