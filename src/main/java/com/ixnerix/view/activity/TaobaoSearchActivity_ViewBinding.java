/*
 * Wires a TaobaoSearchActivity to its layout. The constructor looks up twelve views by resource id
 * and stores them in the activity's fields. It then attaches click listeners to four tab rows, and
 * all four forward to the activity's onClick. Each view that gets a listener is also kept in a
 * field of this binder so that unbind can detach the listener later. unbind clears the activity's
 * fields and those listeners, and it can run only once, because a second call throws.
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

public class TaobaoSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterward marks the binding as cleared.
   */
  private TaobaoSearchActivity target;

  /**
   * The four fields below keep the tab-row views that received listeners; unbind needs them to
   * remove those listeners again.
   */
  private View view7f08052e;

  private View view7f08052f;

  private View view7f080530;

  private View view7f080531;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's hierarchy can
   * be found.
   */
  public TaobaoSearchActivity_ViewBinding(TaobaoSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaobaoSearchActivity_ViewBinding(final TaobaoSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is absent from source or the view
    // has another type, so a layout change fails at bind time instead of leaving a null field.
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
    // All four rows call the same onClick, so the clicked view passed in is the only thing that
    // tells them apart; the debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.type_ll1, "method 'onClick'");
    view7f08052e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_ll2, "method 'onClick'");
    view7f08052f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_ll3, "method 'onClick'");
    view7f080530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_ll4, "method 'onClick'");
    view7f080531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TaobaoSearchActivity target = this.target;
    // target is nulled right below, so this check stops any second unbind before it touches the
    // already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing each listener releases the anonymous listener object, which holds a reference to
    // the target activity.
    view7f08052e.setOnClickListener(null);
    view7f08052e = null;
    view7f08052f.setOnClickListener(null);
    view7f08052f = null;
    view7f080530.setOnClickListener(null);
    view7f080530 = null;
    view7f080531.setOnClickListener(null);
    view7f080531 = null;
  }
}
