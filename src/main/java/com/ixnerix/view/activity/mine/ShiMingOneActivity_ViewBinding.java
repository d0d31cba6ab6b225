/*
 * Wires ShiMingOneActivity to its layout. The constructor looks up each required view under the
 * source view and stores it in the activity's fields. It gives the title-left image, the
 * title-left button and the ok view click listeners, and all three forward to the activity's
 * onViewClicked. unbind reverses this once: it clears the activity's fields and detaches the
 * listeners kept in this object's view fields, and a second call throws.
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

public class ShiMingOneActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; becoming null marks the bindings as cleared.
   */
  private ShiMingOneActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View view2131231930;

  private View view2131231929;

  private View view2131231533;

  public ShiMingOneActivity_ViewBinding(ShiMingOneActivity target) {
    // Binds against the window's decor view, so every id is searched for across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ShiMingOneActivity_ViewBinding(final ShiMingOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so a layout lacking any of these views fails
    // here rather than later with a null field; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    view2131231930 = view;
    // The debouncing listener drops rapid repeat clicks, and the clicked view is passed on so
    // onViewClicked can switch on its id.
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
    // Views with no click handler are looked up and cast in one step.
    target.titleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    target.titleRightBut = Utils.findRequiredViewAsType(source, R.id.title_right_but, "field 'titleRightBut'", Button.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", NiceImageView.class);
    target.typeImg = Utils.findRequiredViewAsType(source, R.id.type_img, "field 'typeImg'", ImageView.class);
    target.typeStr = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeStr'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'idTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    view2131231533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShiMingOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any later unbind call hit the check above.
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.titleRightImg = null;
    target.titleRightBut = null;
    target.userImg = null;
    target.typeImg = null;
    target.typeStr = null;
    target.nameTv = null;
    target.idTv = null;
    target.ok = null;

    // Each listener captures the activity, so detaching them drops those references even if the
    // views outlive this binding.
    view2131231930.setOnClickListener(null);
    view2131231930 = null;
    view2131231929.setOnClickListener(null);
    view2131231929 = null;
    view2131231533.setOnClickListener(null);
    view2131231533 = null;
  }
}
