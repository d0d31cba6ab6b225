/*
 * Binds a HomeSubFragment's view fields to views found by resource id inside a root view, and
 * sends clicks on the four type text views to the fragment's onViewClicked. The constructor does
 * all lookups and listener wiring. unbind reverses it by clearing the fragment's fields and
 * detaching the click listeners. unbind can succeed only once per binding, because it nulls the
 * target it checks.
 */
package com.ixnerix.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.R;
import com.ixnerix.view.wighet.CustomGridView;
import com.ixnerix.view.wighet.ObservableScrollView;

public class HomeSubFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings were already cleared.
   */
  private HomeSubFragment target;

  /**
   * Kept apart from target.typeTv1 so that unbind can still detach the listener after it has
   * nulled the fragment's field.
   */
  private View typeTv1View;

  private View typeTv2View;

  private View typeTv3View;

  private View typeTv4View;

  public HomeSubFragment_ViewBinding(final HomeSubFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from source or the view has the wrong type, so
    // a layout missing any of these ids fails here, not later.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.customGridView = Utils.findRequiredViewAsType(source, R.id.custom_gridView, "field 'customGridView'", CustomGridView.class);
    target.typeCustomGridView = Utils.findRequiredViewAsType(source, R.id.type_custom_gridView, "field 'typeCustomGridView'", CustomGridView.class);
    target.homeScrollview = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'homeScrollview'", ObservableScrollView.class);
    View view;
    // One lookup serves both the field and the click handler, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.type_tv1, "field 'typeTv1' and method 'onViewClicked'");
    target.typeTv1 = Utils.castView(view, R.id.type_tv1, "field 'typeTv1'", TextView.class);
    typeTv1View = view;
    // The debouncing base class drops rapid repeat clicks, so onViewClicked is not run twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_tv2, "field 'typeTv2' and method 'onViewClicked'");
    target.typeTv2 = Utils.castView(view, R.id.type_tv2, "field 'typeTv2'", TextView.class);
    typeTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_tv3, "field 'typeTv3' and method 'onViewClicked'");
    target.typeTv3 = Utils.castView(view, R.id.type_tv3, "field 'typeTv3'", TextView.class);
    typeTv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_tv4, "field 'typeTv4' and method 'onViewClicked'");
    target.typeTv4 = Utils.castView(view, R.id.type_tv4, "field 'typeTv4'", TextView.class);
    typeTv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goTop = Utils.findRequiredViewAsType(source, R.id.go_top, "field 'goTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeSubFragment target = this.target;
    // A second unbind call ends here with an exception instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.customGridView = null;
    target.typeCustomGridView = null;
    target.homeScrollview = null;
    target.typeTv1 = null;
    target.typeTv2 = null;
    target.typeTv3 = null;
    target.typeTv4 = null;
    target.goTop = null;

    // Removing the listeners stops the views from keeping the anonymous listeners alive, since
    // each one captures the fragment.
    typeTv1View.setOnClickListener(null);
    typeTv1View = null;
    typeTv2View.setOnClickListener(null);
    typeTv2View = null;
    typeTv3View.setOnClickListener(null);
    typeTv3View = null;
    typeTv4View.setOnClickListener(null);
    typeTv4View = null;
  }
}
