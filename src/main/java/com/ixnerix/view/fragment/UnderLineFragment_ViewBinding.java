/*
 * Fills UnderLineFragment's progressBar and webView from the view tree by id, and requires each to
 * exist with the right type; unbind nulls both and drops the fragment.
 */
package com.ixnerix.view.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class UnderLineFragment_ViewBinding implements Unbinder {
  private UnderLineFragment target;

  public UnderLineFragment_ViewBinding(UnderLineFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    UnderLineFragment target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
  }
}
