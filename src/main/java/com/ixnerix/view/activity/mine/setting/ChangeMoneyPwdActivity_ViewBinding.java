/*
 * Finds the four title-bar views and the text field of ChangeMoneyPwdActivity in a root view and
 * assigns them to its fields. Clicks on the four title-bar views go to the activity's
 * onViewClicked. The text field gets no listener. Each clicked view is also kept in a private
 * field so that unbind can remove its listener after clearing the activity's fields. Construction
 * needs the content view already set, and unbind may run only once.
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

public class ChangeMoneyPwdActivity_ViewBinding implements Unbinder {
  private ChangeMoneyPwdActivity target;

  /**
   * These four fields keep the title-bar views that received listeners; unbind uses them to detach
   * each listener.
   */
  private View view2131231930;

  private View view2131231929;

  private View view2131231933;

  private View view2131231932;

  public ChangeMoneyPwdActivity_ViewBinding(ChangeMoneyPwdActivity target) {
    // Uses the decor view of the activity's window as the search root, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view type throws an IllegalStateException here, with the quoted
   * description in its message, and the views bound before that point keep their values.
   */
  public ChangeMoneyPwdActivity_ViewBinding(final ChangeMoneyPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    view2131231930 = view;
    // Clicks arriving before the debounce reset from an earlier click has run are dropped, and the
    // activity receives the clicked view so it can switch on its id.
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
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    view2131231933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_but, "field 'titleRightBut' and method 'onViewClicked'");
    target.titleRightBut = Utils.castView(view, R.id.title_right_but, "field 'titleRightBut'", Button.class);
    view2131231932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The typed lookup throws if the view under old_pwd_ed is not an EditText; no listener is
    // attached because the field is only read on save.
    target.oldPwdEd = Utils.findRequiredViewAsType(source, R.id.old_pwd_ed, "field 'oldPwdEd'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeMoneyPwdActivity target = this.target;
    // Throws on a repeated call because this.target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.titleRightImg = null;
    target.titleRightBut = null;
    target.oldPwdEd = null;

    // All four fields are known to be set, since the constructor assigns each one or throws, so
    // they are dereferenced without checks.
    view2131231930.setOnClickListener(null);
    view2131231930 = null;
    view2131231929.setOnClickListener(null);
    view2131231929 = null;
    view2131231933.setOnClickListener(null);
    view2131231933 = null;
    view2131231932.setOnClickListener(null);
    view2131231932 = null;
  }
}
