/*
 * Binds the bank card list screen's back image, back button and card RecyclerView into the
 * activity's fields by resource id, and clears them again. Unbinding nulls the target reference
 * first, so a second unbind call throws instead of clearing the fields twice.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class BindingBankCardListActivity_ViewBinding implements Unbinder {
  private BindingBankCardListActivity target;

  public BindingBankCardListActivity_ViewBinding(BindingBankCardListActivity target) {
    // Searches the window's decor view, so this constructor only finds the views once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public BindingBankCardListActivity_ViewBinding(BindingBankCardListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class. The
    // quoted field name appears in the error message.
    target.titleLeftImg = Utils.findRequiredViewAsType(source, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    target.titleLeftBut = Utils.findRequiredViewAsType(source, R.id.title_left_but, "field 'titleLeftBut'", Button.class);
    target.bank_list_rv = Utils.findRequiredViewAsType(source, R.id.bank_list_rv, "field 'bank_list_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BindingBankCardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.bank_list_rv = null;
  }
}
