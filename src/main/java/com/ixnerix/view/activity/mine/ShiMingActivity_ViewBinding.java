/*
 * Binds ShiMingActivity's eight view fields to its layout, routes clicks on three of them to
 * onViewClicked, and reverses this on unbind. Every lookup is required, so a layout that lacks one
 * of these ids, or holds a view of another type, fails during construction with a message naming
 * the field. The title image, the title button and ok are stored both in the activity and here, so
 * unbind can detach their listeners after clearing the activity's fields.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shehuan.niv.NiceImageView;
import com.ixnerix.R;

public class ShiMingActivity_ViewBinding implements Unbinder {
  private ShiMingActivity target;

  private View view2131231930;

  private View view2131231929;

  private View view2131231533;

  /**
   * Using the window's decor view requires setContentView to have run first, as
   * ShiMingActivity.onCreate does before binding.
   */
  public ShiMingActivity_ViewBinding(ShiMingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShiMingActivity_ViewBinding(final ShiMingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    view2131231930 = view;
    // The debouncing listener drops further clicks on any such listener until a runnable it posts
    // to the main thread re-enables them. Taps that arrive before that runnable runs never reach
    // onViewClicked.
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
    // These four views are fields only and get no listener.
    target.titleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    target.titleRightBut = Utils.findRequiredViewAsType(source, R.id.title_right_but, "field 'titleRightBut'", Button.class);
    target.nameEd = Utils.findRequiredViewAsType(source, R.id.name_ed, "field 'nameEd'", EditText.class);
    target.cardEd = Utils.findRequiredViewAsType(source, R.id.card_ed, "field 'cardEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    view2131231533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", NiceImageView.class);
  }

  @Override
  public void unbind() {
    ShiMingActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.titleRightImg = null;
    target.titleRightBut = null;
    target.nameEd = null;
    target.cardEd = null;
    target.ok = null;
    target.userImg = null;

    view2131231930.setOnClickListener(null);
    view2131231930 = null;
    view2131231929.setOnClickListener(null);
    view2131231929 = null;
    view2131231533.setOnClickListener(null);
    view2131231533 = null;
  }
}
