/*
 * Connects HomeSubFragmentNew's three view fields to views found in the inflated layout and routes
 * go_top clicks to its onClick; unbind clears those fields and the listener again.
 */
package com.ixnerix.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.R;
import com.ixnerix.view.headerviewadapter.HeaderRecyclerView;

public class HomeSubFragmentNew_ViewBinding implements Unbinder {
  private HomeSubFragmentNew target;

  private View goTopView;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, naming the field in
   * the message.
   */
  public HomeSubFragmentNew_ViewBinding(final HomeSubFragmentNew target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", HeaderRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.go_top, "field 'goTop' and method 'onClick'");
    target.goTop = Utils.castView(view, R.id.go_top, "field 'goTop'", ImageView.class);
    // Kept so unbind can remove the click listener it sets.
    goTopView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSubFragmentNew target = this.target;
    // A second unbind throws because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.goTop = null;

    goTopView.setOnClickListener(null);
    goTopView = null;
  }
}
