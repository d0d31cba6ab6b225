/*
 * Links MyInviteNewActivity to its layout: it finds the share and code text views, assigns them to
 * the activity's fields, and sends clicks on eight views to onViewClicked through debouncing
 * listeners. Each clickable view is also kept in a field of this class so that unbind can detach
 * its listener. Binding happens once in the constructor, and unbind can succeed only once.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class MyInviteNewActivity_ViewBinding implements Unbinder {
  private MyInviteNewActivity target;

  private View shareTvView;

  private View titleLeftImgView;

  private View titleLeftButView;

  private View teamTvView;

  private View teamImgView;

  private View copyImgView;

  private View titleRightImgView;

  private View titleRightButView;

  /**
   * Binds against the window's decor view, so the activity's setContentView must already have run,
   * as it does in onCreate before ButterKnife.bind.
   */
  public MyInviteNewActivity_ViewBinding(MyInviteNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInviteNewActivity_ViewBinding(final MyInviteNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before assigning it to the activity.
    target.shareTv = Utils.castView(view, R.id.share_tv, "field 'shareTv'", TextView.class);
    shareTvView = view;
    // DebouncingOnClickListener holds back quick repeat clicks, so onViewClicked receives only one
    // of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // codeTv takes no clicks, so it is only assigned and no view is kept for unbinding.
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    // The title and team views only take clicks; the activity has no fields for them, so they are
    // kept only here.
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
    view = Utils.findRequiredView(source, R.id.team_tv, "method 'onViewClicked'");
    teamTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_img, "method 'onViewClicked'");
    teamImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_img, "method 'onViewClicked'");
    copyImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_img, "method 'onViewClicked'");
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_but, "method 'onViewClicked'");
    titleRightButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call throws; then it nulls the activity's two fields and
   * removes each of the eight click listeners.
   */
  @Override
  public void unbind() {
    MyInviteNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareTv = null;
    target.codeTv = null;

    shareTvView.setOnClickListener(null);
    shareTvView = null;
    titleLeftImgView.setOnClickListener(null);
    titleLeftImgView = null;
    titleLeftButView.setOnClickListener(null);
    titleLeftButView = null;
    teamTvView.setOnClickListener(null);
    teamTvView = null;
    teamImgView.setOnClickListener(null);
    teamImgView = null;
    copyImgView.setOnClickListener(null);
    copyImgView = null;
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    titleRightButView.setOnClickListener(null);
    titleRightButView = null;
  }
}
