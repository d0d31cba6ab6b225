/*
 * Shows a three-page ledger screen: a tab strip and pager hold three MyShouYiFragment pages built
 * with null, "1" and "2", and a separate row of three label/icon pairs mirrors the selected page.
 * Page changes flow from the pager into onPageSelected, which recolors that row. Taps on the row
 * or on the back controls arrive in onViewClicked, which moves the tab layout rather than
 * restyling the row itself. onCreate must inflate the layout and bind the views before initView,
 * because initView dereferences the bound fields.
 */
package com.ixnerix.view.activity.mine;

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
import com.ixnerix.model.entity.mine.FriendBean;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.fragment.MyShouYiFragment;

import java.util.ArrayList;

public class MyShouYiActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.type_tv1)
    TextView typeTv1;
    @BindView(R.id.type_tv2)
    TextView typeTv2;
    @BindView(R.id.type_tv3)
    TextView typeTv3;
    @BindView(R.id.type_img1)
    ImageView typeImg1;
    @BindView(R.id.type_img2)
    ImageView typeImg2;
    @BindView(R.id.type_img3)
    ImageView typeImg3;

    private FriendBean friendBean;

    private int pageIndex = 1, pageSize = 10;
    private int totalCount = 0;
    private String selectType = "today";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_shouyi_layout);
        initTitileView();
        // Binding must come after setContentView so the ids exist in the window, and before
        // initView, which uses the bound pager, tab layout and header views.
        ButterKnife.bind(this);

        setStatusbar(true);
        initView();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("账单");
    }

    @Override
    public void initNoDataView() {
        super.initNoDataView();
    }

    @Override
    public void initView() {
        super.initView();

        // List order fixes the page order: index 0 gets null, index 1 gets "1" and index 2 gets
        // "2", matching the three tab titles given to setViewPager below.
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new MyShouYiFragment(null));
        fragmentList.add(new MyShouYiFragment("1"));
        fragmentList.add(new MyShouYiFragment("2"));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Exactly one pair is highlighted: the selected page's label turns orange with
            // icon_zone_lj, and the other two revert to black_text with home_lianjie. For example,
            // position 1 makes typeTv2 orange and typeImg2 icon_zone_lj, and leaves the rest in
            // their default style.
            @Override
            public void onPageSelected(int position) {
                Log.i("HomeFragment", "当前界面" + position);

                if (position == 0) {
                    typeTv1.setTextColor(getResources().getColor(R.color.orange));
                    typeTv2.setTextColor(getResources().getColor(R.color.black_text));
                    typeTv3.setTextColor(getResources().getColor(R.color.black_text));
                    typeImg1.setImageResource(R.mipmap.icon_zone_lj);
                    typeImg2.setImageResource(R.mipmap.home_lianjie);
                    typeImg3.setImageResource(R.mipmap.home_lianjie);
                } else if (position == 1) {
                    typeTv1.setTextColor(getResources().getColor(R.color.black_text));
                    typeTv2.setTextColor(getResources().getColor(R.color.orange));
                    typeTv3.setTextColor(getResources().getColor(R.color.black_text));
                    typeImg1.setImageResource(R.mipmap.home_lianjie);
                    typeImg2.setImageResource(R.mipmap.icon_zone_lj);
                    typeImg3.setImageResource(R.mipmap.home_lianjie);
                } else {
                    typeTv1.setTextColor(getResources().getColor(R.color.black_text));
                    typeTv2.setTextColor(getResources().getColor(R.color.black_text));
                    typeTv3.setTextColor(getResources().getColor(R.color.orange));
                    typeImg1.setImageResource(R.mipmap.home_lianjie);
                    typeImg2.setImageResource(R.mipmap.home_lianjie);
                    typeImg3.setImageResource(R.mipmap.icon_zone_lj);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The titles must follow the same order and count as fragmentList, or the pages would be
        // labelled wrongly.
        tabLayout.setViewPager(viewPager, new String[]{"全部", "收入", "支出"}, this, fragmentList);
        // Opens on the first page, the fragment built with null.
        tabLayout.setCurrentTab(0);
    }


    /**
     * Both back controls share one case and close the screen. The three row containers map to tab
     * indexes 0, 1 and 2. The row is restyled only through onPageSelected, when the pager's page
     * actually changes.
     */
    @OnClick({R.id.title_left_img, R.id.title_left_but, R.id.type_ll1, R.id.type_ll2, R.id.type_ll3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
            case R.id.type_ll1:
                tabLayout.setCurrentTab(0);
                break;
            case R.id.type_ll2:
                tabLayout.setCurrentTab(1);
                break;
            case R.id.type_ll3:
                tabLayout.setCurrentTab(2);
                break;
        }
    }
}
