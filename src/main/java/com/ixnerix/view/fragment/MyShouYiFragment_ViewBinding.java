/*
 * ButterKnife.bind in MyShouYiFragment creates this binding. It fills the fragment's four view
 * fields from the inflated layout, and unbind clears them again.
 */
package com.ixnerix.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.R;

public class MyShouYiFragment_ViewBinding implements Unbinder {
  private MyShouYiFragment target;

  public MyShouYiFragment_ViewBinding(MyShouYiFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodataLayout = Utils.findRequiredView(source, R.id.layout_no_data, "field 'nodataLayout'");
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_txt, "field 'noDataTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    MyShouYiFragment target = this.target;
    // A second unbind throws, because the first one dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.nodataLayout = null;
    target.noDataTxt = null;
  }
}
