/*
 * Shows zone categories as a horizontal label strip above a tabbed pager with one sub-fragment per
 * category. onCreateView inflates and binds the layout, resets the first-load state, and then
 * initView sets up the label list and asks the presenter for category types. The presenter answers
 * through setCateType, which fills the shared cats list and builds the pages. lastLabelIndex is
 * shared by the label click handler and the page listener, so the highlighted label and the
 * current page stay in step.
 */
package com.ixnerix.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnerix.R;
import com.ixnerix.model.entity.home.CateBean;
import com.ixnerix.model.entity.home.ShareBean;
import com.ixnerix.model.entity.home.XueyuanAndYingxiaoBean;
import com.ixnerix.model.entity.home.YouBean;
import com.ixnerix.model.entity.home.ZoneDetailBean;
import com.ixnerix.model.entity.home.ZoneTypeBean;
import com.ixnerix.model.entity.home.ZoneTypeSubBean;
import com.ixnerix.presenter.contract.home.ZoneContract;
import com.ixnerix.presenter.imp.home.ZonePresenter;
import com.ixnerix.view.adapter.home.ZoneLabelAdapter;
import com.ixnerix.view.wighet.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ZoneFragmentNew extends BaseFragment implements ZoneContract.View {

    @BindView(R.id.cate_listview)
    RecyclerView cateListview;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    private View home_view;
    private ZoneContract.Presenter mPresenter;
    private List<ZoneTypeBean> cats=new ArrayList<>();
    private ZoneLabelAdapter cateAdapter;
    /**
     * Position of the highlighted label and current page; it starts at 0 because setCateType
     * selects the first category.
     */
    private int lastLabelIndex=0;
    /**
     * Used both to lay out the labels and to smooth-scroll the chosen label into the centre.
     */
    CenterLayoutManager centerLayoutManager;
    @Override
    public void refreshView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        home_view = inflater.inflate(R.layout.zone_new_fragment_layout, container, false);
        ButterKnife.bind(this, home_view);
        // Fragment fields outlive a destroyed view, so the flag is reset here to let the next
        // setCateType rebuild tabs for the new view.
        isOne = true;
        lastLabelIndex = 0;
        initView();

        return home_view;
    }

    private void initView() {
        centerLayoutManager = new CenterLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        cateListview.setLayoutManager(centerLayoutManager);
        cateAdapter = new ZoneLabelAdapter(cats, getActivity());
        cateListview.setAdapter(cateAdapter);
        cateAdapter.setOnLabelClickListener(new ZoneLabelAdapter.OnLabelClickListener() {
            @Override
            public void onClick(ZoneTypeBean bean, int index) {
                // Tapping the already-selected label skips re-highlighting but still sets the tab
                // below.
                if (index != lastLabelIndex) {
                    cats.get(lastLabelIndex).setSelect(false);
                    // Only the old and new rows are notified, both with payload 101, instead of
                    // the whole list.
                    cateAdapter.notifyItemChanged(lastLabelIndex, 101);
                    centerLayoutManager.smoothScrollToPosition(cateListview,new RecyclerView.State(),index);
                    bean.setSelect(true);
                    cateAdapter.notifyItemChanged(index, 101);
                }
                lastLabelIndex=index;
                // lastLabelIndex is updated first, so if this moves the pager, onPageSelected sees
                // an equal position and does not highlight again.
                tabLayout.setCurrentTab(lastLabelIndex);
            }
        });
        // setPresenter is empty, so this is the only place mPresenter is assigned.
        mPresenter = new ZonePresenter(this);
        // The reply arrives in setCateType.
        mPresenter.getCategoryType();
    }
    @Override
    public void setPresenter(ZoneContract.Presenter presenter) {

    }

    @Override
    public void setCateType(List<ZoneTypeBean> categoryTypes) {
        // Only the first category list for this view builds the tabs; later calls are ignored.
        if (isOne) {
            // An empty list still clears the flag, so it leaves no labels and blocks any later
            // list.
            isOne = false;
            cats.clear();
            mFragments.clear();

            List<String> mTitles = new ArrayList<>();
            // Titles, fragments and cats are appended in the same order, so index i refers to the
            // same category in each; for three types, only index 0 ends up selected.
            for (int i = 0; i < categoryTypes.size(); i++) {
                if (i == 0) {
                    categoryTypes.get(i).setSelect(true);
                } else {
                    categoryTypes.get(i).setSelect(false);
                }
                mTitles.add(categoryTypes.get(i).getName());
                mFragments.add(new ZoneFragmentNewSubTwo(categoryTypes.get(i).getType() + ""));
                cats.add(categoryTypes.get(i));
            }
            cateAdapter.setData(cats);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    Log.i("HomeFragment","当前界面"+position);
                    if (position != lastLabelIndex){
                        // All flags are cleared, but only the previous and new rows are redrawn.
                        for (ZoneTypeBean bean : cats) {
                            bean.setSelect(false);
                        }

                        cateAdapter.notifyItemChanged(lastLabelIndex, 101);
                        centerLayoutManager.smoothScrollToPosition(cateListview,new RecyclerView.State(),position);
                        cats.get(position).setSelect(true);
                        cateAdapter.notifyItemChanged(position, 101);
                    }
                    lastLabelIndex = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // The title array is sized from categoryTypes, which matches cats after the loop
            // above.
            String[] listtitle = new String[categoryTypes.size()];
            for (int i = 0; i < cats.size(); i++) {
                listtitle[i] = cats.get(i).getName();
            }
            // The tab layout creates the pages from mFragments through the child fragment manager
            // and labels them by index.
            tabLayout.setViewPager(viewPager, listtitle, getActivity(), getChildFragmentManager(), mFragments);
        }
    }
    ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * True until the first setCateType for the current view.
     */
    boolean isOne=true;
    /**
     * This and the callbacks below have empty bodies, so data sent to them is dropped.
     */
    @Override
    public void setCate(List<CateBean> optimizationCates, List<CateBean> collegeCates, List<CateBean> sourceCates) {

    }

    @Override
    public void setXueyuanData(List<XueyuanAndYingxiaoBean> xList, int page) {

    }

    @Override
    public void setYingxiao(List<XueyuanAndYingxiaoBean> xList, int page) {

    }

    @Override
    public void setCateIndex(List<ZoneTypeSubBean> zoneTypeSubBean) {

    }

    @Override
    public void setYouData(List<YouBean> list, int page) {

    }

    @Override
    public void setHomeData(List<ZoneDetailBean> list, int page) {

    }

    @Override
    public void setShareData(ShareBean bean) {

    }
}
