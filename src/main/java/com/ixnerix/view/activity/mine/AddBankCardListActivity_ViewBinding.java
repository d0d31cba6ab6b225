/*
 * Binds AddBankCardListActivity's back image, back button, card list and add row to their fields
 * with ButterKnife. The back controls and the add row send clicks to onViewClicked. The recycler
 * view is only stored. The constructor keeps a reference to each clickable view so that unbind can
 * detach its listener after clearing the target's fields.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class AddBankCardListActivity_ViewBinding implements Unbinder {
  private AddBankCardListActivity target;

  private View viewTitleLeftImg;

  private View viewTitleLeftBut;

  private View viewRlAdd;

  public AddBankCardListActivity_ViewBinding(AddBankCardListActivity target) {
    // The decor view is the lookup root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardListActivity_ViewBinding(final AddBankCardListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail, and this description appears in the message.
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
    // The list takes no clicks, so it is stored without a listener or private reference.
    target.bankListRv = Utils.findRequiredViewAsType(source, R.id.bank_list_rv, "field 'bankListRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onViewClicked'");
    target.rlAdd = Utils.castView(view, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    viewRlAdd = view;
    // Rapid repeat taps on the add row are dropped, so a double tap opens the bind screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankCardListActivity target = this.target;
    // A second unbind throws here instead of calling into null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.bankListRv = null;
    target.rlAdd = null;

    // The listeners capture target, so removing them releases the activity from these views.
    viewTitleLeftImg.setOnClickListener(null);
    viewTitleLeftImg = null;
    viewTitleLeftBut.setOnClickListener(null);
    viewTitleLeftBut = null;
    viewRlAdd.setOnClickListener(null);
    viewRlAdd = null;
  }
}
