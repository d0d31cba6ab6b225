/*
 * Binds a fragment's fields to views in its inflated layout by id, casting each one to the
 * declared type, and sends clicks on the search text view to the fragment's onViewClicked. It
 * differs from the other binding in two ways: it binds a second CustomGridView where the other
 * binds a RecyclerView, and its refresh field is a SwipeRefreshLayout found under its own id.
 * unbind may run only once. It clears every bound field, then strips the click listener from the
 * stored search view.
 */
package com.ixnerix.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;
import com.ixnerix.view.wighet.CustomGridView;
import com.ixnerix.view.wighet.ObservableScrollView;
import com.youth.banner.Banner;

public class FuliFragment_ViewBinding implements Unbinder {
  private FuliFragment target;

  /**
   * Keeps the search view itself, because unbind nulls the fragment's copy before it detaches the
   * listener.
   */
  private View viewbe0;

  @UiThread
  public FuliFragment_ViewBinding(final FuliFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.home_fragment_search, "field 'homeFragmentSearch' and method 'onViewClicked'");
    target.homeFragmentSearch = Utils.castView(view, R.id.home_fragment_search, "field 'homeFragmentSearch'", TextView.class);
    viewbe0 = view;
    // The anonymous listener holds target, tying the fragment's lifetime to the view until unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.customGridView = Utils.findRequiredViewAsType(source, R.id.custom_gridView, "field 'customGridView'", CustomGridView.class);
    target.typeCustomGridView = Utils.findRequiredViewAsType(source, R.id.type_custom_gridView, "field 'typeCustomGridView'", CustomGridView.class);
    // The id here is swiperefreshlayout, not refreshLayout, so the layout must declare that id
    // with a SwipeRefreshLayout or the cast fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.homeScrollview = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'homeScrollview'", ObservableScrollView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
    target.goTop = Utils.findRequiredViewAsType(source, R.id.go_top, "field 'goTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuliFragment target = this.target;
    // A repeated unbind is rejected, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeFragmentSearch = null;
    target.banner = null;
    target.customGridView = null;
    target.typeCustomGridView = null;
    target.refreshLayout = null;
    target.homeScrollview = null;
    target.top = null;
    target.goTop = null;

    // Detaching the listener releases the fragment captured by the click handler.
    viewbe0.setOnClickListener(null);
    viewbe0 = null;
  }
}
