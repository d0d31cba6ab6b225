/*
 * Connects VIPActivity to its layout. The constructor looks up the seven annotated views by id,
 * writes them into the activity's fields, and wires the back image and back button to
 * onViewClicked. unbind undoes this a single time, nulling the fields and detaching both listeners
 * so neither side keeps the other reachable.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class VIPActivity_ViewBinding implements Unbinder {
  private VIPActivity target;

  private View titleLeftImgView;

  private View titleLeftButView;

  public VIPActivity_ViewBinding(VIPActivity target) {
    // Searches from the window's decor view, which only holds the layout after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public VIPActivity_ViewBinding(final VIPActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not of the named type; the quoted label names
    // the field in the error message.
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.top, "field 'rlBg'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.lvTv = Utils.findRequiredViewAsType(source, R.id.lv_tv, "field 'lvTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
    target.tuijianTv = Utils.findRequiredViewAsType(source, R.id.tuijian_tv, "field 'tuijianTv'", TextView.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onViewClicked'");
    titleLeftImgView = view;
    // Debouncing filters out rapid repeated clicks, so a double tap reaches onViewClicked once.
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
    VIPActivity target = this.target;
    // Calling unbind a second time throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBg = null;
    target.viewpager = null;
    target.lvTv = null;
    target.phoneTv = null;
    target.timeTv = null;
    target.tuijianTv = null;
    target.vipImg = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    titleLeftImgView.setOnClickListener(null);
    titleLeftImgView = null;
    titleLeftButView.setOnClickListener(null);
    titleLeftButView = null;
  }
}
