/*
 * Shows a team screen with two MyTeamFragment pages, built with "1" and "2", plus a count label
 * and a search row. Each fragment reports its count through a callback. The activity stores the
 * value in number1 or number2, and shows it in numberTv only when that fragment's page is current;
 * the pager listener tracks the current page in mPosition. Searching sends the typed text to both
 * fragments through refreshData, and cancelling sends null and restores the tab and count rows.
 */
package com.ixnerix.view.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.FriendBean;
import com.ixnerix.presenter.contract.mine.MyTeamContract;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.fragment.MyTeamFragment;
import com.ixnerix.view.listener.MyCallBackClickListener;

import java.util.ArrayList;

public class MyTeamActivity extends BaseActivity {
    @BindView(R.id.number_ll)
    LinearLayout numberLL;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.number_tv)
    TextView numberTv;

    @BindView(R.id.home_fragment_search)
    EditText searchEt;
    @BindView(R.id.type_tv1)
    TextView typeTv1;
    @BindView(R.id.type_tv2)
    TextView typeTv2;
    @BindView(R.id.type_img1)
    ImageView typeImg1;
    @BindView(R.id.type_img2)
    ImageView typeImg2;

    private FriendBean friendBean;

    private int pageIndex = 1, pageSize = 10;
    private int totalCount = 0;
    private String selectType = "today";

    /**
     * Latest count reported by each fragment; each stays "0" until its callback fires, and the one
     * matching mPosition is the one displayed.
     */
    String number1 = "0", number2 = "0";
    /**
     * Index of the selected page, written only by onPageSelected; the callbacks read it to decide
     * whether to update numberTv.
     */
    int mPosition = 0;

    private MyTeamContract.Presenter mPresenter;

    @BindView(R.id.tab_ll)
    LinearLayout tabLL;
    @BindView(R.id.sousuo_ll)
    LinearLayout sousuoLL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_team_layout);
        initTitileView();
        ButterKnife.bind(this);

        setStatusbar(true);
        // initView assigns myTeamFragment1 and myTeamFragment2, so it must run before the editor
        // listener below can fire.
        initView();

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handled only for the unspecified or search action when a key event is present.
                // For example, typing "ab" and pressing a hardware Enter key gives
                // IME_ACTION_UNSPECIFIED with an event, so both fragments get refreshData("ab").
                if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH) && event != null) {
                    String srarch_msg = searchEt.getText().toString();

                    Log.i("Retrofit1", srarch_msg + "----");

                    // Both pages receive the same text, so switching tabs keeps the same search
                    // applied.
                    myTeamFragment1.refreshData(srarch_msg);
                    myTeamFragment2.refreshData(srarch_msg);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("我的团队");
    }

    @Override
    public void initNoDataView() {
        super.initNoDataView();
    }

    /**
     * Kept as fields so that the search and cancel handlers can reach both pages; null until
     * initView.
     */
    MyTeamFragment myTeamFragment1;
    MyTeamFragment myTeamFragment2;

    @Override
    public void initView() {
        super.initView();

        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        // If another page is showing, the reported value is stored but the label is left alone.
        // For example, msg "12" while mPosition is 1 sets number1 to "12", and numberTv keeps
        // showing number2 until page 0 is selected again.
        fragmentList.add(myTeamFragment1 = new MyTeamFragment("1", new MyCallBackClickListener() {
            @Override
            public void callback(String msg) {
                number1 = msg;
                if (mPosition == 0) {
                    numberTv.setText(number1);
                }
            }
        }));
        fragmentList.add(myTeamFragment2 = new MyTeamFragment("2", new MyCallBackClickListener() {
            @Override
            public void callback(String msg) {
                number2 = msg;
                if (mPosition == 1) {
                    numberTv.setText(number2);
                }
            }
        }));

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Besides recoloring the two header pairs, this is where numberTv switches to the
            // newly selected page's stored count. A count that arrived while its page was hidden
            // therefore appears here.
            @Override
            public void onPageSelected(int position) {
                Log.i("HomeFragment", "当前界面" + position);
                mPosition = position;
                if (position == 0) {
                    typeTv1.setTextColor(getResources().getColor(R.color.orange));
                    typeTv2.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                    typeImg1.setImageResource(R.mipmap.icon_zone_lj);
                    typeImg2.setImageResource(R.mipmap.home_lianjie);
                    numberTv.setText(number1);
                } else {
                    typeTv1.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                    typeTv2.setTextColor(getResources().getColor(R.color.orange));
                    typeImg1.setImageResource(R.mipmap.home_lianjie);
                    typeImg2.setImageResource(R.mipmap.icon_zone_lj);
                    numberTv.setText(number2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setViewPager(viewPager, new String[]{"直邀", "团队"}, this, fragmentList);
        // Opens on page 0, whose count is number1.
        tabLayout.setCurrentTab(0);
    }

    /**
     * The search icon replaces the tab row and the count row with the search row; cancel reverses
     * this.
     */
    @OnClick({R.id.title_left_img, R.id.title_left_but, R.id.sousuo_img, R.id.cancel_tv,
            R.id.type_ll1, R.id.type_ll2})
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
            case R.id.sousuo_img:
                tabLL.setVisibility(View.GONE);
                numberLL.setVisibility(View.GONE);
                sousuoLL.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel_tv:
                sousuoLL.setVisibility(View.GONE);
                tabLL.setVisibility(View.VISIBLE);
                numberLL.setVisibility(View.VISIBLE);
                // Both fragments are refreshed with null instead of search text before the field
                // is emptied. Emptying it does not start a new search, because that needs an
                // editor action.
                myTeamFragment1.refreshData(null);
                myTeamFragment2.refreshData(null);
                searchEt.setText("");
                break;
        }
    }
}
