/*
 * Binds ToCardActivity's views from a source view and routes clicks on six views to onViewClicked.
 * Five of those six are also stored as activity fields, while change_tv is found only to receive a
 * listener. The other text and edit fields are found and type-checked in one call. unbind, allowed
 * once, clears all eleven activity fields and removes all six listeners.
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

import com.ixnerix.R;

public class ToCardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, which is how a repeated unbind is detected.
   */
  private ToCardActivity target;

  /**
   * These six fields keep the clickable views, including change_tv, which has no activity field,
   * so unbind can still reach them.
   */
  private View view2131231930;

  private View view2131231929;

  private View view2131231773;

  private View view2131231387;

  private View view2131231190;

  private View view2131231030;

  public ToCardActivity_ViewBinding(ToCardActivity target) {
    // Searches the whole window's view tree for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ToCardActivity_ViewBinding(final ToCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time with this description in the message, instead of leaving a
    // null field.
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
    target.aliTv = Utils.findRequiredViewAsType(source, R.id.ali_tv, "field 'aliTv'", TextView.class);
    // sendCode is both a field, whose text the countdown rewrites, and a click target.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    view2131231773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.moneyEd = Utils.findRequiredViewAsType(source, R.id.money_ed, "field 'moneyEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_but, "field 'loginBut' and method 'onViewClicked'");
    target.loginBut = Utils.castView(view, R.id.login_but, "field 'loginBut'", TextView.class);
    view2131231387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd_txt, "field 'forgetPwdTxt' and method 'onViewClicked'");
    target.forgetPwdTxt = Utils.castView(view, R.id.forget_pwd_txt, "field 'forgetPwdTxt'", TextView.class);
    view2131231190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwdEd = Utils.findRequiredViewAsType(source, R.id.pwd_ed, "field 'pwdEd'", EditText.class);
    target.dexEd = Utils.findRequiredViewAsType(source, R.id.dex_ed, "field 'dexEd'", EditText.class);
    target.ketixianTv = Utils.findRequiredViewAsType(source, R.id.ketixian_tv, "field 'ketixianTv'", TextView.class);
    // Only the method is bound for change_tv, so the found view is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.change_tv, "method 'onViewClicked'");
    view2131231030 = view;
    // Repeat clicks in quick succession are dropped before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ToCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer refers to views after unbinding; listeners are
    // then removed through this object's own fields.
    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.aliTv = null;
    target.sendCode = null;
    target.nameTv = null;
    target.moneyEd = null;
    target.loginBut = null;
    target.forgetPwdTxt = null;
    target.pwdEd = null;
    target.dexEd = null;
    target.ketixianTv = null;

    view2131231930.setOnClickListener(null);
    view2131231930 = null;
    view2131231929.setOnClickListener(null);
    view2131231929 = null;
    view2131231773.setOnClickListener(null);
    view2131231773 = null;
    view2131231387.setOnClickListener(null);
    view2131231387 = null;
    view2131231190.setOnClickListener(null);
    view2131231190 = null;
    // change_tv's listener is removed through the stored view, since the activity holds no field
    // for it.
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
  }
}
