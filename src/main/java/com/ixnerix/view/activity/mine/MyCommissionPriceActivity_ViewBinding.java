/*
 * Binds a MyCommissionPriceActivity to its views. The constructor fills six view fields from the
 * source view, then attaches debounced click listeners on dialog_tv and title_left_img. Both
 * forward to onViewClicked, which opens the commission dialog or closes the screen depending on
 * the id. Neither clickable view is stored as an activity field, so the two private view fields
 * are the only references used to detach them. unbind nulls the fields, removes both listeners,
 * and throws if the binding was already cleared. The one-argument constructor searches the window
 * decor view.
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

public class MyCommissionPriceActivity_ViewBinding implements Unbinder {
  private MyCommissionPriceActivity target;

  private View view7f080186;

  private View view7f0804ba;

  public MyCommissionPriceActivity_ViewBinding(MyCommissionPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCommissionPriceActivity_ViewBinding(final MyCommissionPriceActivity target,
      View source) {
    this.target = target;

    View view;
    // The list is looked up as MyListView, so the layout view with this id must be that type, or
    // the type check throws.
    target.allListvivew = Utils.findRequiredViewAsType(source, R.id.all_listvivew, "field 'allListvivew'", MyListView.class);
    target.homeScrollview = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'homeScrollview'", ScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
    target.sharingIndexTv = Utils.findRequiredViewAsType(source, R.id.sharing_index, "field 'sharingIndexTv'", TextView.class);
    target.fuliIndex = Utils.findRequiredViewAsType(source, R.id.fuli_index, "field 'fuliIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_tv, "method 'onViewClicked'");
    view7f080186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onViewClicked'");
    view7f0804ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCommissionPriceActivity target = this.target;
    // A cleared target marks a finished unbind; repeating it fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allListvivew = null;
    target.homeScrollview = null;
    target.refreshLayout = null;
    target.priceTv = null;
    target.sharingIndexTv = null;
    target.fuliIndex = null;

    // Removing the listeners drops the target reference that both anonymous listeners captured.
    view7f080186.setOnClickListener(null);
    view7f080186 = null;
    view7f0804ba.setOnClickListener(null);
    view7f0804ba = null;
  }
}
