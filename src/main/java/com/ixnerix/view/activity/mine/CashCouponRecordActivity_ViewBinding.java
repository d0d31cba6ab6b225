/*
 * Binds CashCouponRecordActivity's tab layout, pager, two header texts, two header icons and
 * balance text by resource id. Clicks on the back image and on the two header rows go to
 * onViewClicked through debouncing listeners. Each clickable view is stored in its own field, so
 * that unbind can detach its listener. unbind nulls the target before clearing the activity's
 * fields, so a second call throws IllegalStateException instead of running again.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnerix.R;

public class CashCouponRecordActivity_ViewBinding implements Unbinder {
  private CashCouponRecordActivity target;

  private View titleLeftImgView;
  private View typeLl1View;
  private View typeLl2View;

  public CashCouponRecordActivity_ViewBinding(CashCouponRecordActivity target) {
    // Delegates with the window's decor view as the search root. The content view must already be
    // set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public CashCouponRecordActivity_ViewBinding(final CashCouponRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if its id is missing or the view has another class. The quoted
    // field name is included in the error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.typeTv1 = Utils.findRequiredViewAsType(source, R.id.type_tv1, "field 'typeTv1'", TextView.class);
    target.typeTv2 = Utils.findRequiredViewAsType(source, R.id.type_tv2, "field 'typeTv2'", TextView.class);
    target.typeImg1 = Utils.findRequiredViewAsType(source, R.id.type_img1, "field 'typeImg1'", ImageView.class);
    target.typeImg2 = Utils.findRequiredViewAsType(source, R.id.type_img2, "field 'typeImg2'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // findRequiredView returns a plain View, because only a click listener is attached and no
    // field of the activity is set.
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onViewClicked'");
    titleLeftImgView = view;
    // The debouncing listener drops rapid repeat clicks, then passes the clicked view to
    // onViewClicked, which chooses the action from its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The first header row's click selects tab 0 in onViewClicked.
    view = Utils.findRequiredView(source, R.id.type_ll1, "method 'onViewClicked'");
    typeLl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The second header row's click selects tab 1. The same local variable is reused after its
    // value has been saved in typeLl2View.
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
    CashCouponRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.typeTv1 = null;
    target.typeTv2 = null;
    target.typeImg1 = null;
    target.typeImg2 = null;
    target.price = null;

    // Removing each listener drops the references the anonymous classes hold to the activity. The
    // view fields are then nulled.
    titleLeftImgView.setOnClickListener(null);
    titleLeftImgView = null;
    typeLl1View.setOnClickListener(null);
    typeLl1View = null;
    typeLl2View.setOnClickListener(null);
    typeLl2View = null;
  }
}
