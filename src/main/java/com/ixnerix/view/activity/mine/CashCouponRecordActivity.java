/*
 * Shows the user's cash coupon balance above a two-page ViewPager of CashCouponFragment lists. One
 * fragment is created with "2" and the other with "1". The balance is read from the MineBean held
 * by UserData, without any request. A page change by swipe, by tab, or by the two header rows
 * (which call setCurrentTab) reaches onPageSelected. onPageSelected records mPosition, bolds the
 * selected header's text and swaps the two header icons.
 */
package com.ixnerix.view.activity.mine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnerix.R;
import com.ixnerix.model.util.Utils;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.fragment.CashCouponFragment;
import com.ixnerix.view.listener.MyCallBackClickListener;

import java.util.ArrayList;

public class CashCouponRecordActivity extends BaseActivity{


    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.type_tv1)
    TextView typeTv1;
    @BindView(R.id.type_tv2)
    TextView typeTv2;
    @BindView(R.id.type_img1)
    ImageView typeImg1;
    @BindView(R.id.type_img2)
    ImageView typeImg2;
    @BindView(R.id.price)
    TextView price;

    CashCouponFragment myTeamFragment1;
    CashCouponFragment myTeamFragment2;


    /**
     * Index of the selected page, updated in onPageSelected. It starts at 0 to match
     * setCurrentTab(0).
     */
    int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_coupon_record_layout);
        ButterKnife.bind(this);
        setStatusbar(true,false);

        initView();
    }


    @Override
    public void initNoDataView() {
        super.initNoDataView();


    }

    @Override
    public void initView() {
        super.initView();

        // Requires UserData to hold a MineBean already, otherwise this throws. When Utils.isEmpty
        // reports the amount as empty, "0.00" is shown instead.
        if (Utils.isEmpty(UserData.getInstance().getMineBean().getUser_cash_coupon_money()))
            price.setText("0.00");
        else
            price.setText(UserData.getInstance().getMineBean().getUser_cash_coupon_money()+"");

        //tab栏目
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The order of the adds fixes the pages: the "2" fragment is page 0 and the "1" fragment
        // is page 1.
        myTeamFragment1 = new CashCouponFragment("2", new MyCallBackClickListener() {
            @Override public void callback(String value) {
                if (mPosition == 0) {

                } else {

                }
            }
        });
        fragments.add(myTeamFragment1);

        myTeamFragment2 = new CashCouponFragment("1", new MyCallBackClickListener() {
            @Override public void callback(String value) {
                if (mPosition == 0) {

                } else {

                }
            }
        });
        fragments.add(myTeamFragment2);

        // setOnPageChangeListener sets the pager's single legacy listener. It does not affect
        // listeners registered with addOnPageChangeListener.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("HomeFragment", "当前界面" + position);

                mPosition = position;


                // For example, selecting position 1 bolds typeTv2, sets typeTv1 back to normal,
                // and gives typeImg2 the icon that typeImg1 had.
                if (position == 0) {
                    typeTv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    typeTv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    typeImg1.setImageResource(R.mipmap.icon_zone_lj);
                    typeImg2.setImageResource(R.mipmap.home_lianjie);
                } else {
                    typeTv2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    typeTv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    typeImg1.setImageResource(R.mipmap.home_lianjie);
                    typeImg2.setImageResource(R.mipmap.icon_zone_lj);
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Titles are paired with fragments by index, one title per fragment.
        tabLayout.setViewPager(viewPager,
            new String[] {
                "1", "2"
            }, CashCouponRecordActivity.this, fragments);


        tabLayout.setCurrentTab(0);

    }



    @OnClick({R.id.title_left_img, R.id.type_ll1, R.id.type_ll2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:

                finish();
                break;


            case R.id.type_ll1:
                // Changing the tab moves the pager, so the header styling is updated by
                // onPageSelected, not here.
                tabLayout.setCurrentTab(0);

                break;
            case R.id.type_ll2:

                tabLayout.setCurrentTab(1);

                break;

            default:
                break;
        }
    }

}
