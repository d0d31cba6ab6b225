/*
 * Binds WithdrawActivity's views from an inflated hierarchy into its fields, sends clicks on four
 * of them to the activity's onViewClicked, and undoes all of it in unbind. The constructor looks
 * up each id and fails with a descriptive message if a view is missing or has the wrong type. It
 * keeps the clickable views in private fields so that unbind can still detach their listeners
 * after it has nulled the activity's fields.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;
import com.ixnerix.view.wighet.RegionNumberEditText;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private WithdrawActivity target;

  /**
   * The clickable view is kept apart from the activity's field so its listener can still be
   * removed after that field is nulled.
   */
  private View viewTitleLeftImg;

  private View viewTitleLeftBut;

  private View viewRlBank;

  private View viewBtnSubmit;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    viewTitleLeftImg = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after the previous one, so
    // a burst of taps reaches onViewClicked only once.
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
    view = Utils.findRequiredView(source, R.id.rl_bank, "field 'rlSelectBank' and method 'onViewClicked'");
    target.rlSelectBank = Utils.castView(view, R.id.rl_bank, "field 'rlSelectBank'", RelativeLayout.class);
    viewRlBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The activity only reads or updates these views, so each is looked up and cast in one step
    // and gets no listener.
    target.rlBankCard = Utils.findRequiredViewAsType(source, R.id.rl_bank_card, "field 'rlBankCard'", RelativeLayout.class);
    target.ivBankCard = Utils.findRequiredViewAsType(source, R.id.iv_bank_card, "field 'ivBankCard'", ImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tvBankNo'", TextView.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.money_edt, "field 'edtMoney'", RegionNumberEditText.class);
    target.tvAllTixian = Utils.findRequiredViewAsType(source, R.id.tv_all_tixian, "field 'tvAllTixian'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.rlSelectBank = null;
    target.rlBankCard = null;
    target.ivBankCard = null;
    target.tvCardName = null;
    target.tvBankNo = null;
    target.edtMoney = null;
    target.tvAllTixian = null;
    target.tvMoney = null;
    target.btnSubmit = null;

    // Removing the listeners means these views no longer hold the activity through the anonymous
    // listener classes.
    viewTitleLeftImg.setOnClickListener(null);
    viewTitleLeftImg = null;
    viewTitleLeftBut.setOnClickListener(null);
    viewTitleLeftBut = null;
    viewRlBank.setOnClickListener(null);
    viewRlBank = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
