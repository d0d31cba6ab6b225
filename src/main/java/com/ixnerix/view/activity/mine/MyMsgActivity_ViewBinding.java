/*
 * Links MyMsgActivity to its layout by assigning eight view fields and sending clicks on four
 * views (the two tab layouts and the two title-left views) to onViewClicked through debouncing
 * listeners. The clickable views are kept in fields of this class so that unbind can remove their
 * listeners. unbind clears all of this and can succeed only once.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.R;

public class MyMsgActivity_ViewBinding implements Unbinder {
  private MyMsgActivity target;

  private View shouxiLayoutView;

  private View xitongLayoutView;

  private View titleLeftButView;

  private View titleLeftImgView;

  public MyMsgActivity_ViewBinding(MyMsgActivity target) {
    // Uses the window's decor view, so setContentView must come before binding, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public MyMsgActivity_ViewBinding(final MyMsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.allListvivew = Utils.findRequiredViewAsType(source, R.id.all_listvivew, "field 'allListvivew'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.shouyiTv = Utils.findRequiredViewAsType(source, R.id.shouyi_tv, "field 'shouyiTv'", TextView.class);
    // The underline views are bound as plain View because the activity only changes their
    // visibility.
    target.shouyiLine = Utils.findRequiredView(source, R.id.shouyi_line, "field 'shouyiLine'");
    // Each tab layout is both an activity field and a click source, so the same view is cast for
    // the field and also kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.shouxi_layout, "field 'shouxiLayout' and method 'onViewClicked'");
    target.shouxiLayout = Utils.castView(view, R.id.shouxi_layout, "field 'shouxiLayout'", LinearLayout.class);
    shouxiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xitongTv = Utils.findRequiredViewAsType(source, R.id.xitong_tv, "field 'xitongTv'", TextView.class);
    target.xitongLine = Utils.findRequiredView(source, R.id.xitong_line, "field 'xitongLine'");
    view = Utils.findRequiredView(source, R.id.xitong_layout, "field 'xitongLayout' and method 'onViewClicked'");
    target.xitongLayout = Utils.castView(view, R.id.xitong_layout, "field 'xitongLayout'", LinearLayout.class);
    xitongLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title views take clicks only; the activity has no field for them, so only this class
    // keeps them.
    view = Utils.findRequiredView(source, R.id.title_left_but, "method 'onViewClicked'");
    titleLeftButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onViewClicked'");
    titleLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first so a repeated call throws, then nulls the eight activity fields and
   * removes each of the four click listeners.
   */
  @Override
  public void unbind() {
    MyMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allListvivew = null;
    target.refreshLayout = null;
    target.shouyiTv = null;
    target.shouyiLine = null;
    target.shouxiLayout = null;
    target.xitongTv = null;
    target.xitongLine = null;
    target.xitongLayout = null;

    shouxiLayoutView.setOnClickListener(null);
    shouxiLayoutView = null;
    xitongLayoutView.setOnClickListener(null);
    xitongLayoutView = null;
    titleLeftButView.setOnClickListener(null);
    titleLeftButView = null;
    titleLeftImgView.setOnClickListener(null);
    titleLeftImgView = null;
  }
}
