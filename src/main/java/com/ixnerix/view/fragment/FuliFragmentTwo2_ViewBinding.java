/*
 * Connects FuliFragmentTwo2 to its inflated layout. The constructor looks up each required view in
 * source, casts it into the fragment's field, and sends every click on the five tappable views to
 * onViewClicked, which switches on the view id. It keeps references to the clickable views so
 * unbind can detach their listeners, and unbind also clears the fragment's fields; it can run only
 * once per binding.
 */
package com.ixnerix.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.R;
import com.ixnerix.view.headerviewadapter.HeaderRecyclerView;

public class FuliFragmentTwo2_ViewBinding implements Unbinder {
  private FuliFragmentTwo2 target;

  private View viewHomeFragmentSearch;

  private View viewGoTop;

  private View viewQiandaoImg;

  private View viewQrcodeImg;

  private View viewFenleiImg;

  public FuliFragmentTwo2_ViewBinding(final FuliFragmentTwo2 target, View source) {
    this.target = target;

    View view;
    // The message names the field and the method, so an id missing from the layout can be traced
    // to them.
    view = Utils.findRequiredView(source, R.id.home_fragment_search, "field 'homeFragmentSearch' and method 'onViewClicked'");
    target.homeFragmentSearch = Utils.castView(view, R.id.home_fragment_search, "field 'homeFragmentSearch'", TextView.class);
    viewHomeFragmentSearch = view;
    // DebouncingOnClickListener drops clicks that follow another too closely before handing the
    // view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", HeaderRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.go_top, "field 'goTop' and method 'onViewClicked'");
    target.goTop = Utils.castView(view, R.id.go_top, "field 'goTop'", ImageView.class);
    viewGoTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qiandao_img, "field 'qiandao_img' and method 'onViewClicked'");
    target.qiandao_img = Utils.castView(view, R.id.qiandao_img, "field 'qiandao_img'", ImageView.class);
    viewQiandaoImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode_img, "field 'qrcode_img' and method 'onViewClicked'");
    target.qrcode_img = Utils.castView(view, R.id.qrcode_img, "field 'qrcode_img'", ImageView.class);
    viewQrcodeImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // fenlei_img has only a click handler and no field, so this reference is the only one kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.fenlei_img, "method 'onViewClicked'");
    viewFenleiImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FuliFragmentTwo2 target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeFragmentSearch = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.goTop = null;
    target.qiandao_img = null;
    target.qrcode_img = null;

    // Removing the listeners ends the views' references to the fragment through the anonymous
    // click handlers.
    viewHomeFragmentSearch.setOnClickListener(null);
    viewHomeFragmentSearch = null;
    viewGoTop.setOnClickListener(null);
    viewGoTop = null;
    viewQiandaoImg.setOnClickListener(null);
    viewQiandaoImg = null;
    viewQrcodeImg.setOnClickListener(null);
    viewQrcodeImg = null;
    viewFenleiImg.setOnClickListener(null);
    viewFenleiImg = null;
  }
}
