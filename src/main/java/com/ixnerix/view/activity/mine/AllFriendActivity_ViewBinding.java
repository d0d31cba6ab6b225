/*
 * Butter Knife binder for AllFriendActivity. The constructor finds the list and refresh views in
 * the given root, stores them in the activity's fields and attaches click listeners to the two
 * title-bar back views, which route to onViewClicked. unbind undoes all of it.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.R;
import com.ixnerix.view.wighet.MyListView;

public class AllFriendActivity_ViewBinding implements Unbinder {
  private AllFriendActivity target;

  private View viewTitleLeftImg;

  private View viewTitleLeftBut;

  public AllFriendActivity_ViewBinding(AllFriendActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AllFriendActivity_ViewBinding(final AllFriendActivity target, View source) {
    this.target = target;

    View view;
    target.allListvivew = Utils.findRequiredViewAsType(source, R.id.all_listvivew, "field 'allListvivew'", MyListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The view is kept in a field so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onViewClicked'");
    viewTitleLeftImg = view;
    // Debounced wrapper, so a rapid repeat tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_but, "method 'onViewClicked'");
    viewTitleLeftBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AllFriendActivity target = this.target;
    // Calling unbind a second time fails at once instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allListvivew = null;
    target.refreshLayout = null;

    viewTitleLeftImg.setOnClickListener(null);
    viewTitleLeftImg = null;
    viewTitleLeftBut.setOnClickListener(null);
    viewTitleLeftBut = null;
  }
}
