/*
 * Binds ChangePwdActivity's title buttons and three password fields to the activity's fields. It
 * sends taps on the back image, the back button and the right title button to onViewClicked. The
 * constructor keeps a reference to each clickable view so unbind can remove its listener. unbind
 * nulls everything it set and works only once.
 */
package com.ixnerix.view.activity.mine.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; after unbind, a null here makes a later unbind throw.
   */
  private ChangePwdActivity target;

  private View viewTitleLeftImg;

  private View viewTitleLeftBut;

  private View viewTitleRightBut;

  /**
   * Uses the decor view as the search root, so the content view must be set before binding.
   */
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    viewTitleLeftImg = view;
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
    // The right title button is the save action, so it is bound with the same handler as the two
    // back controls.
    view = Utils.findRequiredView(source, R.id.title_right_but, "field 'titleRightBut' and method 'onViewClicked'");
    target.titleRightBut = Utils.castView(view, R.id.title_right_but, "field 'titleRightBut'", Button.class);
    viewTitleRightBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three password fields get no listener and so keep no extra reference.
    target.oldPwdEd = Utils.findRequiredViewAsType(source, R.id.old_pwd_ed, "field 'oldPwdEd'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.pwdAgainEd = Utils.findRequiredViewAsType(source, R.id.pwd_again_ed, "field 'pwdAgainEd'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    // Rejects a second unbind; the next line marks this binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.titleRightBut = null;
    target.oldPwdEd = null;
    target.pwd = null;
    target.pwdAgainEd = null;

    // Listeners are detached through the kept references, because the activity's own fields are
    // already null at this point.
    viewTitleLeftImg.setOnClickListener(null);
    viewTitleLeftImg = null;
    viewTitleLeftBut.setOnClickListener(null);
    viewTitleLeftBut = null;
    viewTitleRightBut.setOnClickListener(null);
    viewTitleRightBut = null;
  }
}
