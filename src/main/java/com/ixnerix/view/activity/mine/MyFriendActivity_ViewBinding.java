/*
 * Connects MyFriendActivity's fields and its onViewClicked handler to views under a root view, and
 * undoes this in unbind. The constructor assigns fourteen view fields on the activity. It also
 * puts a debounced click listener on six views, and each one forwards the clicked view to
 * onViewClicked, which switches on its id. Four of those six (the view-all text, the search text
 * and the two tab layouts) are also fields. The two back controls are kept only in this class so
 * that unbind can detach them.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.R;
import com.ixnerix.view.wighet.MyListView;

public class MyFriendActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind clears it and uses the null value to detect a second call.
   */
  private MyFriendActivity target;

  /**
   * Each of these holds a clicked view so that unbind can remove its listener, including for the
   * back controls, which are not fields on the activity.
   */
  private View chakanquanbuView;

  private View searchView;

  private View jinriLayoutView;

  private View zuoriLayoutView;

  private View titleLeftImgView;

  private View titleLeftButView;

  public MyFriendActivity_ViewBinding(MyFriendActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MyFriendActivity_ViewBinding(final MyFriendActivity target, View source) {
    this.target = target;

    View view;
    target.peopleCountTv = Utils.findRequiredViewAsType(source, R.id.people_count_tv, "field 'peopleCountTv'", TextView.class);
    target.zhishuTv = Utils.findRequiredViewAsType(source, R.id.zhishu_tv, "field 'zhishuTv'", TextView.class);
    // One lookup serves both the field and the click listener; castView then checks the type and
    // throws IllegalStateException on a mismatch.
    view = Utils.findRequiredView(source, R.id.chakanquanbu_tv, "field 'chakanquanbuTv' and method 'onViewClicked'");
    target.chakanquanbuTv = Utils.castView(view, R.id.chakanquanbu_tv, "field 'chakanquanbuTv'", TextView.class);
    chakanquanbuView = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a quick double tap
    // does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeFragmentSearch = Utils.findRequiredViewAsType(source, R.id.home_fragment_search, "field 'homeFragmentSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taobaoIncomeTv = Utils.findRequiredViewAsType(source, R.id.taobao_income_tv, "field 'taobaoIncomeTv'", TextView.class);
    // Underlines are plain Views, so findRequiredView is enough and no cast is needed.
    target.taobaoIncomeLine = Utils.findRequiredView(source, R.id.taobao_income_line, "field 'taobaoIncomeLine'");
    view = Utils.findRequiredView(source, R.id.jinri_layout, "field 'jinriLayout' and method 'onViewClicked'");
    target.jinriLayout = Utils.castView(view, R.id.jinri_layout, "field 'jinriLayout'", LinearLayout.class);
    jinriLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tianmaoIncomeTv = Utils.findRequiredViewAsType(source, R.id.tianmao_income_tv, "field 'tianmaoIncomeTv'", TextView.class);
    target.tianmaoIncomeLine = Utils.findRequiredView(source, R.id.tianmao_income_line, "field 'tianmaoIncomeLine'");
    view = Utils.findRequiredView(source, R.id.zuori_layout, "field 'zuoriLayout' and method 'onViewClicked'");
    target.zuoriLayout = Utils.castView(view, R.id.zuori_layout, "field 'zuoriLayout'", LinearLayout.class);
    zuoriLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allListvivew = Utils.findRequiredViewAsType(source, R.id.all_listvivew, "field 'allListvivew'", MyListView.class);
    target.homeScrollview = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'homeScrollview'", ScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back image and the back button are bound only as click targets; both reach the finish
    // branch of onViewClicked.
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onViewClicked'");
    titleLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_but, "method 'onViewClicked'");
    titleLeftButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFriendActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; they are valid again only
    // after a new binding.
    target.peopleCountTv = null;
    target.zhishuTv = null;
    target.chakanquanbuTv = null;
    target.homeFragmentSearch = null;
    target.searchTv = null;
    target.taobaoIncomeTv = null;
    target.taobaoIncomeLine = null;
    target.jinriLayout = null;
    target.tianmaoIncomeTv = null;
    target.tianmaoIncomeLine = null;
    target.zuoriLayout = null;
    target.allListvivew = null;
    target.homeScrollview = null;
    target.refreshLayout = null;

    // Listeners are removed so the views stop holding this binding and, through it, the activity.
    chakanquanbuView.setOnClickListener(null);
    chakanquanbuView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    jinriLayoutView.setOnClickListener(null);
    jinriLayoutView = null;
    zuoriLayoutView.setOnClickListener(null);
    zuoriLayoutView = null;
    titleLeftImgView.setOnClickListener(null);
    titleLeftImgView = null;
    titleLeftButView.setOnClickListener(null);
    titleLeftButView = null;
  }
}
