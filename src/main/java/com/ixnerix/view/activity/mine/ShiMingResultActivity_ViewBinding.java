/*
 * Binds ShiMingResultActivity's views from a source view: each required view is found,
 * type-checked and stored in the activity. The title-left image, the title-left button and the ok
 * view get listeners that forward to onViewClicked. unbind may run once; it clears the activity's
 * fields and removes those three listeners, and a second call throws.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shehuan.niv.NiceImageView;
import com.ixnerix.R;

public class ShiMingResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null check there uses it to refuse a second call.
   */
  private ShiMingResultActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view2131231930;

  private View view2131231929;

  private View view2131231533;

  public ShiMingResultActivity_ViewBinding(ShiMingResultActivity target) {
    // The decor view covers the whole window, so the lookups search the activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ShiMingResultActivity_ViewBinding(final ShiMingResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is not in the tree, with the field and method named in the message.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    view2131231930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_but, "field 'titleLeftBut' and method 'onViewClicked'");
    target.titleLeftBut = Utils.castView(view, R.id.title_left_but, "field 'titleLeftBut'", Button.class);
    view2131231929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    target.titleRightBut = Utils.findRequiredViewAsType(source, R.id.title_right_but, "field 'titleRightBut'", Button.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", NiceImageView.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    view2131231533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // msgTv is looked up last, but the activity only writes to it after bind returns, so its place
    // in this order does not matter.
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msgTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ShiMingResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.titleRightImg = null;
    target.titleRightBut = null;
    target.userImg = null;
    target.ok = null;
    target.msgTv = null;

    // Each listener captures the activity, so removing them drops those references.
    view2131231930.setOnClickListener(null);
    view2131231930 = null;
    view2131231929.setOnClickListener(null);
    view2131231929 = null;
    view2131231533.setOnClickListener(null);
    view2131231533 = null;
  }
}
