/*
 * Binds WebviewActivity's progress bar, WebView, search row, query EditText, title row and banner
 * layout. It routes clicks on three title-bar views (left image, left button and right image) to
 * one onViewClicked method. The three clickable views are kept in fields of this binder so that
 * unbind can detach their listeners later. unbind also nulls the six bound fields and refuses to
 * run twice.
 */
package com.ixnerix.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  private View view7f0804ba;

  private View view7f0804b9;

  private View view7f0804bd;

  /**
   * Uses the window's decor view as the root, so the lookup covers the whole activity hierarchy.
   */
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes this lookup throw with the quoted field name, so the
    // activity never receives a null view here.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editText'", EditText.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.hfBanner = Utils.findRequiredViewAsType(source, R.id.hf_banner, "field 'hfBanner'", RelativeLayout.class);
    // The three listeners are identical and pass the clicked view through, which is what
    // distinguishes them; the debouncing listener swallows rapid repeat taps.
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
    view = Utils.findRequiredView(source, R.id.title_right_img, "method 'onViewClicked'");
    view7f0804bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    // target is nulled before the fields are cleared, so any later call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.llSearch = null;
    target.editText = null;
    target.llTitle = null;
    target.hfBanner = null;

    view7f0804ba.setOnClickListener(null);
    view7f0804ba = null;
    view7f0804b9.setOnClickListener(null);
    view7f0804b9 = null;
    view7f0804bd.setOnClickListener(null);
    view7f0804bd = null;
  }
}
