/*
 * Attaches a WebFragment's view fields to views found in an inflated layout, and detaches them
 * again. The constructor looks up each required view by id and casts it to the field's type.
 * unbind nulls the same five fields and may run only once per binding.
 */
package com.ixnerix.view.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  public WebFragment_ViewBinding(WebFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails at bind time if the id is missing or the view has the
    // wrong type, so a layout change surfaces here rather than later.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.title_content_tv = Utils.findRequiredViewAsType(source, R.id.title_content_tv, "field 'title_content_tv'", TextView.class);
    target.title_left_img = Utils.findRequiredViewAsType(source, R.id.title_left_img, "field 'title_left_img'", ImageView.class);
    target.title_left_but = Utils.findRequiredViewAsType(source, R.id.title_left_but, "field 'title_left_but'", Button.class);
  }

  @Override
  public void unbind() {
    WebFragment target = this.target;
    // A second unbind on the same binding throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any repeated call hits the check above.
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.title_content_tv = null;
    target.title_left_img = null;
    target.title_left_but = null;
  }
}
