/*
 * Binds FaXianFragment's location label, progress bar and web view from its layout, and clears
 * those fields on unbind.
 */
package com.ixnerix.view.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class FaXianFragment_ViewBinding implements Unbinder {
  private FaXianFragment target;

  /**
   * Each lookup throws, with the quoted field name in the message, if source has no view with that
   * id or the view there is of another type.
   */
  public FaXianFragment_ViewBinding(FaXianFragment target, View source) {
    this.target = target;

    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    FaXianFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationTv = null;
    target.progressBar = null;
    target.webView = null;
  }
}
