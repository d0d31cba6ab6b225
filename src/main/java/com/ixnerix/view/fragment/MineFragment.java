/*
 * Runs the signed-in user's "mine" screen. It shows the profile, order counts, balances, invite
 * code and unread messages, and routes taps to the matching screens. onResume asks MinePresenter
 * for user data and achievement figures. The results come back through the MineContract.View
 * methods setData, setAchievement, setUserData and verifiedPay, which fill the bound views or
 * start the next screen. Nearly every tap first checks for a non-empty UserData token and sends a
 * logged-out user to LoginActivity. The mineBean field, filled by setData, supplies the invite
 * code and money values that several taps pass on.
 */
package com.ixnerix.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.shehuan.niv.NiceImageView;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.AchievementBean;
import com.ixnerix.model.entity.mine.MineBean;
import com.ixnerix.model.entity.mine.MineDataBean;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.util.ActivityUtils;
import com.ixnerix.model.util.DialogUtil;
import com.ixnerix.model.util.Utils;
import com.ixnerix.model.util.ViewUtil;
import com.ixnerix.presenter.contract.mine.MineContract;
import com.ixnerix.presenter.imp.mine.MinePresenter;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.activity.mine.CardActivity;
import com.ixnerix.view.activity.mine.CashCouponRecordActivity;
import com.ixnerix.view.activity.mine.ChangeCardActivity;
import com.ixnerix.view.activity.mine.IncomeListsActivity;
import com.ixnerix.view.activity.mine.MyCommissionPriceActivity;
import com.ixnerix.view.activity.mine.MyConsumptionPriceActivity;
import com.ixnerix.view.activity.mine.MyInviteNewActivity;
import com.ixnerix.view.activity.mine.MyMsgActivity;
import com.ixnerix.view.activity.mine.MyShouYiActivity;
import com.ixnerix.view.activity.mine.MyTeamActivity;
import com.ixnerix.view.activity.mine.NormalQuestionActivity;
import com.ixnerix.view.activity.mine.ScanAndLoginActivity;
import com.ixnerix.view.activity.mine.setting.AccountSettingActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.listener.MyCallBackClickListener;
import com.ixnerix.zbar.CaptureActivity;

public class MineFragment extends BaseFragment implements MineContract.View {

    /**
     * Every view field below is injected by ButterKnife.bind in onCreateView, so each one is null
     * until onCreateView has run.
     */
    @BindView(R.id.user_img)
    NiceImageView userImg;
    @BindView(R.id.setting_icon)
    ImageView settingIcon;
    @BindView(R.id.msg_img)
    ImageView msgImg;
    @BindView(R.id.msg_img_count_txt)
    TextView msgImgCountTxt;
    @BindView(R.id.yaoqing_code)
    TextView yaoqingCode;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_grade_txt)
    TextView userGradeTxt;
    @BindView(R.id.all_money_txt)
    TextView allMoneyTxt;
    @BindView(R.id.use_money_txt)
    TextView useMoneyTxt;
    @BindView(R.id.order_number1)
    TextView orderNumber1;
    @BindView(R.id.order_number2)
    TextView orderNumber2;
    @BindView(R.id.order_number3)
    TextView orderNumber3;
    @BindView(R.id.order_number4)
    TextView orderNumber4;
    @BindView(R.id.fuli_tv)
    TextView fuliTv;
    @BindView(R.id.consumption_price)
    TextView consumptionPrice;
    @BindView(R.id.commission_price)
    TextView commissionPrice;
    @BindView(R.id.predict_welfare_tv)
    TextView predictWelfare;
    @BindView(R.id.cashprofit_price)
    TextView cashprofitPrice;
    @BindView(R.id.bangdan_layout)
    LinearLayout bangdanLayout;
    @BindView(R.id.fensi_layout)
    LinearLayout fensiLayout;
    @BindView(R.id.kefu_ll)
    LinearLayout kefuLayout;
    @BindView(R.id.fensi_tv)
    TextView fensiTv;
    @BindView(R.id.gongxian_tv)
    TextView gongxianTv;
    @BindView(R.id.fl_ll1)
    LinearLayout fl_ll1;
    @BindView(R.id.fl_ll2)
    LinearLayout fl_ll2;
    @BindView(R.id.shoucang_layout)
    LinearLayout shoucangLayout;
    @BindView(R.id.shouyi_layout)
    LinearLayout shouyiLayout;
    @BindView(R.id.xinshou_layout)
    LinearLayout xinshouLayout;
    @BindView(R.id.msg_rel)
    RelativeLayout msgRel;
    @BindView(R.id.yaoqing_layout)
    LinearLayout yaoqingLayout;

    /**
     * Root of the inflated layout, kept so onCreateView can return it after binding and setup.
     */
    private View home_view;
    /**
     * Latest profile from setData. It stays null until that first result arrives, and every click
     * case that reads it checks for null first.
     */
    private MineBean mineBean;
    /**
     * Set only in initView. setPresenter leaves it untouched.
     */
    private MineContract.Presenter mPresenter;
    /**
     * Number dialled by onRequestPermissionsResult once the permission request with
     * PERMISSION_REQUEST_CODE is granted.
     */
    private String callPhone = "00000000000";
    /**
     * Request code used to start CaptureActivity, and matched in onActivityResult to pick out scan
     * results.
     */
    private static final int REQUEST_CODE_SCAN = 1102;
    /**
     * Request code that onRequestPermissionsResult matches before it places the call.
     */
    private static final int PERMISSION_REQUEST_CODE = 1101;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        home_view = inflater.inflate(R.layout.mine_fragment_layout, container, false);
        // Binds the @BindView fields and @OnClick handler to this view tree, so nothing below may
        // touch a bound view before this line.
        ButterKnife.bind(this, home_view);
        // Arrow shown to the right of the user name while no profile is loaded; setData removes
        // it.
        Drawable icon = getResources().getDrawable(R.mipmap.my_login_jiantou);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first: 10
        // by 15 dp, converted to pixels for this screen's density.
        icon.setBounds(0, 0, ScreenUtils.dip2px(getActivity(), 10), ScreenUtils.dip2px(getActivity(), 15));
        userName.setCompoundDrawables(null, null, icon, null);

        // Must run after binding because the presenter is handed this view and may call back into
        // the bound fields.
        initView();
        return home_view;
    }

    private void initView() {
        // The fragment builds its own presenter and passes itself as the view.
        mPresenter = new MinePresenter(this);
    }

    /**
     * Has no effect: the presenter used is the one created in initView, and any presenter passed
     * in here is dropped.
     */
    @Override
    public void setPresenter(MineContract.Presenter presenter) {}

    @Override
    public void refreshView() {
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, so the profile, order counts and unread badge are
        // refetched each time the fragment resumes.
        super.onResume();

        // Loads data only for a logged-in user: the token must be present and non-empty. A
        // logged-out user keeps the layout defaults, including the arrow on the user name.
        if (UserData.getInstance() != null && UserData.getInstance().getTokenId() != null && !Utils.isEmpty("" + UserData.getInstance().getTokenId())) {
            // Profile request; its result reaches setData, and setData stores mineBean.
            mPresenter.getData();
            // Achievement request whose figures fill the estimated welfare value and cash profit
            // fields through setAchievement.
            mPresenter.userAchievement();
        }

        // Reads the static HomeFragment.mHidden flag. When it is 1, fl_ll1 is removed from the
        // layout (GONE) while fl_ll2 is only hidden (INVISIBLE) and keeps its space. Any other
        // value shows both.
        if (HomeFragment.mHidden == 1) {
            fl_ll1.setVisibility(View.GONE);
            fl_ll2.setVisibility(View.INVISIBLE);
        } else {
            fl_ll1.setVisibility(View.VISIBLE);
            fl_ll2.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.dingdan_tv, R.id.gouwuche_ll, R.id.address_ll, R.id.msg_ll, R.id.setting_icon,
            R.id.yaoqing_layout, R.id.consumption_price_ll, R.id.shoucang_layout, R.id.shouyi_layout,
            R.id.lianxi_ll, R.id.about_layout, R.id.problem_layout, R.id.xinshou_layout, R.id.fensi_layout,
            R.id.tixian_ll, R.id.copy_img, R.id.order_rl1, R.id.order_rl2, R.id.order_rl3, R.id.order_rl4,
            R.id.commission_price_ll, R.id.saoyisao_icon, R.id.money_detail, R.id.kefu_ll, R.id.super_wx,
            R.id.to_card_txt, R.id.user_name, R.id.bangdan_layout, R.id.vip_img, R.id.xjj_ll})
    public void onViewClicked(View view) {
        // One Intent is shared by all cases; each case sets its target class, and the login
        // fallback reuses the same object.
        Intent intent = new Intent();
        switch (view.getId()) {
            // Message centre for a logged-in user, otherwise login. This and setting_icon are the
            // only logged-in routes without the isFastClick check.
            case R.id.msg_ll:
                if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                    intent.setClass(getActivity(), MyMsgActivity.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.setting_icon:
                if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                    intent.setClass(getActivity(), AccountSettingActivity.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            // Static article pages (contact, about, platform rules) need no login; they differ
            // only in title and in the types query value.
            case R.id.lianxi_ll:
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "联系我们");
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "article/system?types=contactus&terminal=android");
                startActivity(intent);
                break;
            case R.id.problem_layout:
                intent.setClass(getActivity(), NormalQuestionActivity.class);
                startActivity(intent);
                break;
            case R.id.about_layout:
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "article/system?types=aboutus&terminal=android");
                startActivity(intent);
                break;
            case R.id.xinshou_layout:
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "平台规则");
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "article/system?types=platform&terminal=android");
                startActivity(intent);
                break;
            // Needs both a token and a loaded mineBean. A logged-in user whose profile has not
            // arrived yet is still sent to LoginActivity.
            case R.id.yaoqing_layout:
                // Like the other guarded cases, the action runs only when
                // ActivityUtils.isFastClick() returns true.
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId()) && mineBean != null) {
                        intent.setClass(getActivity(), MyInviteNewActivity.class);
                        // The "" + concatenation turns a null invite code into the text "null"
                        // instead of passing null.
                        intent.putExtra("code", "" + mineBean.getInvite_code());
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.consumption_price_ll:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId()) && mineBean != null) {
                        intent.setClass(getActivity(), MyConsumptionPriceActivity.class);
                        intent.putExtra("price", "" + mineBean.getSpecial_money());
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                    }
                    startActivity(intent);
                }
                break;
            // Withdrawal tap: does not navigate directly. It asks the presenter for account data,
            // and setUserData then picks the card or verification screen.
            case R.id.tixian_ll:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        if (mPresenter != null) {
                            mPresenter.getUserData();
                        }
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            // Same flow as tixian_ll: fetch the user data, then let setUserData choose the
            // destination.
            case R.id.to_card_txt:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        if (mPresenter != null) {
                            mPresenter.getUserData();
                        }
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            // Only acts when logged out. A logged-in user's name tap does nothing.
            case R.id.user_name:
                if (Utils.isEmpty(UserData.getInstance().getTokenId())) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.vip_img:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId()) && mineBean != null) {
                        intent.setClass(getActivity(), WebviewActivity.class);
                        intent.putExtra("title", "会员中心");
                        // Web pages for logged-in users share one URL pattern: BASE_LOAD_URL +
                        // path + terminal=android + the session token + isAuth and isPayAuth. The
                        // last two are read from the MineBean held by UserData, not from this
                        // fragment's mineBean.
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "user/member/info?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.xjj_ll:
                if (ActivityUtils.isFastClick()) {
                    // Cash coupon records need only a token, not a loaded profile.
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        intent.setClass(getActivity(), CashCouponRecordActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.money_detail:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        intent.setClass(getActivity(), WebviewActivity.class);
                        intent.putExtra("title", "余额明细");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "user/money/log/?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                    }
                    startActivity(intent);
                }

                break;
            // Passes three profile values as strings; each one becomes "null" if the getter
            // returns null.
            case R.id.commission_price_ll:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId()) && mineBean != null) {
                        intent.setClass(getActivity(), MyCommissionPriceActivity.class);
                        intent.putExtra("price", "" + mineBean.getRebate_commission());
                        intent.putExtra("rebate_xfzb", "" + mineBean.getRebate_xfzb());
                        intent.putExtra("buyer_sharing_index", "" + mineBean.getBuyer_sharing_index());
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                    }
                    startActivity(intent);
                }

                break;
            case R.id.bangdan_layout:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        intent.setClass(getActivity(), IncomeListsActivity.class);
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.fensi_layout:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        intent.setClass(getActivity(), MyTeamActivity.class);
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                    }
                    startActivity(intent);
                }
                break;
            // Customer service is opened through ActivityUtils.goKeFu, not through the shared
            // intent.
            case R.id.kefu_ll:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        ActivityUtils.goKeFu(getActivity());
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.shouyi_layout:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        intent.setClass(getActivity(), MyShouYiActivity.class);
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                    }
                    startActivity(intent);
                }

                break;
            // Starts the scanner for a result so onActivityResult receives the decoded text under
            // REQUEST_CODE_SCAN.
            case R.id.saoyisao_icon:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        intent.setClass(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.shoucang_layout:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        intent.setClass(getActivity(), WebviewActivity.class);
                        intent.putExtra("title", "我的收藏");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "user/collection/list?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.gouwuche_ll:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        intent.setClass(getActivity(), WebviewActivity.class);
                        intent.putExtra("title", "购物车");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "cart/list?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.address_ll:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        intent.setClass(getActivity(), WebviewActivity.class);
                        intent.putExtra("title", "收货地址");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "address/list?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                        startActivity(intent);
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            // Order pages share order/list and differ only in the id query value: 0 for all orders
            // here, 1 to 3 for the order_rl1 to order_rl3 status tabs.
            case R.id.dingdan_tv:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        intent.setClass(getActivity(), WebviewActivity.class);
                        intent.putExtra("title", "订单");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "order/list?id=" + 0 + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.order_rl1:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        intent.setClass(getActivity(), WebviewActivity.class);
                        intent.putExtra("title", "待付款");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "order/list?id=" + 1 + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.order_rl2:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        intent.setClass(getActivity(), WebviewActivity.class);
                        intent.putExtra("title", "待发货");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "order/list?id=" + 2 + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.order_rl3:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        intent.setClass(getActivity(), WebviewActivity.class);
                        intent.putExtra("title", "待收货");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "order/list?id=" + 3 + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                    }
                    startActivity(intent);
                }
                break;
            // The fourth tab uses a different page, evaluate/index, with id=4.
            case R.id.order_rl4:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        intent.setClass(getActivity(), WebviewActivity.class);
                        intent.putExtra("title", "待评价");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "evaluate/index?id=" + 4 + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.super_wx:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        // Opens a dialog whose click listener copies a fixed service string to the
                        // clipboard and shows a toast.
                        DialogUtil.superWx(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This is android.text.ClipboardManager, whose setText stores
                                // plain text on the system clipboard.
                                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText("wx_service_demo");
                                ToastUtils.s(getActivity(), "已复制到剪贴板");
                            }
                        });
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.copy_img:
                if (ActivityUtils.isFastClick()) {
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        // the invite code is only known once the user data has loaded
                        if (mineBean != null) {
                            ClipboardManager copy = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            copy.setText("" + mineBean.getInvite_code());
                            ToastUtils.s(getActivity(), "邀请码已复制到剪贴板");
                        }
                    } else {
                        intent.setClass(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super keeps base-class handling and any nested fragments receiving results.
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan started from saoyisao_icon is handled; a cancelled scan or any
        // other request code is ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The scanner returns its decoded text in the "extra_string" extra.
                String content = data.getExtras().getString("extra_string");
                Log.i("retrofit", content);

                // Text with a comma is treated as a "type,sign" login code and is checked before
                // the URL rule. With split limit -1, "a,b" gives type "a" and sign "b", "a," gives
                // sign "", and "a,b,c" gives sign "b" with the rest dropped.
                if (!Utils.isEmpty(content) && content.contains(",")) {
                    Intent intent = new Intent(getActivity(), ScanAndLoginActivity.class);
                    intent.putExtra("type", content.split(",", -1)[0]);
                    intent.putExtra("sign", content.split(",", -1)[1]);
                    startActivity(intent);
                } else if (!Utils.isEmpty(content) && content.startsWith(HttpKey.O2O_LOAD_URL + "wap.php")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WebviewActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", content);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Fires only for PERMISSION_REQUEST_CODE with the first permission granted. A denial or an
        // empty result array skips the call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // ACTION_CALL dials callPhone directly rather than opening the dialer.
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + callPhone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    @Override
    public void setData(MineBean bean) {
        // Stored first so click handlers that need the profile (invite, consumption, commission,
        // VIP, copy) work from here on.
        this.mineBean = bean;
        // Shows the avatar cropped to a circle, with the default image while it loads or if it
        // fails.
        Glide.with(getActivity()).load(bean.getAvatar()).placeholder(R.mipmap.user_default).apply(RequestOptions.bitmapTransform(new CircleCrop())).dontAnimate().into(userImg);
        userName.setText(bean.getNickname());
        // Removes the login arrow added in onCreateView now that a real name is shown.
        userName.setCompoundDrawables(null, null, null, null);
        userGradeTxt.setVisibility(View.VISIBLE);
        userGradeTxt.setText(bean.getLevel_str());
        fensiTv.setText("粉丝：" + bean.getFans());
        gongxianTv.setText("贡献：" + bean.getContribution());
        // Both the total and usable money fields show the same getCashprofit value.
        allMoneyTxt.setText(bean.getCashprofit());
        useMoneyTxt.setText(bean.getCashprofit());

        // Each order-count badge shows only for a positive count. For example, getOrder_total_1()
        // of 3 shows "3", and 0 or a negative value hides the badge with GONE.
        if (bean.getOrder_total_1() > 0) {
            orderNumber1.setVisibility(View.VISIBLE);
            orderNumber1.setText("" + bean.getOrder_total_1());
        } else {
            orderNumber1.setVisibility(View.GONE);
        }

        if (bean.getOrder_total_2() > 0) {
            orderNumber2.setVisibility(View.VISIBLE);
            orderNumber2.setText("" + bean.getOrder_total_2());
        } else {
            orderNumber2.setVisibility(View.GONE);
        }

        if (bean.getOrder_total_3() > 0) {
            orderNumber3.setVisibility(View.VISIBLE);
            orderNumber3.setText("" + bean.getOrder_total_3());
        } else {
            orderNumber3.setVisibility(View.GONE);
        }

        if (bean.getOrder_total_4() > 0) {
            orderNumber4.setVisibility(View.VISIBLE);
            orderNumber4.setText("" + bean.getOrder_total_4());
        } else {
            orderNumber4.setVisibility(View.GONE);
        }

        fuliTv.setText("福利值:" + bean.getRebate_xfzb());
        consumptionPrice.setText("" + bean.getSpecial_money());
        commissionPrice.setText("" + bean.getRebate_commission());
        yaoqingCode.setVisibility(View.VISIBLE);
        // A code that is the literal text "null" or empty shows the "none" label. A real null
        // would throw on equals here.
        if (bean.getInvite_code().equals("null") || bean.getInvite_code().equals("")) {
            yaoqingCode.setText("我的邀请码:无");
        } else {
            yaoqingCode.setText("我的邀请码:" + bean.getInvite_code());
        }

        // The unread badge shows only above zero. Counts up to 98 show as digits, and 99 or more
        // show "...": for example 5 gives "5" and 99 or 150 give "...".
        if (bean.getNews_unread_count() > 0) {
            ViewUtil.setVisible(msgImgCountTxt);
            if (bean.getNews_unread_count() < 99) {
                msgImgCountTxt.setText("" + bean.getNews_unread_count());
            } else {
                msgImgCountTxt.setText("...");
            }
        } else {
            ViewUtil.setGone(msgImgCountTxt);
        }

    }

    @Override
    public void setUserData(MineDataBean bean) {
        // Reached after tixian_ll or to_card_txt requests user data. It decides between the card
        // screen and the bind or verify flow.
        Intent intent = new Intent();
        // No data or an empty zfb_card counts as no bound card.
        if (bean == null || TextUtils.isEmpty(bean.getZfb_card())) {
            // With no card and is_verified_pay equal to 0, a payment dialog is shown instead. Its
            // callback asks the presenter to start payment verification, which leads to
            // verifiedPay.
            if (UserData.getInstance().getMineBean().getIs_verified_pay() == 0) {
                DialogUtil.payOne(getActivity(), new MyCallBackClickListener() {
                    @Override
                    public void callback(String json) {
                        mPresenter.verifiedPay();
                    }
                });
            } else {
                // Already pay-verified but no card: opens ChangeCardActivity with type 1 and the
                // data as a JSON string, which may describe a null bean.
                intent.putExtra("type", 1);
                intent.setClass(getActivity(), ChangeCardActivity.class);
                intent.putExtra("bean", JSONObject.toJSONString(bean));
                startActivity(intent);
            }
        } else {
            // With a card bound, the data goes to CardActivity as fastjson JSON for the next
            // screen to parse.
            intent.putExtra("bean", JSONObject.toJSONString(bean));
            intent.setClass(getActivity(), CardActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void verifiedPay(String order_number) {
        // Opens the payment page for the given order number. tag=2 and the bangding extra of 1 are
        // passed through to the web view unchanged.
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebviewActivity.class);
        intent.putExtra("bangding", 1);
        intent.putExtra("title", "确认支付");
        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "order/pay?terminal=android&token=" + UserData.getInstance().getTokenId() + "&id=" + order_number + "&tag=2&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
        startActivity(intent);
    }

    @Override
    public void setAchievement(AchievementBean bean) {
        // A null result resets both fields to "0". A blank or non-positive value also shows "0". A
        // non-numeric string makes Double.parseDouble throw NumberFormatException.
        if (bean != null) {
            String cashprofit = bean.getCashprofit();
            String buyer_xfzb = bean.getBuyer_xfzb();
            if (buyer_xfzb != null && !buyer_xfzb.equals("")) {
                // Example: buyer_xfzb "12.5" shows the estimated welfare value as 12.5, while "0"
                // or "-3" shows 0.
                if (Double.parseDouble(buyer_xfzb) > 0) {
                    predictWelfare.setText("预估福利值:" + buyer_xfzb);

                } else {
                    predictWelfare.setText("预估福利值:0");
                }
            } else {
                predictWelfare.setText("预估福利值:0");
            }

            if (cashprofit != null && !cashprofit.equals("")) {
                // The original cashprofit string is displayed as given when positive, so "8.00"
                // stays "8.00" instead of the parsed double.
                if (Double.parseDouble(cashprofit) > 0) {
                    cashprofitPrice.setText(cashprofit);
                } else {
                    cashprofitPrice.setText("0");
                }
            } else {
                cashprofitPrice.setText("0");
            }
        } else {
            cashprofitPrice.setText("0");
            predictWelfare.setText("预估福利值:0");
        }
    }
}
