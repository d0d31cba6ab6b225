/*
 * Fills ZoneFragmentNew's category list, tab layout and pager fields from a root view, and clears
 * them again when unbind runs.
 */
package com.ixnerix.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnerix.R;

public class ZoneFragmentNew_ViewBinding implements Unbinder {
  private ZoneFragmentNew target;

  public ZoneFragmentNew_ViewBinding(ZoneFragmentNew target, View source) {
    this.target = target;

    // A missing id throws at once, with the quoted field name in the message.
    target.cateListview = Utils.findRequiredViewAsType(source, R.id.cate_listview, "field 'cateListview'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ZoneFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first makes any second unbind throw at the check above.
    this.target = null;

    target.cateListview = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
