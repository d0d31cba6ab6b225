/*
 * Binds CardDetailActivity's list view and refresh layout by id. Clicks on the back image and the
 * back button both go to onViewClicked through debouncing listeners. The clickable views are kept
 * so that unbind can remove their listeners. unbind nulls the target first, so a second call
 * throws IllegalStateException.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.R;
import com.ixnerix.view.wighet.MyListView;

public class CardDetailActivity_ViewBinding implements Unbinder {
  private CardDetailActivity target;

  private View titleLeftImgView;
  private View titleLeftButView;

  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    // The decor view is only a useful search root after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public CardDetailActivity_ViewBinding(final CardDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the found view is not of the requested type.
    target.allListvivew = Utils.findRequiredViewAsType(source, R.id.all_listvivew, "field 'allListvivew'", MyListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onViewClicked'");
    titleLeftImgView = view;
    // The debouncing wrapper drops rapid repeat clicks before forwarding the clicked view. Both
    // ids lead to finish().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_but, "method 'onViewClicked'");
    titleLeftButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allListvivew = null;
    target.refreshLayout = null;

    // Detaching the listeners drops the references their anonymous classes keep to the activity.
    titleLeftImgView.setOnClickListener(null);
    titleLeftImgView = null;
    titleLeftButView.setOnClickListener(null);
    titleLeftButView = null;
  }
}
