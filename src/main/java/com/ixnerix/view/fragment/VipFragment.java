/*
 * Shows one membership level's page: a coloured header, the level's requirement text, a grid of
 * its benefits, and an upgrade button whose visibility depends on LevelId. Creating the view reads
 * page and LevelId from the arguments. It then fills the benefit list from fixed arrays and asks
 * VipPresenter for the level's details, which come back through setUserlevel and replace the
 * requirement text. Tapping the upgrade button asks the presenter for order data, and setData then
 * opens a payment or shop-application page in WebviewActivity, shows a toast or shows a
 * customer-service dialog, depending on page. setUserlevel must have run before setData takes the
 * shop-application path, because that path reads the stored level bean.
 */
package com.ixnerix.view.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.luck.picture.lib.tools.ToastUtils;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.VipBean;
import com.ixnerix.model.entity.mine.VipLevelBean;
import com.ixnerix.model.entity.mine.VipSubBodyBean;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.util.ActivityUtils;
import com.ixnerix.model.util.DialogUtil;
import com.ixnerix.presenter.contract.mine.VipContract;
import com.ixnerix.presenter.imp.mine.VipPresenter;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.adapter.mine.CustomGridViewAdapter;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class VipFragment extends BaseFragment implements VipContract.View {

    private CustomGridView customGridView;
    private View home_view;
    private LinearLayout lvBg;
    private TextView lv;
    private TextView request;
    private TextView requestTv;
    private ImageView vipXian;
    private TextView vipTitle;
    private VipContract.Presenter mPresenter;
    private CustomGridViewAdapter customGridViewAdapter;
    private static final int PERMISSION_REQUEST_CODE = 1101; // 拨打电话的权限请求码
    /**
     * Number dialled by onRequestPermissionsResult once the call permission is granted.
     */
    private String callPhone = "10000000000";
    /**
     * Latest presenter responses: vipBean holds the order returned by getData, and vipLevelBean
     * supplies the upgrade amount used in setData's shop-application URL.
     */
    VipBean vipBean;
    VipLevelBean vipLevelBean;

    /**
     * Android rebuilds fragments through this no-arg constructor; page and LevelId then come back
     * from the arguments that the other constructor set.
     */
    public VipFragment() {
    }

    /**
     * page is the zero-based index of the level shown, so 0 to 4 map to level ids 1 to 5. LevelId
     * is compared against page to decide whether requestTv is shown and, on page 1, which level to
     * request.
     */
    int page = 1;
    String LevelStr = "精英用户";
    int LevelId = 1;

    /**
     * Stores page and LevelId in the arguments as well as in the fields, so a fragment rebuilt
     * through the no-arg constructor gets them back in onCreateView; LevelStr goes only into the
     * field.
     */
    public VipFragment(int page, String LevelStr, int LevelId) {
        this.page = page;
        this.LevelStr = LevelStr;
        this.LevelId = LevelId;
        Bundle args = new Bundle();
        args.putInt("page", page);
        args.putInt("LevelId", LevelId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments overwrite the field defaults; without arguments the defaults page 1 and
        // LevelId 1 stay in effect.
        if (getArguments() != null) {
            page = getArguments().getInt("page");
            LevelId = getArguments().getInt("LevelId");
        }
        home_view = inflater.inflate(R.layout.vip_fragment_layout, container, false);
        ButterKnife.bind(this, home_view);
        // initView must run after inflation because it looks up every view inside home_view.
        initView();
        return home_view;
    }

    /**
     * Benefit rows shared by the grid adapter and its click listener; initView clears the list
     * before refilling it, so after each rebuild it holds only the current page's rows.
     */
    List<VipSubBodyBean> list = new ArrayList();

    private void initView() {
        // The presenter is created here rather than received through setPresenter, and it reports
        // back through this fragment's VipContract.View methods.
        mPresenter = new VipPresenter(this);
        lvBg = (LinearLayout) home_view.findViewById(R.id.lv_bg);
        lv = (TextView) home_view.findViewById(R.id.lv);
        request = (TextView) home_view.findViewById(R.id.request);
        requestTv = (TextView) home_view.findViewById(R.id.request_tv);
        vipXian = (ImageView) home_view.findViewById(R.id.vip_xian);
        vipTitle = (TextView) home_view.findViewById(R.id.vip_title);
        customGridView = (CustomGridView) home_view.findViewById(R.id.custom_gridView);
        // Level ids are one-based while page is zero-based, so page 2 asks for level 3; the reply
        // reaches setUserlevel, which overwrites the requirement text set below.
        mPresenter.userlevel(page + 1);
        // Each level uses a pair of parallel arrays: the short value (amount, percentage or count,
        // sometimes empty) becomes a row's title, and the description at the same index becomes
        // its body. The loops below use fixed counts equal to these array lengths (5, 10, 10, 15,
        // 15), so adding an entry means changing both arrays and the loop bound.
        String[] one = {"2000元", "", "", "200元", "10%"};
        String[] oneStr = {"享有福利专区2000消费金", "享有自购产品佣金补贴", "享有分享产品佣金奖励", "分享精英用户奖励200消费金", "奖励直推精英用户佣金收入的10%"};

        String[] twoStr = {"享有福利专区3000消费金", "享有自购产品佣金补贴", "享有分享产品佣金奖励", "享有一年系统使用权", "分享精英用户奖励200消费金", "奖励直推精英用户佣金收入的15%", "分享创客奖励100元", "奖励直推创客佣金收入的15%", "分享店主奖励3000消费金", "奖励直推店主佣金收入的15%"};
        String[] two = {"3000元", "40%", "8%", "", "200元", "15%", "100元", "15%", "3000元", "15%"};

        String[] threeStr = {"享有商家版商城系统一套", "赠送福利专区3000消费金", "享有自购产品佣金补贴", "享有分享产品佣金奖励", "分享精英用户奖励200消费金", "奖励直推精英用户佣金收入的20%", "分享创客奖励120元", "奖励直推创客佣金收入的20%", "分享店主奖励3000消费金", "奖励直推店主佣金收入的20%"};
        String[] three = {"1个", "3000元", "40%", "8%", "200元", "20%", "120元", "20%", "3000元", "20%"};

        String[] fourStr = {"赠送100个创客端口", "赠送福利专区2万消费金", "享有商家版商城系统一套", "享有自购产品佣金补贴", "享有推广产品佣金奖励", "分享精英用户奖励200消费金", "奖励直推精英用户佣金收入的25%", "分享创客奖励150元", "奖励直推创客佣金收入的25%", "分享店主奖励3000消费金", "奖励直推店主佣金收入的25%", "分享联盟商提成25%", "奖励直推联盟商佣金收入的25%", "分享服务中心提成15%", "奖励直推服务中心佣金收入的15%"};
        String[] fourth = {"100个", "2万元", "1个", "40%", "8%", "200元", "25%", "150元", "25%", "3000元", "25%", "25%", "25%", "15%", "15%"};

        String[] fifthStr = {"赠送500个创客端口", "赠送10个联盟商端口", "赠送福利专区5万消费金", "享有自购产品佣金补贴", "享有推广产品佣金奖励", "分享精英用户奖励200消费金", "奖励直推精英用户佣金收入的30%", "分享创客奖励180元", "奖励直推创客佣金收入的30%", "分享店主奖励3000消费金", "奖励直推店主佣金收入的30%", "分享联盟商提成30%", "奖励直推联盟商佣金收入的30%", "分享服务中心提成30%", "奖励直推服务中心佣金收入的30%"};
        String[] fifth = {"500个", "10个", "5万元", "40%", "8%", "200元", "30%", "180元", "30%", " 3000元", "30%", "30%", "30%", "30%", "30%"};

        // Each branch picks the header art and texts for one level and shows requestTv only when
        // LevelId is below page + 1: on page 3, ids 1 to 3 show it while 4 and 5 hide it. On page
        // 0 it is hidden for every id from 1 to 5. An id outside 1 to 5 leaves the layout's own
        // visibility, and a page outside 0 to 4 leaves list empty.
        if (page == 0) {
            lvBg.setBackgroundResource(R.mipmap.icon_vip_bg1);
            vipXian.setBackgroundResource(R.mipmap.vip_line1);
            lv.setText("LV." + "精英用户");
            vipTitle.setText("精英用户权益");
            request.setText("扫二维码下载APP注册或者输入邀请码注册");
            if (LevelId == 1) {
                requestTv.setVisibility(View.GONE);
            } else if (LevelId == 2) {
                requestTv.setVisibility(View.GONE);
            } else if (LevelId == 3) {
                requestTv.setVisibility(View.GONE);
            } else if (LevelId == 4) {
                requestTv.setVisibility(View.GONE);
            } else if (LevelId == 5) {
                requestTv.setVisibility(View.GONE);
            }
            list.clear();
            for (int i = 0; i < 5; i++) {
                VipSubBodyBean vipSubBodyBean = new VipSubBodyBean();
                vipSubBodyBean.setTitle(one[i]);
                vipSubBodyBean.setBody(oneStr[i]);
                list.add(vipSubBodyBean);
            }
        } else if (page == 1) {
            lvBg.setBackgroundResource(R.mipmap.icon_vip_bg2);
            vipXian.setBackgroundResource(R.mipmap.vip_line2);
            lv.setText("LV." + "创客");
            vipTitle.setText("创客权益");
            request.setText("交纳365元/年系统服务费");
            if (LevelId == 1) {
                requestTv.setVisibility(View.VISIBLE);
            } else if (LevelId == 2) {
                requestTv.setVisibility(View.GONE);
            } else if (LevelId == 3) {
                requestTv.setVisibility(View.GONE);
            } else if (LevelId == 4) {
                requestTv.setVisibility(View.GONE);
            } else if (LevelId == 5) {
                requestTv.setVisibility(View.GONE);
            }
            list.clear();
            for (int i = 0; i < 10; i++) {
                VipSubBodyBean vipSubBodyBean = new VipSubBodyBean();
                vipSubBodyBean.setTitle(two[i]);
                vipSubBodyBean.setBody(twoStr[i]);
                list.add(vipSubBodyBean);
            }
        } else if (page == 2) {
            lvBg.setBackgroundResource(R.mipmap.icon_vip_bg3);
            vipXian.setBackgroundResource(R.mipmap.vip_line3);
            lv.setText("LV." + "店主");
            vipTitle.setText("店主权益");
            request.setText("交纳1000元保证金\n提供营业执照注册");
            if (LevelId == 1) {
                requestTv.setVisibility(View.VISIBLE);
            } else if (LevelId == 2) {
                requestTv.setVisibility(View.VISIBLE);
            } else if (LevelId == 3) {
                requestTv.setVisibility(View.GONE);
            } else if (LevelId == 4) {
                requestTv.setVisibility(View.GONE);
            } else if (LevelId == 5) {
                requestTv.setVisibility(View.GONE);
            }
            list.clear();
            for (int i = 0; i < 10; i++) {
                VipSubBodyBean vipSubBodyBean = new VipSubBodyBean();
                vipSubBodyBean.setTitle(three[i]);
                vipSubBodyBean.setBody(threeStr[i]);
                // Rows on pages 2 to 4 switch the commission dialog off; rows on pages 0 and 1
                // keep whatever VipSubBodyBean sets by default.
                vipSubBodyBean.setShowSM(false);
                list.add(vipSubBodyBean);
            }
        } else if (page == 3) {
            lvBg.setBackgroundResource(R.mipmap.icon_vip_bg4);
            vipXian.setBackgroundResource(R.mipmap.vip_line4);
            lv.setText("LV." + "联盟商");
            vipTitle.setText("联盟商权益");
            request.setText("交纳16800元/2年系统服务费\n提供营业执照注册");
            if (LevelId == 1) {
                requestTv.setVisibility(View.VISIBLE);
            } else if (LevelId == 2) {
                requestTv.setVisibility(View.VISIBLE);
            } else if (LevelId == 3) {
                requestTv.setVisibility(View.VISIBLE);
            } else if (LevelId == 4) {
                requestTv.setVisibility(View.GONE);
            } else if (LevelId == 5) {
                requestTv.setVisibility(View.GONE);
            }
            list.clear();
            for (int i = 0; i < 15; i++) {
                VipSubBodyBean vipSubBodyBean = new VipSubBodyBean();
                vipSubBodyBean.setTitle(fourth[i]);
                vipSubBodyBean.setBody(fourStr[i]);
                vipSubBodyBean.setShowSM(false);
                list.add(vipSubBodyBean);
            }
        } else if (page == 4) {
            lvBg.setBackgroundResource(R.mipmap.icon_vip_bg5);
            vipXian.setBackgroundResource(R.mipmap.vip_line5);
            lv.setText("LV." + "服务中心");
            vipTitle.setText("服务中心权益");
            request.setText("交纳33万元/年服务费\n提供营业执照注册");
            if (LevelId == 1) {
                requestTv.setVisibility(View.VISIBLE);
            } else if (LevelId == 2) {
                requestTv.setVisibility(View.VISIBLE);
            } else if (LevelId == 3) {
                requestTv.setVisibility(View.VISIBLE);
            } else if (LevelId == 4) {
                requestTv.setVisibility(View.VISIBLE);
            } else if (LevelId == 5) {
                requestTv.setVisibility(View.GONE);
            }
            list.clear();
            for (int i = 0; i < 15; i++) {
                VipSubBodyBean vipSubBodyBean = new VipSubBodyBean();
                vipSubBodyBean.setTitle(fifth[i]);
                vipSubBodyBean.setBody(fifthStr[i]);
                vipSubBodyBean.setShowSM(false);
                list.add(vipSubBodyBean);
            }
        }
        customGridViewAdapter = new CustomGridViewAdapter(getActivity(), list);
        customGridView.setAdapter(customGridViewAdapter);
        customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Only rows flagged by isShowSM open the commission dialog, which shows that row's
                // getDialogStr text.
                if (list.get(i).isShowSM()) {
                    DialogUtil.commissionDialog(getActivity(), list.get(i).getDialogStr(), true);
                }
            }
        });

        requestTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The requested level id equals the page's level id. Page 1 sends LevelId + 1,
                // which is 2 for id 1, the only id that shows the button there, while pages 2 to 4
                // send 3, 4 and 5. Page 0 sends nothing.
                if (page == 1) {
                    if (LevelId == 1 || LevelId == 2 || LevelId == 3 || LevelId == 4) {
                        mPresenter.getData(LevelId + 1);
                    }
                } else if (page == 2) {
                    mPresenter.getData(3);
                } else if (page == 3) {
                    mPresenter.getData(4);
                } else if (page == 4) {
                    mPresenter.getData(5);
                }

            }
        });

    }

    @Override
    public void setPresenter(VipContract.Presenter presenter) {

    }

    @Override
    public void setData(VipBean vipBean) {
        // Stores the order response and then branches on page. Page 4 uses the response only by
        // storing it and shows a customer-service dialog whose button calls ActivityUtils.goKeFu.
        this.vipBean = vipBean;
        if (page == 4) {
            DialogUtil.callService(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtils.goKeFu(getActivity());
                }
            });
        } else if (page == 2) {
            // When isIs_openshop is false the user goes to the payment page for this order's
            // pay_id. When it is true, the shop-application page opens unless business_status is
            // "1", in which case only a toast appears.
            if (!vipBean.isIs_openshop()) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "确认支付");
                // The query string carries the session token, the pay id, tag=1 and the two
                // verification flags from the cached MineBean, each appended as it is.
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "order/pay?terminal=android&" +
                        "token=" + UserData.getInstance().getTokenId() + "&id=" + this.vipBean.getPay_id() + "&tag=1"
                        + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&" +
                        "isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay()
                );
                startActivity(intent);
            } else {
                // The null check comes first, so a missing status falls through to the application
                // page instead of throwing.
                if (UserData.getInstance().getMineBean().getBusiness_status() != null && UserData.getInstance().getMineBean().getBusiness_status().equals("1")) {
                    ToastUtils.s(getActivity(), "申请开店审核中");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WebviewActivity.class);
                    intent.putExtra("title", "申请开店");
                    // id=3 is the target level here (page 3's branch sends id=4), and value is the
                    // upgrade amount from vipLevelBean, so setUserlevel must already have
                    // delivered it.
                    intent.putExtra("url", HttpKey.BASE_LOAD_URL + "business/apply?terminal=android" +
                            "&id=3&token=" + UserData.getInstance().getTokenId() + "&value=" + vipLevelBean.getUpgrade_money() + "" +
                            "&" + "isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&" +
                            "isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay()
                    );
                    startActivity(intent);
                }
            }
        } else if (page == 3) {
            // Same flow as page 2; the only difference is id=4 on the application URL.
            if (!vipBean.isIs_openshop()) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "确认支付");
                intent.putExtra("url", HttpKey.BASE_LOAD_URL + "order/pay?terminal=android&" +
                        "token=" + UserData.getInstance().getTokenId() + "&id=" + this.vipBean.getPay_id() + "&tag=1"
                        + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&" +
                        "isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay()
                );
                startActivity(intent);
            } else {
                if (UserData.getInstance().getMineBean().getBusiness_status() != null && UserData.getInstance().getMineBean().getBusiness_status().equals("1")) {
                    ToastUtils.s(getActivity(), "申请开店审核中");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WebviewActivity.class);
                    intent.putExtra("title", "申请开店");
                    intent.putExtra("url", HttpKey.BASE_LOAD_URL + "business/apply?terminal=android" +
                            "&id=4&token=" + UserData.getInstance().getTokenId() + "&value=" + vipLevelBean.getUpgrade_money() + "" +
                            "&" + "isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&" +
                            "isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    startActivity(intent);
                }
            }
        } else {
            // Pages 0 and 1 go straight to the payment page for the returned pay_id.
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebviewActivity.class);
            intent.putExtra("title", "确认支付");
            intent.putExtra("url", HttpKey.BASE_LOAD_URL + "order/pay?terminal=android&" +
                    "token=" + UserData.getInstance().getTokenId() + "&id=" + this.vipBean.getPay_id() + "&tag=1"
                    + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&" +
                    "isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
            startActivity(intent);
        }
    }

    @Override
    public void setUserlevel(VipLevelBean vipLevelBean) {
        // Keeps the bean for setData's shop-application URL and replaces the fixed requirement
        // text set in initView with the server's info.
        this.vipLevelBean = vipLevelBean;
        request.setText(vipLevelBean.getInfo());
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The call starts only for this fragment's request code with a granted first result. An
        // empty grantResults array, which Android delivers when the request is interrupted, skips
        // the call.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + callPhone));
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {

        }
    }

}
