/*
 * Connects MyTeamActivity to its inflated layout. The constructor resolves eleven required views
 * into the activity's fields and wires six clickable views to debounced listeners that all call
 * onViewClicked. unbind, allowed once per instance, clears those fields and detaches the
 * listeners.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnerix.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private MyTeamActivity target;

  /**
   * References kept only so that unbind can remove the click listeners.
   */
  private View titleLeftImgView;
  private View titleLeftButView;
  private View sousuoImgView;
  private View cancelTvView;
  private View typeLl1View;
  private View typeLl2View;

  /**
   * Activity form: searches the window's decor view for every id.
   */
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so an incomplete
    // layout fails during ButterKnife.bind rather than through a null field later.
    target.tabLL = Utils.findRequiredViewAsType(source, R.id.tab_ll, "field 'tabLL'", LinearLayout.class);
    target.sousuoLL = Utils.findRequiredViewAsType(source, R.id.sousuo_ll, "field 'sousuoLL'", LinearLayout.class);
    target.numberLL = Utils.findRequiredViewAsType(source, R.id.number_ll, "field 'numberLL'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.typeTv1 = Utils.findRequiredViewAsType(source, R.id.type_tv1, "field 'typeTv1'", TextView.class);
    target.typeTv2 = Utils.findRequiredViewAsType(source, R.id.type_tv2, "field 'typeTv2'", TextView.class);
    target.typeImg1 = Utils.findRequiredViewAsType(source, R.id.type_img1, "field 'typeImg1'", ImageView.class);
    target.typeImg2 = Utils.findRequiredViewAsType(source, R.id.type_img2, "field 'typeImg2'", ImageView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    // The activity attaches its editor listener to searchEt only after bind returns, so this
    // lookup must succeed first.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.home_fragment_search, "field 'searchEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onViewClicked'");
    titleLeftImgView = view;
    // The debounced listener ignores a click that arrives before the reset posted by the previous
    // click has run.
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
    // The search icon and the cancel text share the handler used by the back and tab controls;
    // onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.sousuo_img, "method 'onViewClicked'");
    sousuoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_ll1, "method 'onViewClicked'");
    typeLl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_ll2, "method 'onViewClicked'");
    typeLl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    // Calling unbind twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's view fields are null, so neither its callbacks nor its editor
    // listener should touch them afterwards.
    target.tabLL = null;
    target.sousuoLL = null;
    target.numberLL = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.typeTv1 = null;
    target.typeTv2 = null;
    target.typeImg1 = null;
    target.typeImg2 = null;
    target.numberTv = null;
    target.searchEt = null;

    // Each listener is removed before its view reference is dropped, so the inflated views stop
    // calling into the activity.
    titleLeftImgView.setOnClickListener(null);
    titleLeftImgView = null;
    titleLeftButView.setOnClickListener(null);
    titleLeftButView = null;
    sousuoImgView.setOnClickListener(null);
    sousuoImgView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    typeLl1View.setOnClickListener(null);
    typeLl1View = null;
    typeLl2View.setOnClickListener(null);
    typeLl2View = null;
  }
}
