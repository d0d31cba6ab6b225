/*
 * Hosts the app's five bottom tabs over a ViewPager with swiping turned off, so pages change only
 * through tab taps or setCurrentItem. onCreate binds views, builds the five fragments and their
 * tab entries in matching order, and sets up the pager and tab bar. It then reads the starting
 * page from the "index" extra and refreshes that fragment, and it shows DialogUtil.xieyi until the
 * "xieyi1_key" preference equals "YES". The field index holds the last chosen page, and onStart
 * reapplies it. Activity results are passed to every fragment and every nested child fragment.
 */
package com.ixnerix.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetra.st;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.tools.ToastUtils;
import com.ixnerix.R;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.model.util.DialogUtil;
import com.ixnerix.model.util.Utils;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.fragment.BaseFragment;
import com.ixnerix.view.fragment.FuliFragmentTwo2;
import com.ixnerix.view.fragment.HomeFragment;
import com.ixnerix.view.fragment.MineFragment;
import com.ixnerix.view.fragment.ZBFragment;
import com.ixnerix.view.fragment.ZoneFragmentNew;
import com.ixnerix.view.wighet.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.bottom_tab)
    CommonTabLayout bottomTab;
    @BindView(R.id.viewpage)
    NoScrollViewPager viewpage;

    /**
     * Page count given to the adapter and to the off-screen limit. It must match the number of
     * fragments and the length of tabTitles and of both icon arrays, since initFragement indexes
     * those arrays by fragment position.
     */
    private static final int VIEW_SIZE = 5;
    //拍照的请求码
    private static final int PERMISSION_CAMERA_CODE = 1102;

    /**
     * Titles and the two icon arrays are parallel, read by fragment position in initFragement;
     * position 2 is the tab that opens another screen instead of showing its page.
     */
    protected String[] tabTitles = new String[]{"首页", "福利专区", "周边商家", "喜潮潮圈", "我的"};

    protected int[] mIconUnselectIds = {R.mipmap.icon_tab_home_normal, R.mipmap.icon_tab_fl_normal, R.mipmap.icon_tab_shop_normal, R.mipmap.icon_tab_zone_normal, R.mipmap.icon_tab_mine_normal};
    protected int[] mIconSelectIds = {R.mipmap.icon_tab_home_select, R.mipmap.icon_tab_fl_select, R.mipmap.icon_tab_shop_select, R.mipmap.icon_tab_zone_select, R.mipmap.icon_tab_mine_select};
    /**
     * Pages in tab order; the adapter hands these same instances to the pager.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Current page position, taken from the "index" extra or from the last tab tapped other than
     * 2.
     */
    private int index = 0;
    protected ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initFragement();
        initTabBottom();
        setStatusbar( true,false);
        if (getIntent() != null) {
            index = getIntent().getIntExtra("index", 0);
        }
        // The extra must be 0 to 4; any other value makes this get throw
        // IndexOutOfBoundsException.
        mFragments.get(index).refreshView();
        if (!SPUtils.get("xieyi1_key", "").equals("YES")) {
            DialogUtil.xieyi(this);
        }
    }

    private void initFragement() {
        mFragments.clear();
        mFragments.add(new HomeFragment());
        mFragments.add(new FuliFragmentTwo2());
        mFragments.add(new ZBFragment());
        mFragments.add(new ZoneFragmentNew());
        mFragments.add(new MineFragment());
        // One tab entry per fragment, pairing the selected and unselected icons of the same
        // position.
        for (int i = 0; i < mFragments.size(); i++) {
            mTabEntities.add(new TabEntity(tabTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
    }

    private void initTabBottom() {
        viewpage.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        // An off-screen limit equal to the page count keeps every page alive once it is created,
        // so switching tabs does not rebuild fragments.
        viewpage.setOffscreenPageLimit(VIEW_SIZE);
        viewpage.setNoScroll(true);
        bottomTab.setTabData(mTabEntities);
        bottomTab.setVisibility(View.VISIBLE);
        bottomTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 2 leaves the pager and index unchanged and opens another screen
                // instead.
                if (position == 2) {
                    Intent intent = new Intent();
                    // Without a token id the login screen opens.
                    if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                        // A null O2o or a null ticket yields "", which fails the empty check
                        // below.
                        String ticket = UserData.getInstance().getTokenInfo().getO2o() == null || UserData.getInstance().getTokenInfo().getO2o().getTicket() == null ? "" : UserData.getInstance().getTokenInfo().getO2o().getTicket() + "";
                        String ticket2 = UserData.getInstance().getTokenInfo().getO2o() == null || UserData.getInstance().getTokenInfo().getO2o().getV20_ticket() == null ? "" : UserData.getInstance().getTokenInfo().getO2o().getV20_ticket() + "";
                        // Both tickets must be non-empty to open the web view; for example, a
                        // present ticket with a null v20 ticket shows the toast.
                        if (ticket.equals("") || ticket2 .equals("")) {
                            ToastUtils.s(MainActivity.this, "正在研发，敬请期待~");
                        } else {
                            intent.setClass(MainActivity.this, WebviewActivity.class);
                            intent.putExtra("title", "");
                            intent.putExtra("url", HttpKey.O2O_LOAD_URL + "packapp/plat/");
                            startActivity(intent);
                        }
                    } else {
                        intent.setClass(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    index = position;
                    viewpage.setCurrentItem(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the page changes through setCurrentItem and
                // refreshes the newly shown fragment; the size check guards against a position
                // past the list.
                bottomTab.setCurrentTab(position);
                if (mFragments != null && mFragments.size() > position) {
                    mFragments.get(position).refreshView();
                }
            }
        });
        // Starts at page 0; onCreate then reads index, and onStart moves to it.
        viewpage.setCurrentItem(0);
    }

    /**
     * 切换tab时Fragment的适配器
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside the list return null.
            if (position >= 0 && position < mFragments.size()) {
                return mFragments.get(position);
            }
            return null;
        }

        /**
         * The pager calls this while handling notifyDataSetChanged, so each call refreshes that
         * fragment and still returns the default result.
         */
        @Override
        public int getItemPosition(Object object) {
            //更新某一个页面数据
            if (object instanceof BaseFragment) {
                ((BaseFragment) object).refreshView();
            }
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            // Fixed at VIEW_SIZE rather than mFragments.size(), so the two must agree or getItem
            // returns null for an extra position.
            return VIEW_SIZE;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return null;
        }

    }


    /**
     * Tab bar entry holding a title and the selected and unselected icon resource ids.
     */
    class TabEntity implements CustomTabEntity {

        public String title;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplies index each time the activity becomes visible, so after tab 2 opens another
        // screen and the user returns, the earlier page is selected again.
        viewpage.setCurrentItem(index);
        bottomTab.setCurrentTab(index);
        if (mFragments != null && mFragments.size() > index) {

            mFragments.get(index).refreshView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键时回到桌面而不退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Starting the home screen sends the app to the background instead of finishing it;
            // returning true consumes the back key.
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Every result goes to each top-level fragment, including the pager pages, and through
        // handleResult to all nested children, whatever the request code.
        for (int j = 0; j < supportFragmentManager.getFragments().size(); j++) {

            Fragment fragment = supportFragmentManager.getFragments().get(j);
            if (fragment != null) {
                handleResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * 递归调用，对所有子Fragement生效
     *
     * @param fragment
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data); //调用每个Fragment的onActivityResult
        // Recurses depth first, so a fragment gets the result before its own children do.
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        if (childFragment != null) {
            for (Fragment f : childFragment) {
                if (f != null) {
                    handleResult(f, requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Always refreshes page 0, whichever page is showing; onStart has already refreshed the
        // current page.
        mFragments.get(0).refreshView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁广告SDK相关资源
        st.getInstance().destroy(this);
    }
}
