/*
 * Binds SearchActivity's views from a root view. The tab row, four label and image pairs, a web
 * view, a progress bar and a tag layout go into the activity's fields. Four type rows get
 * debouncing click listeners that all forward to the activity's single onClick(View). The row
 * views are kept in fields only so unbind can detach their listeners. unbind clears target first,
 * so a second call throws, then nulls every field it set and removes the four listeners.
 */
package com.ixnerix.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewTypeLl1;

  private View viewTypeLl2;

  private View viewTypeLl3;

  private View viewTypeLl4;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a view missing from the layout, or of another type, fails here
    // instead of leaving a null field.
    target.tabLL = Utils.findRequiredViewAsType(source, R.id.tab_ll, "field 'tabLL'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.type_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.type_tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.type_tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.type_tv4, "field 'tv4'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.type_img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.type_img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.type_img3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.type_img4, "field 'img4'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tagll = Utils.findRequiredViewAsType(source, R.id.tagll, "field 'tagll'", LinearLayout.class);
    // The four rows share one handler, so onClick must tell them apart by the clicked view's id;
    // the debouncing listener drops a click that comes too soon after the previous one.
    view = Utils.findRequiredView(source, R.id.type_ll1, "method 'onClick'");
    viewTypeLl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_ll2, "method 'onClick'");
    viewTypeLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_ll3, "method 'onClick'");
    viewTypeLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_ll4, "method 'onClick'");
    viewTypeLl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind throw at the check above.
    this.target = null;

    target.tabLL = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.webView = null;
    target.progressBar = null;
    target.tagll = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    viewTypeLl1.setOnClickListener(null);
    viewTypeLl1 = null;
    viewTypeLl2.setOnClickListener(null);
    viewTypeLl2 = null;
    viewTypeLl3.setOnClickListener(null);
    viewTypeLl3 = null;
    viewTypeLl4.setOnClickListener(null);
    viewTypeLl4 = null;
  }
}
