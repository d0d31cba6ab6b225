/*
 * Connects a HomeFragment to the views of its inflated layout. The constructor finds three views
 * and two image views by id, writes them into the fragment's fields, and sends clicks on four
 * views to the fragment's single onViewClicked method. unbind undoes all of this and may run only
 * once per binding.
 */
package com.ixnerix.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnerix.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private HomeFragment target;

  /**
   * Each of these four fields keeps a clickable view so unbind can remove its listener later. The
   * search and fenlei_img views are kept only here, not in the fragment.
   */
  private View view7f0803b7;

  private View view7f0803b9;

  private View view7f080204;

  private View view7f0801ae;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.cateListview = Utils.findRequiredViewAsType(source, R.id.cate_listview, "field 'cateListview'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.qiandao_img, "field 'qiandao_img' and method 'onViewClicked'");
    target.qiandao_img = Utils.castView(view, R.id.qiandao_img, "field 'qiandao_img'", ImageView.class);
    view7f0803b7 = view;
    // The debouncing listener ignores clicks that arrive before the first one has been handled, so
    // a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode_img, "field 'qrcode_img' and method 'onViewClicked'");
    target.qrcode_img = Utils.castView(view, R.id.qrcode_img, "field 'qrcode_img'", ImageView.class);
    view7f0803b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for its click, so it is looked up without a cast and never stored in
    // the fragment.
    view = Utils.findRequiredView(source, R.id.home_fragment_search, "method 'onViewClicked'");
    view7f080204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenlei_img, "method 'onViewClicked'");
    view7f0801ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cateListview = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.qiandao_img = null;
    target.qrcode_img = null;

    // Clearing the listeners drops the anonymous classes that hold the fragment, so these views no
    // longer keep it reachable.
    view7f0803b7.setOnClickListener(null);
    view7f0803b7 = null;
    view7f0803b9.setOnClickListener(null);
    view7f0803b9 = null;
    view7f080204.setOnClickListener(null);
    view7f080204 = null;
    view7f0801ae.setOnClickListener(null);
    view7f0801ae = null;
  }
}
