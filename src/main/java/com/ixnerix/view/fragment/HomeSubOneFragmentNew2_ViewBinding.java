/*
 * Binds a HomeSubOneFragmentNew2 to its views. The constructor looks up refreshLayout,
 * recyclerView and goTop in the source view and sends goTop clicks to target.onClick through a
 * debouncing listener. unbind nulls those fields and detaches the listener.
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

public class HomeSubOneFragmentNew2_ViewBinding implements Unbinder {
  private HomeSubOneFragmentNew2 target;

  private View view7f0801e8;

  public HomeSubOneFragmentNew2_ViewBinding(HomeSubOneFragmentNew2 target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", HeaderRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.go_top, "field 'goTop' and method 'onClick'");
    target.goTop = Utils.castView(view, R.id.go_top, "field 'goTop'", ImageView.class);
    // Keeps the goTop view so unbind can remove its click listener after the target fields are
    // cleared.
    view7f0801e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSubOneFragmentNew2 target = this.target;
    // unbind works once only: target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.goTop = null;

    view7f0801e8.setOnClickListener(null);
    view7f0801e8 = null;
  }
}
