/*
 * Shows the signed-in user's membership details: a header with level, phone, validity and
 * referrer, above a horizontal pager of five VipFragment pages. onCreate binds the layout and asks
 * RolePresenter for user info. setUserData fills the header from the MineBean it receives,
 * converting missing fields to null so that their views are left alone, and then builds the pager
 * through initView. The level id picks the header badge, goes to every page and selects the
 * starting page.
 */
package com.ixnerix.view.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnerix.R;
import com.ixnerix.model.entity.mine.MineBean;
import com.ixnerix.model.entity.mine.RoleBean;
import com.ixnerix.presenter.contract.mine.RoleContract;
import com.ixnerix.presenter.imp.mine.RolePresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.fragment.VipFragment;

import java.util.ArrayList;
import java.util.List;

public class VIPActivityNew extends BaseActivity implements RoleContract.View {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.top)
    RelativeLayout rlBg;
    @BindView(R.id.vip_img)
    ImageView vipImg;
    @BindView(R.id.lv_tv)
    TextView lvTv;
    @BindView(R.id.phone)
    TextView phoneTv;
    @BindView(R.id.time)
    TextView timeTv;
    @BindView(R.id.tuijian_tv)
    TextView tuijianTv;

    /**
     * Created in onCreate with this activity as its view; setPresenter does nothing, so this field
     * is the only holder.
     */
    RoleContract.Presenter presenter;
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Defaults to 1 and is overwritten in setUserData before initView uses it; level n opens on
     * page n-1.
     */
    int LevelId = 1;
    String LevelStr = "",phoneStr = "",timeStr = "",parentMobileStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        // Binding must follow setContentView, because the binding searches the decor view and
        // throws on a missing required view.
        ButterKnife.bind(this);
        initTitileView();
        presenter = new RolePresenter(this);
        if(getIntent()==null){
            finish();
        }
        setStatusbar(true,false);
        // No pager exists until setUserData receives non-null data.
        presenter.getUserInfo();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("账户信息");
        title_content_tv.setTextColor(getResources().getColor(R.color.white));
        title_left_img.setImageDrawable(getResources().getDrawable(R.mipmap.title_left_img2));
    }
    @Override
   public void initView(){
       // Each page receives its index, 0 to 4, together with the level text and id captured at
       // this point.
       fragmentList.add(new VipFragment(0,LevelStr,LevelId));
       fragmentList.add(new VipFragment(1,LevelStr,LevelId));
       fragmentList.add(new VipFragment(2,LevelStr,LevelId));
       fragmentList.add(new VipFragment(3,LevelStr,LevelId));
       fragmentList.add(new VipFragment(4,LevelStr,LevelId));
       viewpager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager(),fragmentList));
       viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
           @Override
           public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

           }

           @Override
           public void onPageSelected(int position) {

           }

           @Override
           public void onPageScrollStateChanged(int state) {

           }
       });
      // Starts on the page for the user's level: level 5 selects index 4, the last of the five.
      viewpager.setCurrentItem(LevelId-1);
      // Five sixths of the screen width, for example 720 px becomes 600 px, so the pages sit
      // narrower than the screen.
      int width = (int) (getResources().getDisplayMetrics().widthPixels * 5/6f);
       ViewGroup.LayoutParams layoutParams = viewpager.getLayoutParams();
       if (layoutParams == null)
           layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
       else
           layoutParams.width = width;
       viewpager.setLayoutParams(layoutParams);
       // Two pages on each side of the current one stay created while it is shown.
       viewpager.setOffscreenPageLimit(2);
       // Space between pages, in pixels.
       viewpager.setPageMargin(10);

   }

    @Override
    public void success(RoleBean data) {
       // A null result closes the screen; any other RoleBean is ignored.
       if(data==null){
           finish();
       }
    }
    @Override
    public void setUserData(MineBean data) {
        if(data!=null){
            LevelId = data.getLevel_id();
            LevelStr = data.getLevel_str();
            // These three strings stay null when the field is missing, so their checks skip
            // them. LevelStr is assigned directly and can be null.
            phoneStr = toText(data.getMobile());
            timeStr = toText(data.getMember_validity());
            parentMobileStr = toText(data.getParent_mobile());
            if(LevelStr!=null){
                lvTv.setText("LV."+ LevelStr );
            }
            if(phoneStr!=null){
                phoneTv.setText(phoneStr);
            }
            if(timeStr!=null){
                timeTv.setText("有效期至:" + timeStr);
            }
            if(parentMobileStr!=null){
                tuijianTv.setText("推荐人:"+parentMobileStr);
            }
            // Applied after the texts, so level 1 overwrites any validity date with the permanent
            // label. Ids outside 1 to 5 leave the layout's own badge and background.
            if(LevelId == 1){
                vipImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip1));
                lvTv.setBackground(getResources().getDrawable(R.drawable.shape_vip1_bg_10));
                timeTv.setText("有效期至:永久");
            }else if(LevelId == 2){
                vipImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip2));
                lvTv.setBackground(getResources().getDrawable(R.drawable.shape_vip2_bg_10));
            }else if(LevelId == 3){
                vipImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip3));
                lvTv.setBackground(getResources().getDrawable(R.drawable.shape_vip3_bg_10));
            }else if(LevelId == 4){
                vipImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip4));
                lvTv.setBackground(getResources().getDrawable(R.drawable.shape_vip4_bg_10));
            }else if(LevelId == 5){
                vipImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip5));
                lvTv.setBackground(getResources().getDrawable(R.drawable.shape_vip5_bg_10));
            }
            // The pager is built only now, so every page receives the level from this response.
            initView();
        }
    }
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Gives null for a missing value instead of the text "null", so setUserData skips that field
     * and its view keeps the layout's text; a value whose toString is "42" becomes "42".
     */
    private String toText(Object value) {
        return value == null ? null : value.toString();
    }

    @OnClick({R.id.title_left_img, R.id.title_left_but})
    public void onViewClicked(View view) {
        // The back image and the back button share one branch and both close the screen.
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
        }
    }

    @Override
    public void setPresenter(RoleContract.Presenter presenter) {
        
    }

    /**
     * Keeps the very list passed in rather than a copy, so getItem and getCount reflect the list
     * as it is when the pager asks.
     */
    class SectionPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;
        public SectionPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }
        @Override
        public Fragment getItem(int position) {
            // Positions passed in stay within 0 to getCount minus 1.
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
