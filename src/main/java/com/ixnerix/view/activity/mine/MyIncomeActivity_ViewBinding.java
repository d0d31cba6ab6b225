/*
 * Connects MyIncomeActivity's annotated fields and click handler to the views in a layout tree.
 * The constructor looks up each required id under the source view and assigns it to the matching
 * field on the target. For the four tab layouts and the two title-bar back controls, it also
 * installs a listener that forwards the click to target.onViewClicked. It keeps a reference to
 * each clickable view so unbind can later remove those listeners and null every field it filled.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class MyIncomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are being filled; unbind sets it to null, which also marks the
   * binding as cleared.
   */
  private MyIncomeActivity target;

  /**
   * One field per clickable view, kept only so unbind can detach that view's listener; no other
   * method reads them.
   */
  private View view2131231870;
  private View view2131231909;
  private View view2131231319;
  private View view2131232372;
  private View view2131231930;
  private View view2131231929;

  public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's window
    // can be found, including the title bar.
    this(target, target.getWindow().getDecorView());
  }

  public MyIncomeActivity_ViewBinding(final MyIncomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent from the tree or the view
    // is not a TextView. The quoted text names the field in that error.
    target.incomeMoneyTxt = Utils.findRequiredViewAsType(source, R.id.income_money_txt, "field 'incomeMoneyTxt'", TextView.class);
    target.allMoneyTxt = Utils.findRequiredViewAsType(source, R.id.all_money_txt, "field 'allMoneyTxt'", TextView.class);
    target.useMoneyTxt = Utils.findRequiredViewAsType(source, R.id.use_money_txt, "field 'useMoneyTxt'", TextView.class);
    target.taobaoIncomeTv = Utils.findRequiredViewAsType(source, R.id.taobao_income_tv, "field 'taobaoIncomeTv'", TextView.class);
    // The underline views need no specific class, so a plain required View lookup is enough.
    target.taobaoIncomeLine = Utils.findRequiredView(source, R.id.taobao_income_line, "field 'taobaoIncomeLine'");
    // The tab layout is both a bound field and a click source, so it is looked up once, cast for
    // the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.taobao_income_layout, "field 'taobaoIncomeLayout' and method 'onViewClicked'");
    target.taobaoIncomeLayout = Utils.castView(view, R.id.taobao_income_layout, "field 'taobaoIncomeLayout'", LinearLayout.class);
    view2131231870 = view;
    // The debouncing listener lets the library ignore rapid repeated taps. Each accepted click
    // reaches onViewClicked, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tianmaoIncomeTv = Utils.findRequiredViewAsType(source, R.id.tianmao_income_tv, "field 'tianmaoIncomeTv'", TextView.class);
    target.tianmaoIncomeLine = Utils.findRequiredView(source, R.id.tianmao_income_line, "field 'tianmaoIncomeLine'");
    view = Utils.findRequiredView(source, R.id.tianmao_income_layout, "field 'tianmaoIncomeLayout' and method 'onViewClicked'");
    target.tianmaoIncomeLayout = Utils.castView(view, R.id.tianmao_income_layout, "field 'tianmaoIncomeLayout'", LinearLayout.class);
    view2131231909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.jindongIncomeTv = Utils.findRequiredViewAsType(source, R.id.jindong_income_tv, "field 'jindongIncomeTv'", TextView.class);
    target.jindongIncomeLine = Utils.findRequiredView(source, R.id.jindong_income_line, "field 'jindongIncomeLine'");
    view = Utils.findRequiredView(source, R.id.jindong_income_layout, "field 'jindongIncomeLayout' and method 'onViewClicked'");
    target.jindongIncomeLayout = Utils.castView(view, R.id.jindong_income_layout, "field 'jindongIncomeLayout'", LinearLayout.class);
    view2131231319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xianxiaIncomeTv = Utils.findRequiredViewAsType(source, R.id.xianxia_income_tv, "field 'xianxiaIncomeTv'", TextView.class);
    target.xianxiaIncomeLine = Utils.findRequiredView(source, R.id.xianxia_income_line, "field 'xianxiaIncomeLine'");
    view = Utils.findRequiredView(source, R.id.xianxia_income_layout, "field 'xianxiaIncomeLayout' and method 'onViewClicked'");
    target.xianxiaIncomeLayout = Utils.castView(view, R.id.xianxia_income_layout, "field 'xianxiaIncomeLayout'", LinearLayout.class);
    view2131232372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These five text views hold the selected tab's figures, which setData fills.
    target.allTaobaoMoneyTxt = Utils.findRequiredViewAsType(source, R.id.all_taobao_money_txt, "field 'allTaobaoMoneyTxt'", TextView.class);
    target.fukuanBishu = Utils.findRequiredViewAsType(source, R.id.fukuan_bishu, "field 'fukuanBishu'", TextView.class);
    target.yujiyongjinTxt = Utils.findRequiredViewAsType(source, R.id.yujiyongjin_txt, "field 'yujiyongjinTxt'", TextView.class);
    target.zuoriFukuanBishu = Utils.findRequiredViewAsType(source, R.id.zuori_fukuan_bishu, "field 'zuoriFukuanBishu'", TextView.class);
    target.zuoriYujiyongjinTxt = Utils.findRequiredViewAsType(source, R.id.zuori_yujiyongjin_txt, "field 'zuoriYujiyongjinTxt'", TextView.class);
    // The back image and back button are click sources only. No activity field holds them, so they
    // appear just in the stored view references.
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onViewClicked'");
    view2131231930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_but, "method 'onViewClicked'");
    view2131231929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyIncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind attempt fails at the check above.
    this.target = null;

    // Clearing the activity's fields stops it from holding view references after unbinding.
    target.incomeMoneyTxt = null;
    target.allMoneyTxt = null;
    target.useMoneyTxt = null;
    target.taobaoIncomeTv = null;
    target.taobaoIncomeLine = null;
    target.taobaoIncomeLayout = null;
    target.tianmaoIncomeTv = null;
    target.tianmaoIncomeLine = null;
    target.tianmaoIncomeLayout = null;
    target.jindongIncomeTv = null;
    target.jindongIncomeLine = null;
    target.jindongIncomeLayout = null;
    target.xianxiaIncomeTv = null;
    target.xianxiaIncomeLine = null;
    target.xianxiaIncomeLayout = null;
    target.allTaobaoMoneyTxt = null;
    target.fukuanBishu = null;
    target.yujiyongjinTxt = null;
    target.zuoriFukuanBishu = null;
    target.zuoriYujiyongjinTxt = null;

    // Each listener captures the final target from the constructor. Setting the listener to null
    // breaks that link from the view back to the activity.
    view2131231870.setOnClickListener(null);
    view2131231870 = null;
    view2131231909.setOnClickListener(null);
    view2131231909 = null;
    view2131231319.setOnClickListener(null);
    view2131231319 = null;
    view2131232372.setOnClickListener(null);
    view2131232372 = null;
    view2131231930.setOnClickListener(null);
    view2131231930 = null;
    view2131231929.setOnClickListener(null);
    view2131231929 = null;
  }
}
