/*
 * Binds the fragment's views for ButterKnife. The constructor looks up each required view by id in
 * the inflated source and assigns it to the target's fields. It also routes clicks on more_cate to
 * onViewClicked through a debouncing listener. unbind reverses this by nulling every field and the
 * click listener, and a second call throws.
 */
package com.ixnerix.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.R;

public class ZoneFragmentNewSubTwo_ViewBinding implements Unbinder {
  private ZoneFragmentNewSubTwo target;

  private View moreCateView;

  public ZoneFragmentNewSubTwo_ViewBinding(ZoneFragmentNewSubTwo target, View source) {
    this.target = target;

    target.allListvivew = Utils.findRequiredViewAsType(source, R.id.all_listvivew, "field 'allListvivew'", ListView.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.no_data_img, "field 'noDataImg'", ImageView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_txt, "field 'noDataTxt'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noDataLayout = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataLayout'");
    // One lookup serves both the field and the click handler, so the same view is kept in
    // moreCateView for unbinding.
    View view = Utils.findRequiredView(source, R.id.more_cate, "field 'moreCateImg' and method 'onViewClicked'");
    target.moreCateImg = Utils.castView(view, R.id.more_cate, "field 'moreCateImg'", ImageView.class);
    moreCateView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topListview = Utils.findRequiredViewAsType(source, R.id.top_listview, "field 'topListview'", RecyclerView.class);
    target.typeRl = Utils.findRequiredViewAsType(source, R.id.type_rl, "field 'typeRl'", RelativeLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
  }

  @Override
  public void unbind() {
    ZoneFragmentNewSubTwo target = this.target;
    // Clearing target first makes any later unbind fail fast instead of touching a released
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allListvivew = null;
    target.noDataImg = null;
    target.noDataTxt = null;
    target.refreshLayout = null;
    target.noDataLayout = null;
    target.moreCateImg = null;
    target.topListview = null;
    target.typeRl = null;
    target.view1 = null;

    moreCateView.setOnClickListener(null);
    moreCateView = null;
  }
}
