/*
 * Binds WebContentViewActivity's progress bar, WebView and content TextView from its layout. It
 * routes clicks on the two title-bar back views to onViewClicked, and unbind reverses all of this
 * once.
 */
package com.ixnerix.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class WebContentViewActivity_ViewBinding implements Unbinder {
  private WebContentViewActivity target;

  private View view7f0804ba;

  private View view7f0804b9;

  /**
   * Searches from the window's decor view so views anywhere in the activity's hierarchy are found.
   */
  public WebContentViewActivity_ViewBinding(WebContentViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebContentViewActivity_ViewBinding(final WebContentViewActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTv'", TextView.class);
    // Both views share one handler; each view is stored so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onViewClicked'");
    view7f0804ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_but, "method 'onViewClicked'");
    view7f0804b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WebContentViewActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.contentTv = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view7f0804ba.setOnClickListener(null);
    view7f0804ba = null;
    view7f0804b9.setOnClickListener(null);
    view7f0804b9 = null;
  }
}
