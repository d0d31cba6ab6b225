/*
 * Finds the four title-bar views and the nickname text field of ChangeNickActivity in a root view,
 * assigns them to its fields, and routes clicks on the title-bar views to its onViewClicked. The
 * clicked views are also kept in private fields, so unbind can null the activity's fields and then
 * strip every listener. The binding must be created after the content view exists and released
 * with exactly one unbind.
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

public class ChangeNickActivity_ViewBinding implements Unbinder {
  private ChangeNickActivity target;

  /**
   * Each of these four fields keeps a title-bar view that has a listener, so that unbind can
   * remove it later.
   */
  private View view2131231930;

  private View view2131231929;

  private View view2131231933;

  private View view2131231932;

  public ChangeNickActivity_ViewBinding(ChangeNickActivity target) {
    // Takes the window's decor view as the search root, which contains the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups stop at the first absent or mistyped view with an IllegalStateException that quotes
   * the description, and fields assigned earlier remain set.
   */
  public ChangeNickActivity_ViewBinding(final ChangeNickActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    view2131231930 = view;
    // The debouncing listener lets only one click through until its reset has run, then forwards
    // the clicked view to onViewClicked.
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
    // The text field is fetched with a typed lookup and gets no listener, because the activity
    // only reads and writes its text.
    target.oldPwdEd = Utils.findRequiredViewAsType(source, R.id.old_pwd_ed, "field 'oldPwdEd'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeNickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any later unbind hit the exception above.
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.titleRightImg = null;
    target.titleRightBut = null;
    target.oldPwdEd = null;

    // Listeners are removed after the fields are nulled, so that no view keeps the activity
    // reachable through its captured listener.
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
