/*
 * Butter Knife binder for BindingBankCardActivity. It finds the back image and button of the title
 * bar, the two input fields and the next button in the given root, stores them in the activity's
 * fields, and routes clicks on the back views and the next button to onViewClicked. unbind clears
 * the fields, detaches the three listeners and drops the target, and it throws if called twice.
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

public class BindingBankCardActivity_ViewBinding implements Unbinder {
  private BindingBankCardActivity target;

  private View viewTitleLeftImg;

  private View viewTitleLeftBut;

  private View viewNextBut;

  public BindingBankCardActivity_ViewBinding(BindingBankCardActivity target) {
    // Searches the window's decor view, so binding must follow setContentView, as it does in the
    // activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public BindingBankCardActivity_ViewBinding(final BindingBankCardActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast to the field's type, and
    // kept so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    viewTitleLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_but, "field 'titleLeftBut' and method 'onViewClicked'");
    target.titleLeftBut = Utils.castView(view, R.id.title_left_but, "field 'titleLeftBut'", Button.class);
    viewTitleLeftBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The input fields get no listener here, so unbind needs no saved reference to them.
    target.nameEd = Utils.findRequiredViewAsType(source, R.id.name_ed, "field 'nameEd'", EditText.class);
    target.idcardEd = Utils.findRequiredViewAsType(source, R.id.idcard_ed, "field 'idcardEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_but, "field 'nextBut' and method 'onViewClicked'");
    target.nextBut = Utils.castView(view, R.id.next_but, "field 'nextBut'", TextView.class);
    viewNextBut = view;
    // Debounced wrapper, so rapid repeat taps on next do not start the card check twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindingBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.nameEd = null;
    target.idcardEd = null;
    target.nextBut = null;

    // Detaching the listeners drops their references to the activity along with the cleared
    // fields.
    viewTitleLeftImg.setOnClickListener(null);
    viewTitleLeftImg = null;
    viewTitleLeftBut.setOnClickListener(null);
    viewTitleLeftBut = null;
    viewNextBut.setOnClickListener(null);
    viewNextBut = null;
  }
}
