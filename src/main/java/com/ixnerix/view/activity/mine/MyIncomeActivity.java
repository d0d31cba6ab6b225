/*
 * Shows the signed-in user's income: three account totals at the top, plus today's and yesterday's
 * order counts and commission for one of four selectable tabs. onCreate sets the layout, binds
 * views, styles the status bar and then calls initView. initView creates a MyIncomePresenter with
 * this activity as its view and asks it for the current tab's figures and for the user totals. The
 * View-contract methods setData and setUserData write those results into the bound text views.
 * Tapping a tab restyles the four tab headers, stores the tab's type string in selectType and
 * requests that tab's figures again.
 */
package com.ixnerix.view.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnerix.R;
import com.ixnerix.model.entity.mine.IncomeBean;
import com.ixnerix.model.entity.mine.MineDataBean;
import com.ixnerix.model.util.ViewUtil;
import com.ixnerix.presenter.contract.mine.MyIncomeContract;
import com.ixnerix.presenter.imp.mine.MyIncomePresenter;
import com.ixnerix.view.activity.BaseActivity;

/**
 * 我的收益主界面
 */
public class MyIncomeActivity extends BaseActivity implements MyIncomeContract.View {
  @BindView(R.id.income_money_txt)
  TextView incomeMoneyTxt;
  @BindView(R.id.all_money_txt)
  TextView allMoneyTxt;
  @BindView(R.id.use_money_txt)
  TextView useMoneyTxt;
  @BindView(R.id.taobao_income_tv)
  TextView taobaoIncomeTv;
  @BindView(R.id.taobao_income_line)
  View taobaoIncomeLine;
  @BindView(R.id.taobao_income_layout)
  LinearLayout taobaoIncomeLayout;
  @BindView(R.id.tianmao_income_tv)
  TextView tianmaoIncomeTv;
  @BindView(R.id.tianmao_income_line)
  View tianmaoIncomeLine;
  @BindView(R.id.tianmao_income_layout)
  LinearLayout tianmaoIncomeLayout;
  @BindView(R.id.jindong_income_tv)
  TextView jindongIncomeTv;
  @BindView(R.id.jindong_income_line)
  View jindongIncomeLine;
  @BindView(R.id.jindong_income_layout)
  LinearLayout jindongIncomeLayout;
  @BindView(R.id.xianxia_income_tv)
  TextView xianxiaIncomeTv;
  @BindView(R.id.xianxia_income_line)
  View xianxiaIncomeLine;
  @BindView(R.id.xianxia_income_layout)
  LinearLayout xianxiaIncomeLayout;
  @BindView(R.id.all_taobao_money_txt)
  TextView allTaobaoMoneyTxt;
  @BindView(R.id.fukuan_bishu)
  TextView fukuanBishu;
  @BindView(R.id.yujiyongjin_txt)
  TextView yujiyongjinTxt;
  @BindView(R.id.zuori_fukuan_bishu)
  TextView zuoriFukuanBishu;
  @BindView(R.id.zuori_yujiyongjin_txt)
  TextView zuoriYujiyongjinTxt;

  /**
   * The tab whose figures are requested; initView sends "1" first, and onViewClicked overwrites it
   * with the tapped tab's value before calling getData.
   */
  private String selectType = "1";  // 1:淘宝收益,2:天猫收益,3:京东收益,4:线下收益

  /**
   * Created in initView; setPresenter can replace it, and every later getData call goes to
   * whichever instance is held here.
   */
  private MyIncomeContract.Presenter mPressenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.my_income_layout);
    initTitileView();
    ButterKnife.bind(this);
    setStatusbar(true);
    initView();
  }

  @Override
  public void initTitileView() {
    super.initTitileView();
    // title_content_tv comes from BaseActivity and is only written after super.initTitileView()
    // has run.
    title_content_tv.setText("我的收益");
  }

  @Override
  public void initView() {
    super.initView();
    // The presenter receives this activity as its view, so its results come back through setData
    // and setUserData.
    mPressenter = new MyIncomePresenter(this);
    mPressenter.getData(selectType);
    mPressenter.getUserData();
  }

  @Override
  public void setPresenter(MyIncomeContract.Presenter presenter) {
    this.mPressenter = presenter;
  }

  /**
   * Concatenating with "" turns each getter's value into text, so an order count of 3 is shown as
   * "3".
   */
  @Override
  public void setData(IncomeBean incomeBean) {
    allTaobaoMoneyTxt.setText("" + incomeBean.getTodayNumber());
    fukuanBishu.setText("" + incomeBean.getTodayNumber());
    yujiyongjinTxt.setText(incomeBean.getTodayMoney() + "");
    zuoriFukuanBishu.setText(incomeBean.getYesterNumber() + "");
    zuoriYujiyongjinTxt.setText(incomeBean.getYesterMoney() + "");
  }

  @Override
  public void setUserData(MineDataBean bean) {
    // TextUtils.isEmpty is true for both null and "", so a missing value leaves the field blank
    // rather than showing a lone "￥"; a profit of "12.50" shows as "￥12.50".
    incomeMoneyTxt.setText(TextUtils.isEmpty(bean.getProfit()) ? "" : "￥" + bean.getProfit());
    allMoneyTxt.setText(TextUtils.isEmpty(bean.getMoney()) ? "" : "￥" + bean.getMoney());
    useMoneyTxt.setText(TextUtils.isEmpty(bean.getCashprofit()) ? "" : "￥" + bean.getCashprofit());
  }

  @Override
  public Context getContext() {
    return this;
  }

  @OnClick({R.id.title_left_img, R.id.title_left_but,
    R.id.taobao_income_layout, R.id.tianmao_income_layout, R.id.jindong_income_layout, R.id.xianxia_income_layout})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_left_img:
      case R.id.title_left_but:
        // Both the back image and the back button close the screen.
        finish();
        break;
      case R.id.taobao_income_layout:// 淘宝收益
        taobaoIncomeTv.setTextColor(getResources().getColor(R.color.black_text));
        ViewUtil.setVisible(taobaoIncomeLine);
        tianmaoIncomeTv.setTextColor(getResources().getColor(R.color.black_text2));
        ViewUtil.setInVisible(tianmaoIncomeLine);
        jindongIncomeTv.setTextColor(getResources().getColor(R.color.black_text2));
        ViewUtil.setInVisible(jindongIncomeLine);
        xianxiaIncomeTv.setTextColor(getResources().getColor(R.color.black_text2));
        ViewUtil.setInVisible(xianxiaIncomeLine);
        // "1" to "4" follow the order in selectType's own comment: taobao, tianmao, jindong,
        // xianxia.
        selectType = "1";
        mPressenter.getData(selectType);
        break;
      case R.id.tianmao_income_layout://天猫收益
        selectType = "2";
        mPressenter.getData(selectType);
        taobaoIncomeTv.setTextColor(getResources().getColor(R.color.black_text2));
        ViewUtil.setInVisible(taobaoIncomeLine);
        tianmaoIncomeTv.setTextColor(getResources().getColor(R.color.black_text));
        ViewUtil.setVisible(tianmaoIncomeLine);
        jindongIncomeTv.setTextColor(getResources().getColor(R.color.black_text2));
        ViewUtil.setInVisible(jindongIncomeLine);
        xianxiaIncomeTv.setTextColor(getResources().getColor(R.color.black_text2));
        ViewUtil.setInVisible(xianxiaIncomeLine);
        break;
      case R.id.jindong_income_layout://京东收益
        selectType = "3";
        mPressenter.getData(selectType);
        taobaoIncomeTv.setTextColor(getResources().getColor(R.color.black_text2));
        ViewUtil.setInVisible(taobaoIncomeLine);
        tianmaoIncomeTv.setTextColor(getResources().getColor(R.color.black_text2));
        ViewUtil.setInVisible(tianmaoIncomeLine);
        jindongIncomeTv.setTextColor(getResources().getColor(R.color.black_text));
        ViewUtil.setVisible(jindongIncomeLine);
        xianxiaIncomeTv.setTextColor(getResources().getColor(R.color.black_text2));
        ViewUtil.setInVisible(xianxiaIncomeLine);
        break;
      case R.id.xianxia_income_layout://线下
        selectType = "4";
        mPressenter.getData(selectType);
        taobaoIncomeTv.setTextColor(getResources().getColor(R.color.black_text2));
        ViewUtil.setInVisible(taobaoIncomeLine);
        tianmaoIncomeTv.setTextColor(getResources().getColor(R.color.black_text2));
        ViewUtil.setInVisible(tianmaoIncomeLine);
        jindongIncomeTv.setTextColor(getResources().getColor(R.color.black_text2));
        ViewUtil.setInVisible(jindongIncomeLine);
        xianxiaIncomeTv.setTextColor(getResources().getColor(R.color.black_text));
        ViewUtil.setVisible(xianxiaIncomeLine);
        break;
    }
  }
}
