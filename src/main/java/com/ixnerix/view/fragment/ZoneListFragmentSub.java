/*
 * Shows a paged, pull-to-refresh list of zone entries for one type string, filtered by a category
 * picked from a horizontal strip or from a flow-layout popup. On view creation it builds a
 * ZoneListPresenter and asks it for the type's categories. setCateIndex then selects the first
 * category and requests page 1, and setHomeData appends each returned page and sets the refresh
 * layout's load and no-more-data states. Each category switch, from strip or popup, clears
 * zoneList, resets pageIndex to 1 and requests again with selectCateId, so these fields are state
 * shared by all the callbacks. Sharing fetches share data through the presenter, and setShareData
 * opens a dialog that hands a web link to the Umeng ShareAction.
 */
package com.ixnerix.view.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ixnerix.R;
import com.ixnerix.model.entity.home.CateBean;
import com.ixnerix.model.entity.home.ShareBean;
import com.ixnerix.model.entity.home.ZoneDetailBean;
import com.ixnerix.model.entity.home.ZoneTypeBean;
import com.ixnerix.model.entity.home.ZoneTypeSubBean;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.util.DialogUtil;
import com.ixnerix.model.util.ToastUtils;
import com.ixnerix.model.util.Utils;
import com.ixnerix.model.util.ViewUtil;
import com.ixnerix.presenter.contract.home.ZoneListContract;
import com.ixnerix.presenter.imp.home.ZoneListPresenter;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.adapter.home.TopCateAdapter;
import com.ixnerix.view.adapter.home.ZoneListAdapter;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.listener.MyShareClickListener;
import com.ixnerix.view.wighet.CustomLightClassicsHeader;
import com.ixnerix.view.wighet.HToast;
import com.ixnerix.view.wighet.SpaceDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View of ZoneListContract: the presenter answers its requests by calling
 * setCateIndex, setHomeData and setShareData here.
 */
public class ZoneListFragmentSub extends BaseFragment implements ZoneListContract.View {

    View home_view;
    @BindView(R.id.all_listvivew)
    RecyclerView allListvivew;
    private ZoneListContract.Presenter mPresenter;
    @BindView(R.id.no_data_img)
    ImageView noDataImg;
    @BindView(R.id.no_data_txt)
    TextView noDataTxt;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_data)
    View noDataLayout;

    @BindView(R.id.more_cate)
    ImageView moreCateImg;
    @BindView(R.id.top_listview)
    RecyclerView topListview;
    @BindView(R.id.type_rl)
    RelativeLayout typeRl;


    private TopCateAdapter topAdapter;
    private List<ZoneTypeSubBean> listCate = new ArrayList<>();
    private PopupWindow popupBigPhoto = null;

    /**
     * One-based page number: every refresh or category change resets it to 1, and each load-more
     * adds one.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size with every request, and compared against the total count in
     * setHomeData to decide whether more pages exist.
     */
    private int pageSize = 3;
    private int totalCount = 0;
    private List<ZoneDetailBean> zoneList = new ArrayList<>();
    private ZoneListAdapter zoneDetailAdapter;
    private LinearLayoutManager manager = null;
    /**
     * Stays -1 until a category is selected, and is sent as its decimal string; a refresh before
     * setCateIndex runs would send "-1".
     */
    private int selectCateId = -1;
    int screenWidth = 0;

    String type;

    /**
     * Stores type both in the field and in the arguments bundle, so a copy recreated through the
     * no-argument constructor can read it back in onCreateView.
     */
    public ZoneListFragmentSub(String type) {
        super();
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    /**
     * Used when the framework recreates the fragment; type is then known only from the arguments.
     */
    public ZoneListFragmentSub() {
        super();
    }

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rereads type from the arguments, which covers instances built with the no-argument
        // constructor.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        home_view = inflater.inflate(R.layout.zone_list_fragment_layout, container, false);
        // Binding must come before initView, because initView uses the bound views.
        ButterKnife.bind(this, home_view);
        initView();
        return home_view;
    }

    @SuppressLint("NewApi")
    private void initView() {
        // The strip starts empty and is filled through setTopTag once the categories arrive.
        topAdapter = new TopCateAdapter(getActivity(), new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topListview.setLayoutManager(manager);
        topListview.setAdapter(topAdapter);
        topAdapter.setListener(new TopCateAdapter.onClickLister() {
            @Override
            public void onClick(int position) {
                // Marks only the tapped entry as selected and records its id; for example, tapping
                // position 2 of four entries clears entries 0, 1 and 3 and sets selectCateId to
                // entry 2's id.
                for (int a = 0; a < listCate.size(); a++) {
                    if (a == position) {
                        listCate.get(a).setSelect(true);
                        selectCateId = listCate.get(a).getId();
                    } else {
                        listCate.get(a).setSelect(false);
                    }
                }
                setTopTag(listCate);
                // Empties the list and pushes it to the adapter before fetching, so the old
                // category's items disappear at once instead of mixing with the new page 1.
                if (zoneList != null && zoneList.size() > 0) {
                    zoneList.clear();
                }
                pageIndex = 1;
                if (zoneDetailAdapter != null) {
                    zoneDetailAdapter.setList(zoneList);
                    zoneDetailAdapter.notifyDataSetChanged();
                }
                if (mPresenter != null) {
                    mPresenter.getHomeData(pageIndex, pageSize, type, selectCateId + "");
                }
            }
        });


        // The presenter's reply to getCategoryIndex arrives in setCateIndex, which starts the
        // first page load; no list request is made before that.
        mPresenter = new ZoneListPresenter(this);
        mPresenter.getCategoryIndex(type);

        zoneDetailAdapter = new ZoneListAdapter(getActivity(), this);
        zoneDetailAdapter.setList(zoneList);
        allListvivew.setLayoutManager(new LinearLayoutManager(getActivity()));
        allListvivew.setItemAnimator(new DefaultItemAnimator());
        allListvivew.addItemDecoration(new SpaceDecoration(getActivity()));
        allListvivew.setAdapter(zoneDetailAdapter);
        zoneDetailAdapter.setListener(new ZoneListAdapter.clickListener() {
            @Override
            public void share(ZoneDetailBean id) {
                if (mPresenter != null) {
                    // Asks the presenter for share data for this entry's id; the result comes back
                    // through setShareData.
                    mPresenter.getShare(id.getId() + "", "2");
                }
            }

            @Override
            public void toDetail(ZoneDetailBean.GoodsBean id) {
                Intent intent = new Intent();
                // A non-empty token counts as logged in; otherwise the user is sent to the login
                // screen instead of the detail page.
                if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                    intent.setClass(getActivity(), WebviewActivity.class);
                    intent.putExtra("title", "详情");
                    // is_welfare equal to 1 opens the welfare page, and any other value opens the
                    // around page, which also carries the URL-encoded title. Both URLs pass the
                    // token and the two verification flags as query parameters.
                    if (id.getIs_welfare() == 1) {
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "welfare/goodsinfo" + "?id=" + id.getId() + "&terminal=android" + "&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    } else {
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "around/goodsinfo" + "?title=" + Uri.encode(id.getTitle()) + "&id=" + id.getId() + "&terminal=android" + "&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    }
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
            }

            @Override
            public void copy(String id) {
                // Puts the given string on the system clipboard as plain text, then confirms with
                // a toast.
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData textCd = ClipData.newPlainText("simple text", id);
                cm.setPrimaryClip(textCd);
                HToast.showToast("复制成功");
            }
        });

        refreshLayout.setRefreshHeader(new CustomLightClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts paging at page 1; setHomeData then fills the cleared
                // list again.
                zoneList.clear();
                pageIndex = 1;
                if (mPresenter != null) {
                    mPresenter.getHomeData(pageIndex, pageSize, type, selectCateId + "");
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The counter is raised before the request, so after page 1 the next load-more
                // asks for page 2.
                pageIndex++;
                if (mPresenter != null) {
                    mPresenter.getHomeData(pageIndex, pageSize, type, selectCateId + "");
                }
            }
        });

        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
    }


    @SuppressLint("WrongConstant")
    @Override
    public void setShareData(ShareBean bean) {
        // A missing bean shows an error toast and opens no dialog.
        if (bean == null) {
            HToast.showToast("分享出错了");
            return;
        }
        // Builds the shared web link once, with thumbnail image, title and description; both
        // dialog choices reuse this same object.
        UMImage image = new UMImage(getActivity(), bean.getImg());
        UMWeb web = new UMWeb(bean.getUrl());
        web.setTitle(bean.getTitle());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(bean.getInfo());//描述
        DialogUtil.share(getActivity(), new MyShareClickListener() {
            @Override
            public void wexin() {
                // Each choice starts a new ShareAction with the same link. Only the target differs
                // (WEIXIN here, WEIXIN_CIRCLE below), and shareListener reports the progress.
                new ShareAction(getActivity()).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener).share();
            }

            @Override
            public void wexinCircle() {
                new ShareAction(getActivity()).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener).share();
            }

            @Override
            public void wexin(Bitmap bmp) {

            }

            @Override
            public void wexinCircle(Bitmap bmp) {

            }
        });
    }

    /**
     * Shows the loading indicator when a share starts, and hides it on every outcome (result,
     * error or cancel); error and cancel also show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissLoading();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissLoading();
            ToastUtils.showShort("失败" + t.getMessage());

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissLoading();
            ToastUtils.showShort("取消了");
        }
    };

    @Override
    public void setCateType(List<ZoneTypeBean> typeList) {

    }

    @Override
    public void setCate(List<CateBean> optimizationCates, List<CateBean> collegeCates, List<CateBean> sourceCates) {

    }

    /**
     * Replaces the category list with the presenter's list, selects its first entry and uses that
     * entry's id for the first request. With an empty list nothing is selected, selectCateId keeps
     * its value and setTopTag hides the strip, but the request is still made.
     */
    @Override
    public void setCateIndex(List<ZoneTypeSubBean> list) {
        listCate = list;
        for (int a = 0; a < listCate.size(); a++) {
            if (a == 0) {
                listCate.get(a).setSelect(true);
                selectCateId = listCate.get(a).getId();
            } else {
                listCate.get(a).setSelect(false);
            }

        }
        setTopTag(listCate);
        if (mPresenter != null) {
            // Uses the current pageIndex, which is still 1 on the first load after creation.
            mPresenter.getHomeData(pageIndex, pageSize, type, selectCateId + "");
        }

    }

    /**
     * A non-empty page is appended, and the refresh layout's state is chosen from the counts. With
     * a pageSize of 3, a totalCount of 2 ends paging at once. With a totalCount of 7, the first
     * two pages give 6 items, fewer than 7, so loading stays enabled; page 3 adds 1 item, reaching
     * 7, and ends paging.
     */
    @Override
    public void setHomeData(List<ZoneDetailBean> list, int totalCount) {
        if (list != null && list.size() > 0) {
            zoneList.addAll(list);
            if (totalCount < pageSize) {
                refreshLayout.finishRefreshWithNoMoreData();
            } else if (zoneList.size() < totalCount) {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            } else if (zoneList.size() == totalCount) {
                refreshLayout.finishRefreshWithNoMoreData();
            }

        } else {
            // An empty or null page always ends paging. Only on page 1 with a non-null list is
            // zoneList replaced by that empty list.
            if (pageIndex == 1 && list != null) {
                zoneList = list;
            }
            refreshLayout.finishRefreshWithNoMoreData();
        }

        // Hands the list to the adapter again on every call, because zoneList may have just been
        // reassigned to a different list object.
        if (zoneDetailAdapter != null) {
            zoneDetailAdapter.setList(zoneList);
            zoneDetailAdapter.notifyDataSetChanged();
        }

        // The empty-state view depends only on whether any items have been collected, not on the
        // last page's size.
        if (zoneList.size() > 0) {
            ViewUtil.setGone(noDataLayout);
        } else {
            ViewUtil.setVisible(noDataLayout);
            noDataTxt.setText("暂无数据");
        }
    }
    @Override
    public void refreshView() {

    }
    @Override
    public void setPresenter(ZoneListContract.Presenter presenter) {

    }

    /**
     * The binding class routes clicks on the more_cate view here, and that is the only id handled.
     */
    @OnClick({R.id.more_cate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_cate:
                showPop();
                break;
        }
    }

    /**
     * Builds the popup content again on each call, from the current listCate. A tag is drawn in
     * white when its entry is selected and in the city color otherwise.
     */
    private void showPop() {
        View view = getLayoutInflater().inflate(R.layout.zone_cate_layout, null);
        TagAdapter<ZoneTypeSubBean> adapter = new TagAdapter<ZoneTypeSubBean>(listCate) {

            @Override
            public View getView(FlowLayout parent, int position, ZoneTypeSubBean s) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View layout = inflater.inflate(R.layout.flow_item_layout, null);
                TextView tv = (TextView) layout.findViewById(R.id.flow_txt);
                tv.setText(listCate.get(position).getName());
                if (listCate.get(position).isSelect()) {
                    tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                } else {
                    tv.setTextColor(getActivity().getResources().getColor(R.color.city));
                }
                return layout;
            }

        };
        ((TagFlowLayout) view.findViewById(R.id.flowlayout)).setAdapter(adapter);
        // Marks the first selected entry, if there is one, as the flow layout's initial selection.
        for (int a = 0; a < listCate.size(); a++) {
            if (listCate.get(a).isSelect()) {
                adapter.setSelectedList(a);
                break;
            }
        }
        ((TagFlowLayout) view.findViewById(R.id.flowlayout)).setOnTagClickListener((view1, position, flowLayout) -> {
            // The strip and the popup use the same listCate indices, so the strip scrolls to the
            // same position that was tapped in the popup.
            for (int a = 0; a < listCate.size(); a++) {
                if (a == position) {
                    listCate.get(a).setSelect(true);
                    topListview.scrollToPosition(position);
                    selectCateId = listCate.get(a).getId();
                } else {
                    listCate.get(a).setSelect(false);
                }
            }
            // Dismissing the popup and dropping it makes the next showPop create a new window
            // around fresh content.
            if (popupBigPhoto.isShowing()) {
                popupBigPhoto.dismiss();
                popupBigPhoto = null;
            }
            // Resets paging and empties the list shown for the old category before requesting page
            // 1 of the new one.
            zoneList.clear();
            pageIndex = 1;
            zoneDetailAdapter.notifyDataSetChanged();

            if (mPresenter != null) {
                mPresenter.getHomeData(pageIndex, pageSize, type, selectCateId + "");
            }
            setTopTag(listCate);
            return true;
        });
        // Tapping the header area closes the popup and drops it, in the same way as the background
        // below.
        view.findViewById(R.id.top_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupBigPhoto.dismiss();
                popupBigPhoto = null;
            }
        });
        view.findViewById(R.id.other_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupBigPhoto.dismiss();
                popupBigPhoto = null;
            }
        });
        // Creates the window only when there is none yet. It is focusable and also closes when
        // touched outside.
        if (popupBigPhoto == null) {
            popupBigPhoto = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupBigPhoto.setOutsideTouchable(true);
            popupBigPhoto.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }

        // Acts as a toggle: a showing popup is dismissed, and otherwise it opens below view1.
        if (popupBigPhoto.isShowing()) {
            popupBigPhoto.dismiss();
        } else {
            popupBigPhoto.showAsDropDown(view1, 0, 0, Gravity.CENTER);
        }
    }

    /**
     * The anchor view the category popup drops down from.
     */
    @BindView(R.id.view1)
    View view1;

    /**
     * Hides the whole strip row when there are no categories, and always passes the list to the
     * strip adapter.
     */
    private void setTopTag(List<ZoneTypeSubBean> listCate) {
        if (listCate.size() > 0) {
            typeRl.setVisibility(View.VISIBLE);
        } else {
            typeRl.setVisibility(View.GONE);
        }
        topAdapter.setData(listCate);

    }
}
