/*
 * Connects MyShouYiActivity to its inflated layout. The constructor looks up each required view,
 * stores it in the activity's field, and attaches debounced click listeners that all forward to
 * the single onViewClicked handler. unbind reverses this by clearing those fields and listeners,
 * and may run only once per instance.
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

public class MyShouYiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private MyShouYiActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners later.
   */
  private View titleLeftImgView;
  private View titleLeftButView;
  private View typeLl1View;
  private View typeLl2View;
  private View typeLl3View;

  /**
   * Activity form: the window's decor view is the root searched for every id.
   */
  public MyShouYiActivity_ViewBinding(MyShouYiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyShouYiActivity_ViewBinding(final MyShouYiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type. A layout
    // missing any of these views therefore fails at bind time, not later through a null field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.typeTv1 = Utils.findRequiredViewAsType(source, R.id.type_tv1, "field 'typeTv1'", TextView.class);
    target.typeTv2 = Utils.findRequiredViewAsType(source, R.id.type_tv2, "field 'typeTv2'", TextView.class);
    target.typeTv3 = Utils.findRequiredViewAsType(source, R.id.type_tv3, "field 'typeTv3'", TextView.class);
    target.typeImg1 = Utils.findRequiredViewAsType(source, R.id.type_img1, "field 'typeImg1'", ImageView.class);
    target.typeImg2 = Utils.findRequiredViewAsType(source, R.id.type_img2, "field 'typeImg2'", ImageView.class);
    target.typeImg3 = Utils.findRequiredViewAsType(source, R.id.type_img3, "field 'typeImg3'", ImageView.class);
    // One local is reused for each clickable view: it is looked up, remembered in its field, then
    // given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onViewClicked'");
    titleLeftImgView = view;
    // DebouncingOnClickListener ignores a click that arrives before the reset posted by the
    // previous click has run.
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
    view = Utils.findRequiredView(source, R.id.type_ll3, "method 'onViewClicked'");
    typeLl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyShouYiActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so onViewClicked and the page listener must
    // not run past unbind.
    target.tabLayout = null;
    target.viewPager = null;
    target.typeTv1 = null;
    target.typeTv2 = null;
    target.typeTv3 = null;
    target.typeImg1 = null;
    target.typeImg2 = null;
    target.typeImg3 = null;

    // Each listener is detached before its stored view is dropped, so the inflated views no longer
    // call into the activity.
    titleLeftImgView.setOnClickListener(null);
    titleLeftImgView = null;
    titleLeftButView.setOnClickListener(null);
    titleLeftButView = null;
    typeLl1View.setOnClickListener(null);
    typeLl1View = null;
    typeLl2View.setOnClickListener(null);
    typeLl2View = null;
    typeLl3View.setOnClickListener(null);
    typeLl3View = null;
  }
}
