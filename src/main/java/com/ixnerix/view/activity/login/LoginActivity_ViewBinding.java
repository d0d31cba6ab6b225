/*
 * Connects LoginActivity's eight view fields to the layout through ButterKnife. Six of the views
 * are clickable, and each of those sends its clicks to onViewClicked, which tells them apart by
 * id. The constructor finds, casts and stores every view and keeps a private reference to each
 * clickable one. unbind clears the target's fields and detaches those listeners, and it may run
 * only once per binding.
 */
package com.ixnerix.view.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each view field in this block mirrors a clickable target field, so unbind can still detach the
   * listener once the target's fields are null.
   */
  private View viewTitleLeftImg;

  private View viewTitleLeftBut;

  private View viewLoginBut;

  private View viewRegTv;

  private View viewForgetPwdTxt;

  private View viewWeixinTv;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the activity window's decor view as the lookup root. It needs setContentView to have
    // run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message built from this description if the layout has no view
    // with this id.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    viewTitleLeftImg = view;
    // The debouncing listener drops clicks that come too close together, which keeps a double tap
    // from starting two logins or opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_but, "field 'titleLeftBut' and method 'onViewClicked'");
    target.titleLeftBut = Utils.castView(view, R.id.title_left_but, "field 'titleLeftBut'", Button.class);
    viewTitleLeftBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // phone and pwd are text inputs with no click binding, so they are only cast and stored.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_but, "field 'loginBut' and method 'onViewClicked'");
    target.loginBut = Utils.castView(view, R.id.login_but, "field 'loginBut'", Button.class);
    viewLoginBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_tv, "field 'regTv' and method 'onViewClicked'");
    target.regTv = Utils.castView(view, R.id.reg_tv, "field 'regTv'", TextView.class);
    viewRegTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd_txt, "field 'forgetPwdTxt' and method 'onViewClicked'");
    target.forgetPwdTxt = Utils.castView(view, R.id.forget_pwd_txt, "field 'forgetPwdTxt'", TextView.class);
    viewForgetPwdTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_tv, "field 'weixinTv' and method 'onViewClicked'");
    target.weixinTv = Utils.castView(view, R.id.weixin_tv, "field 'weixinTv'", TextView.class);
    viewWeixinTv = view;
    // The last clickable view is registered here. All six listeners call the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the now-null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.phone = null;
    target.pwd = null;
    target.loginBut = null;
    target.regTv = null;
    target.forgetPwdTxt = null;
    target.weixinTv = null;

    // Listeners are removed because each one captures target. Leaving them attached would keep the
    // activity reachable from its views.
    viewTitleLeftImg.setOnClickListener(null);
    viewTitleLeftImg = null;
    viewTitleLeftBut.setOnClickListener(null);
    viewTitleLeftBut = null;
    viewLoginBut.setOnClickListener(null);
    viewLoginBut = null;
    viewRegTv.setOnClickListener(null);
    viewRegTv = null;
    viewForgetPwdTxt.setOnClickListener(null);
    viewForgetPwdTxt = null;
    viewWeixinTv.setOnClickListener(null);
    viewWeixinTv = null;
  }
}
