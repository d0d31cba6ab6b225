/*
 * Connects MyConsumptionPriceActivity's annotated fields and its back handler to views found under
 * a root view, and undoes this in unbind. The constructor looks up each required view and stores
 * it on the activity. It also attaches a debounced listener to the back image that forwards the
 * click to onViewClicked. unbind nulls those fields and detaches the listener.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.R;
import com.ixnerix.view.wighet.MyListView;

public class MyConsumptionPriceActivity_ViewBinding implements Unbinder {
  private MyConsumptionPriceActivity target;

  private View titleLeftImgView;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView.
   */
  public MyConsumptionPriceActivity_ViewBinding(MyConsumptionPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyConsumptionPriceActivity_ViewBinding(final MyConsumptionPriceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given type.
    target.allListvivew = Utils.findRequiredViewAsType(source, R.id.all_listvivew, "field 'allListvivew'", MyListView.class);
    target.homeScrollview = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'homeScrollview'", ScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onViewClicked'");
    titleLeftImgView = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a double tap
    // finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyConsumptionPriceActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allListvivew = null;
    target.homeScrollview = null;
    target.refreshLayout = null;
    target.priceTv = null;

    // Removing the listener stops the view from holding a reference back to the activity.
    titleLeftImgView.setOnClickListener(null);
    titleLeftImgView = null;
  }
}
