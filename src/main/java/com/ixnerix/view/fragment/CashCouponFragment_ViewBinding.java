/*
 * Finds the four views CashCouponFragment needs in its inflated layout and stores them in its
 * fields. unbind later nulls those fields, so the fragment no longer holds the views.
 */
package com.ixnerix.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.R;

public class CashCouponFragment_ViewBinding implements Unbinder {
  private CashCouponFragment target;

  public CashCouponFragment_ViewBinding(CashCouponFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The empty-state container is fetched as a plain View, so a view of any type at that id is
    // accepted.
    target.nodataLayout = Utils.findRequiredView(source, R.id.layout_no_data, "field 'nodataLayout'");
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_txt, "field 'noDataTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CashCouponFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.nodataLayout = null;
    target.noDataTxt = null;
  }
}
