/*
 * Looks up ChangeCardActivity's views by id, stores them in its annotated fields, and sends clicks
 * on the two title controls, the send-code label and the submit label to onViewClicked. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. unbind clears every field and detaches every listener, and it can run only once.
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

public class ChangeCardActivity_ViewBinding implements Unbinder {
    private ChangeCardActivity target;

  /**
   * Each of these holds a clicked view so that unbind can remove its listener.
   */
  private View view2131231930;
private View view2131231929;
private View view2131231773;
private View view2131231387;

  public ChangeCardActivity_ViewBinding(ChangeCardActivity target) {
    // Searching from the decor view finds any view under the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeCardActivity_ViewBinding(final ChangeCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with this text naming the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    view2131231930 = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap reaches
    // onViewClicked once.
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
    // These views take no clicks, so they are looked up and cast in one step with nothing stored
    // for unbind.
    target.nameEd = Utils.findRequiredViewAsType(source, R.id.name_ed, "field 'nameEd'", EditText.class);
    target.aliEd = Utils.findRequiredViewAsType(source, R.id.ali_ed, "field 'aliEd'", EditText.class);
    target.idcardEd = Utils.findRequiredViewAsType(source, R.id.idcard_ed, "field 'idcardEd'", EditText.class);
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'phoneEd'", TextView.class);
    target.aliTitle = Utils.findRequiredViewAsType(source, R.id.ali_title, "field 'aliTitle'", TextView.class);
    target.codeEd = Utils.findRequiredViewAsType(source, R.id.code_ed, "field 'codeEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    view2131231773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_but, "field 'loginBut' and method 'onViewClicked'");
    target.loginBut = Utils.castView(view, R.id.login_but, "field 'loginBut'", TextView.class);
    view2131231387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeCardActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.nameEd = null;
    target.aliEd = null;
    target.idcardEd = null;
    target.phoneEd = null;
    target.aliTitle = null;
    target.codeEd = null;
    target.sendCode = null;
    target.loginBut = null;

    // Removing the listeners drops their references to the activity.
    view2131231930.setOnClickListener(null);
    view2131231930 = null;
    view2131231929.setOnClickListener(null);
    view2131231929 = null;
    view2131231773.setOnClickListener(null);
    view2131231773 = null;
    view2131231387.setOnClickListener(null);
    view2131231387 = null;
  }
}
