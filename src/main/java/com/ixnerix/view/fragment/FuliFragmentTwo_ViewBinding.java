/*
 * Wires a fragment to its inflated layout: the constructor looks up each required view by id in
 * the given root, casts it and assigns it straight into the fragment's fields, and routes clicks
 * on the search text view to the fragment's onViewClicked. The fragment fields are assigned
 * directly from this class, so they cannot be private. unbind undoes the wiring once by nulling
 * the fields and detaching the click listener, and is meant to run when the fragment's view is
 * torn down.
 */
package com.ixnerix.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.R;
import com.ixnerix.view.wighet.CustomGridView;
import com.ixnerix.view.wighet.ObservableScrollView;
import com.youth.banner.Banner;

public class FuliFragmentTwo_ViewBinding implements Unbinder {
  private FuliFragmentTwo target;

  /**
   * Holds the search view so unbind can still remove its listener after the fragment's field has
   * been nulled.
   */
  private View view6b9;

  @UiThread
  public FuliFragmentTwo_ViewBinding(final FuliFragmentTwo target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.home_fragment_search, "field 'homeFragmentSearch' and method 'onViewClicked'");
    target.homeFragmentSearch = Utils.castView(view, R.id.home_fragment_search, "field 'homeFragmentSearch'", TextView.class);
    view6b9 = view;
    // The listener captures target, so the view keeps the fragment reachable until unbind detaches
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup throws if the id is missing or the view is not of the requested class, so a
    // layout mismatch fails here rather than later.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.typeCustomGridView = Utils.findRequiredViewAsType(source, R.id.type_custom_gridView, "field 'typeCustomGridView'", CustomGridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeScrollview = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'homeScrollview'", ObservableScrollView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
    target.goTop = Utils.findRequiredViewAsType(source, R.id.go_top, "field 'goTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuliFragmentTwo target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of silently
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeFragmentSearch = null;
    target.banner = null;
    target.recyclerView = null;
    target.typeCustomGridView = null;
    target.refreshLayout = null;
    target.homeScrollview = null;
    target.top = null;
    target.goTop = null;

    // Removing the listener drops the view's last hold on the fragment captured in the anonymous
    // class.
    view6b9.setOnClickListener(null);
    view6b9 = null;
  }
}
