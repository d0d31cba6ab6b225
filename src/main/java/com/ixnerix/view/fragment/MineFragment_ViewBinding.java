/*
 * Connects MineFragment's fields to views in its layout and routes taps on 30 of those views to
 * the single target.onViewClicked method, which tells them apart by the view it receives. The
 * constructor looks up each view by id, assigns 30 fields on the fragment and keeps its own
 * reference to each clickable view. unbind then nulls those fragment fields and detaches every
 * listener. unbind works once per binding; a second call throws.
 */
package com.ixnerix.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;
import com.shehuan.niv.NiceImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private MineFragment target;

  /**
   * Each view* field keeps a clickable view so unbind can remove its listener. For 21 of these
   * views the fragment has no field, so this is the only reference to them.
   */
  private View viewDingdanTv;

  private View viewGouwucheLl;

  private View viewAddressLl;

  private View viewMsgLl;

  private View viewSettingIcon;

  private View viewYaoqingLayout;

  private View viewConsumptionPriceLl;

  private View viewShoucangLayout;

  private View viewShouyiLayout;

  private View viewLianxiLl;

  private View viewAboutLayout;

  private View viewProblemLayout;

  private View viewXinshouLayout;

  private View viewFensiLayout;

  private View viewTixianLl;

  private View viewCopyImg;

  private View viewOrderRl1;

  private View viewOrderRl2;

  private View viewOrderRl3;

  private View viewOrderRl4;

  private View viewCommissionPriceLl;

  private View viewSaoyisaoIcon;

  private View viewMoneyDetail;

  private View viewKefuLl;

  private View viewSuperWx;

  private View viewToCardTxt;

  private View viewUserName;

  private View viewBangdanLayout;

  private View viewVipImg;

  private View viewXjjLl;

  /**
   * Every id must be present in source. A missing view, or one of the wrong type, makes
   * ButterKnife throw IllegalStateException naming the field or method from the description
   * string. Fields assigned before the failure stay set on target.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Display-only view: it is found and cast in one call, with no listener and no view reference
    // kept; userImg must be a NiceImageView.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", NiceImageView.class);
    // A view that is both a field and a click source is looked up once and then cast, so the same
    // View object is stored on target and given the listener.
    view = Utils.findRequiredView(source, R.id.setting_icon, "field 'settingIcon' and method 'onViewClicked'");
    target.settingIcon = Utils.castView(view, R.id.setting_icon, "field 'settingIcon'", ImageView.class);
    viewSettingIcon = view;
    // DebouncingOnClickListener passes a click on to doClick only when no other debounced click is
    // still pending on the main thread, so quick repeated taps reach onViewClicked once. The
    // anonymous class holds target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.msgImg = Utils.findRequiredViewAsType(source, R.id.msg_img, "field 'msgImg'", ImageView.class);
    target.msgImgCountTxt = Utils.findRequiredViewAsType(source, R.id.msg_img_count_txt, "field 'msgImgCountTxt'", TextView.class);
    // yaoqingCode is display-only text; copy_img and yaoqing_layout, bound further down, are the
    // separate click sources.
    target.yaoqingCode = Utils.findRequiredViewAsType(source, R.id.yaoqing_code, "field 'yaoqingCode'", TextView.class);
    // The user name is clickable as well as a field, so onViewClicked receives this TextView for
    // taps on the name.
    view = Utils.findRequiredView(source, R.id.user_name, "field 'userName' and method 'onViewClicked'");
    target.userName = Utils.castView(view, R.id.user_name, "field 'userName'", TextView.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Everything from here to cashprofitPrice is display-only; unbind clears these fields but has
    // no listener to remove for them.
    target.userGradeTxt = Utils.findRequiredViewAsType(source, R.id.user_grade_txt, "field 'userGradeTxt'", TextView.class);
    target.allMoneyTxt = Utils.findRequiredViewAsType(source, R.id.all_money_txt, "field 'allMoneyTxt'", TextView.class);
    target.useMoneyTxt = Utils.findRequiredViewAsType(source, R.id.use_money_txt, "field 'useMoneyTxt'", TextView.class);
    target.orderNumber1 = Utils.findRequiredViewAsType(source, R.id.order_number1, "field 'orderNumber1'", TextView.class);
    target.orderNumber2 = Utils.findRequiredViewAsType(source, R.id.order_number2, "field 'orderNumber2'", TextView.class);
    target.orderNumber3 = Utils.findRequiredViewAsType(source, R.id.order_number3, "field 'orderNumber3'", TextView.class);
    target.orderNumber4 = Utils.findRequiredViewAsType(source, R.id.order_number4, "field 'orderNumber4'", TextView.class);
    target.fuliTv = Utils.findRequiredViewAsType(source, R.id.fuli_tv, "field 'fuliTv'", TextView.class);
    target.consumptionPrice = Utils.findRequiredViewAsType(source, R.id.consumption_price, "field 'consumptionPrice'", TextView.class);
    target.commissionPrice = Utils.findRequiredViewAsType(source, R.id.commission_price, "field 'commissionPrice'", TextView.class);
    target.predictWelfare = Utils.findRequiredViewAsType(source, R.id.predict_welfare_tv, "field 'predictWelfare'", TextView.class);
    target.cashprofitPrice = Utils.findRequiredViewAsType(source, R.id.cashprofit_price, "field 'cashprofitPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bangdan_layout, "field 'bangdanLayout' and method 'onViewClicked'");
    target.bangdanLayout = Utils.castView(view, R.id.bangdan_layout, "field 'bangdanLayout'", LinearLayout.class);
    viewBangdanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fensi_layout, like bangdan_layout above, is stored on target and wired to onViewClicked;
    // fensiTv below is a separate display-only TextView.
    view = Utils.findRequiredView(source, R.id.fensi_layout, "field 'fensiLayout' and method 'onViewClicked'");
    target.fensiLayout = Utils.castView(view, R.id.fensi_layout, "field 'fensiLayout'", LinearLayout.class);
    viewFensiLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id kefu_ll goes into the field kefuLayout; the id and field names differ, so search by
    // id when following taps on it.
    view = Utils.findRequiredView(source, R.id.kefu_ll, "field 'kefuLayout' and method 'onViewClicked'");
    target.kefuLayout = Utils.castView(view, R.id.kefu_ll, "field 'kefuLayout'", LinearLayout.class);
    viewKefuLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fensiTv = Utils.findRequiredViewAsType(source, R.id.fensi_tv, "field 'fensiTv'", TextView.class);
    target.gongxianTv = Utils.findRequiredViewAsType(source, R.id.gongxian_tv, "field 'gongxianTv'", TextView.class);
    // fl_ll1 and fl_ll2 are used as the names stand; both are plain LinearLayout fields with no
    // listener.
    target.fl_ll1 = Utils.findRequiredViewAsType(source, R.id.fl_ll1, "field 'fl_ll1'", LinearLayout.class);
    target.fl_ll2 = Utils.findRequiredViewAsType(source, R.id.fl_ll2, "field 'fl_ll2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shoucang_layout, "field 'shoucangLayout' and method 'onViewClicked'");
    target.shoucangLayout = Utils.castView(view, R.id.shoucang_layout, "field 'shoucangLayout'", LinearLayout.class);
    viewShoucangLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouyi_layout, "field 'shouyiLayout' and method 'onViewClicked'");
    target.shouyiLayout = Utils.castView(view, R.id.shouyi_layout, "field 'shouyiLayout'", LinearLayout.class);
    viewShouyiLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xinshou_layout, "field 'xinshouLayout' and method 'onViewClicked'");
    target.xinshouLayout = Utils.castView(view, R.id.xinshou_layout, "field 'xinshouLayout'", LinearLayout.class);
    viewXinshouLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // msgRel is display-only; taps on the message entry come from the separate msg_ll view bound
    // further down.
    target.msgRel = Utils.findRequiredViewAsType(source, R.id.msg_rel, "field 'msgRel'", RelativeLayout.class);
    // yaoqing_layout ends the field-and-listener group; 9 views in all are both stored on the
    // fragment and clickable.
    view = Utils.findRequiredView(source, R.id.yaoqing_layout, "field 'yaoqingLayout' and method 'onViewClicked'");
    target.yaoqingLayout = Utils.castView(view, R.id.yaoqing_layout, "field 'yaoqingLayout'", LinearLayout.class);
    viewYaoqingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views exist only as click sources. The fragment gets no field, and the stored
    // reference is what lets unbind detach the listener.
    view = Utils.findRequiredView(source, R.id.dingdan_tv, "method 'onViewClicked'");
    viewDingdanTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gouwuche_ll, "method 'onViewClicked'");
    viewGouwucheLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_ll, "method 'onViewClicked'");
    viewAddressLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_ll, "method 'onViewClicked'");
    viewMsgLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // onViewClicked receives this container, not the consumption_price TextView bound above as a
    // field.
    view = Utils.findRequiredView(source, R.id.consumption_price_ll, "method 'onViewClicked'");
    viewConsumptionPriceLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lianxi_ll, "method 'onViewClicked'");
    viewLianxiLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // about_layout and problem_layout are click-only, unlike xinshou_layout, which the fragment
    // also keeps as a field.
    view = Utils.findRequiredView(source, R.id.about_layout, "method 'onViewClicked'");
    viewAboutLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.problem_layout, "method 'onViewClicked'");
    viewProblemLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian_ll, "method 'onViewClicked'");
    viewTixianLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_img, "method 'onViewClicked'");
    viewCopyImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four order entries, order_rl1 to order_rl4, each get their own listener calling
    // onViewClicked, which tells them apart only by the view it receives.
    view = Utils.findRequiredView(source, R.id.order_rl1, "method 'onViewClicked'");
    viewOrderRl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_rl2, "method 'onViewClicked'");
    viewOrderRl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_rl3, "method 'onViewClicked'");
    viewOrderRl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_rl4, "method 'onViewClicked'");
    viewOrderRl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // As with consumption_price_ll, the commission_price_ll container is the click source and the
    // commission_price TextView stays display-only.
    view = Utils.findRequiredView(source, R.id.commission_price_ll, "method 'onViewClicked'");
    viewCommissionPriceLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saoyisao_icon, "method 'onViewClicked'");
    viewSaoyisaoIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // money_detail, super_wx, to_card_txt, vip_img and xjj_ll follow the same click-only pattern.
    // A new clickable view needs a listener here, a view field above and a matching detach in
    // unbind.
    view = Utils.findRequiredView(source, R.id.money_detail, "method 'onViewClicked'");
    viewMoneyDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_wx, "method 'onViewClicked'");
    viewSuperWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_card_txt, "method 'onViewClicked'");
    viewToCardTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_img, "method 'onViewClicked'");
    viewVipImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; the constructor only finishes, and so only yields an Unbinder, when every
    // lookup above has succeeded.
    view = Utils.findRequiredView(source, R.id.xjj_ll, "method 'onViewClicked'");
    viewXjjLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the references this binding set up in two passes: first the fragment's view fields,
   * then each stored clickable view's listener.
   */
  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the clearing below still
    // reaches the fragment.
    MineFragment target = this.target;
    // Makes unbind single-use: any call after the first throws before touching a view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment release its views; fragment code that reads
    // these fields afterwards gets null.
    target.userImg = null;
    target.settingIcon = null;
    target.msgImg = null;
    target.msgImgCountTxt = null;
    target.yaoqingCode = null;
    target.userName = null;
    target.userGradeTxt = null;
    target.allMoneyTxt = null;
    target.useMoneyTxt = null;
    target.orderNumber1 = null;
    target.orderNumber2 = null;
    target.orderNumber3 = null;
    target.orderNumber4 = null;
    target.fuliTv = null;
    target.consumptionPrice = null;
    target.commissionPrice = null;
    target.predictWelfare = null;
    target.cashprofitPrice = null;
    target.bangdanLayout = null;
    target.fensiLayout = null;
    target.kefuLayout = null;
    target.fensiTv = null;
    target.gongxianTv = null;
    target.fl_ll1 = null;
    target.fl_ll2 = null;
    target.shoucangLayout = null;
    target.shouyiLayout = null;
    target.xinshouLayout = null;
    target.msgRel = null;
    target.yaoqingLayout = null;

    // Removing each listener drops the anonymous object that holds target, so the views no longer
    // reference the fragment. Each field is then nulled so the binding releases the view too.
    viewDingdanTv.setOnClickListener(null);
    viewDingdanTv = null;
    viewGouwucheLl.setOnClickListener(null);
    viewGouwucheLl = null;
    viewAddressLl.setOnClickListener(null);
    viewAddressLl = null;
    viewMsgLl.setOnClickListener(null);
    viewMsgLl = null;
    viewSettingIcon.setOnClickListener(null);
    viewSettingIcon = null;
    viewYaoqingLayout.setOnClickListener(null);
    viewYaoqingLayout = null;
    viewConsumptionPriceLl.setOnClickListener(null);
    viewConsumptionPriceLl = null;
    viewShoucangLayout.setOnClickListener(null);
    viewShoucangLayout = null;
    viewShouyiLayout.setOnClickListener(null);
    viewShouyiLayout = null;
    viewLianxiLl.setOnClickListener(null);
    viewLianxiLl = null;
    viewAboutLayout.setOnClickListener(null);
    viewAboutLayout = null;
    viewProblemLayout.setOnClickListener(null);
    viewProblemLayout = null;
    viewXinshouLayout.setOnClickListener(null);
    viewXinshouLayout = null;
    viewFensiLayout.setOnClickListener(null);
    viewFensiLayout = null;
    viewTixianLl.setOnClickListener(null);
    viewTixianLl = null;
    viewCopyImg.setOnClickListener(null);
    viewCopyImg = null;
    viewOrderRl1.setOnClickListener(null);
    viewOrderRl1 = null;
    viewOrderRl2.setOnClickListener(null);
    viewOrderRl2 = null;
    viewOrderRl3.setOnClickListener(null);
    viewOrderRl3 = null;
    viewOrderRl4.setOnClickListener(null);
    viewOrderRl4 = null;
    viewCommissionPriceLl.setOnClickListener(null);
    viewCommissionPriceLl = null;
    viewSaoyisaoIcon.setOnClickListener(null);
    viewSaoyisaoIcon = null;
    viewMoneyDetail.setOnClickListener(null);
    viewMoneyDetail = null;
    viewKefuLl.setOnClickListener(null);
    viewKefuLl = null;
    viewSuperWx.setOnClickListener(null);
    viewSuperWx = null;
    viewToCardTxt.setOnClickListener(null);
    viewToCardTxt = null;
    // userName and bangdanLayout were also fragment fields cleared above; their listeners are
    // removed here, so each of these views is cleared in both places.
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewBangdanLayout.setOnClickListener(null);
    viewBangdanLayout = null;
    viewVipImg.setOnClickListener(null);
    viewVipImg = null;
    // After this line the binding keeps no view or fragment references.
    viewXjjLl.setOnClickListener(null);
    viewXjjLl = null;
  }
}
