/*
 * Shows a horizontal category strip and a paged, pull-to-refresh list of zone entries, with all
 * data fetched through a ZoneListContract presenter. initView creates the presenter and asks for
 * the categories of `type`. setCateIndex then selects the first category and requests page 1, and
 * setHomeData appends each page, settles the refresh layout and toggles the empty view. Picking a
 * category in the strip or in the popup grid marks it selected, stores its id in selectCateId,
 * clears the list, resets pageIndex to 1 and requests again. Refresh and load-more reuse
 * selectCateId. Sharing asks the presenter for share data, and setShareData answers it with a
 * platform dialog.
 */
package com.ixnerix.view.fragment;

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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixnerix.view.adapter.home.ZoneDetailListAdapter;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.listener.MyShareClickListener;
import com.ixnerix.view.wighet.CustomLightClassicsHeader;
import com.ixnerix.view.wighet.HToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ZoneFragmentNewSubTwo extends BaseFragment implements ZoneListContract.View {
    @BindView(R.id.all_listvivew)
    ListView allListvivew;
    /**
     * Root view inflated in onCreateView; ButterKnife binds the annotated fields against it.
     */
    View home_view;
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
    @BindView(R.id.view1)
    View view1;
    private TopCateAdapter topAdapter;
    /**
     * Replaced wholesale by setCateIndex; the selection lives in each bean's select flag, which
     * both the strip and the popup grid read.
     */
    private List<ZoneTypeSubBean> listCate = new ArrayList<>();
    /**
     * Category popup; null whenever it is not showing, because its dismiss listener and both close
     * handlers reset it.
     */
    private PopupWindow popupBigPhoto = null;
    private ZoneDetailListAdapter zoneDetailAdapter;
    /**
     * 1-based page number sent with every list request; reset to 1 on refresh or category change,
     * and incremented on load-more.
     */
    private int pageIndex = 1;
    private int pageSize = 5;
    private int totalCount = 0;
    /**
     * Rows accumulated across pages; the same list object is handed to the detail adapter, so
     * clearing it in place empties the adapter's data too.
     */
    private List<ZoneDetailBean> zoneList = new ArrayList<>();
    /**
     * Stays -1 until categories arrive; it is sent as a string, so the first request would carry
     * "-1" if no category was ever selected.
     */
    private int selectCateId = -1;
    /**
     * Filled from the default display width at the end of initView.
     */
    int screenWidth = 0;
    private ZoneListContract.Presenter mPresenter;
    /**
     * Shows the loading indicator when a share starts and dismisses it on every outcome; an error
     * toast appends the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            dismissLoading();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            dismissLoading();
            ToastUtils.showShort("失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            dismissLoading();
            ToastUtils.showShort("取消了");
        }
    };

    /**
     * With this constructor type stays null, and null is what the presenter calls then receive.
     */
    public ZoneFragmentNewSubTwo() {
    }

    String type;

    /**
     * type is passed to every presenter call, choosing which zone's categories and entries are
     * loaded.
     */
    public ZoneFragmentNewSubTwo(String type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        home_view = inflater.inflate(R.layout.zone_new_sub_fragment_layout_two, container, false);
        // Binding must run before initView, which uses the bound views such as topListview and
        // refreshLayout.
        ButterKnife.bind(this, home_view);
        initView();
        return home_view;
    }

    /**
     * Order matters: adapters and refresh listeners are installed before the presenter is created,
     * so the category answer, delivered to setCateIndex, finds topAdapter ready.
     */
    private void initView() {
        topAdapter = new TopCateAdapter(getActivity(), new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topListview.setLayoutManager(layoutManager);
        topListview.setAdapter(topAdapter);
        topAdapter.setListener(new TopCateAdapter.onClickLister() {
            @Override
            public void onClick(int position) {
                // Only the tapped position is marked selected; e.g. tapping position 2 of four
                // categories sets select on index 2, clears 0, 1 and 3, and takes index 2's id.
                for (int j = 0; j < listCate.size(); j++) {
                    if (j == position) {
                        listCate.get(j).setSelect(true);
                        selectCateId = listCate.get(j).getId();
                    } else {
                        listCate.get(j).setSelect(false);
                    }
                }
                setTopTag(listCate);

                // Clearing keeps the list object the adapter already holds.
                if (zoneList != null && zoneList.size() > 0) {
                    zoneList.clear();
                } else {
                    zoneList = new ArrayList<>();
                }
                if (zoneDetailAdapter != null) {
                    zoneDetailAdapter.refreshData(zoneList);
                }
                if (mPresenter != null) {
                    // A category change always restarts from the first page.
                    pageIndex = 1;
                }
                mPresenter.getHomeData(pageIndex, pageSize, type, "" + selectCateId);
            }
        });
        mPresenter = new ZoneListPresenter(this);
        mPresenter.getCategoryIndex(type);
        // The adapter is not attached to the ListView here; setHomeData attaches it on its first
        // call.
        zoneDetailAdapter = new ZoneDetailListAdapter(getActivity(), zoneList, this);
        zoneDetailAdapter.setListener(new ZoneDetailListAdapter.clickListener() {
            @Override
            public void share(ZoneDetailBean mBean) {
                if (mPresenter != null) {
                    // The share data arrives asynchronously in setShareData.
                    mPresenter.getShare("" + mBean.getId(), "2");
                }
            }

            @Override
            public void toDetail(ZoneDetailBean.GoodsBean mBean) {
                Intent intent = new Intent();
                // An empty token means not logged in, so the intent opens LoginActivity instead of
                // the detail page.
                if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                    intent.setClass(getActivity(), WebviewActivity.class);
                    intent.putExtra("title", "详情");
                    // Welfare goods use the welfare page with only the id; other goods use the
                    // around page and also pass the title, run through Uri.encode so characters
                    // such as spaces or & stay inside one query value. Both URLs carry the token
                    // and the two verification flags.
                    if (mBean.getIs_welfare() == 1) {
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "welfare/goodsinfo?id=" + mBean.getId() + "&terminal=" + "android" + "&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    } else {
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "around/goodsinfo?title=" + Uri.encode(mBean.getTitle()) + "&id=" + mBean.getId() + "&terminal=" + "android" + "&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    }
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
            }

            @Override
            public void copy(String text) {
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text goes to the primary clip under the label "simple text".
                ClipData mClipData = ClipData.newPlainText("simple text", text);
                cm.setPrimaryClip(mClipData);
                HToast.showToast("复制成功");
            }
        });
        refreshLayout.setRefreshHeader(new CustomLightClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared before page 1 is requested, so the refresh result replaces
                // the rows instead of appending to them.
                zoneList.clear();
                pageIndex = 1;
                if (mPresenter != null) {
                    mPresenter.getHomeData(pageIndex, pageSize, type, "" + selectCateId);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; e.g. after page 1 of size 5, load-more asks for
                // page 2.
                pageIndex++;
                if (mPresenter != null) {
                    mPresenter.getHomeData(pageIndex, pageSize, type, "" + selectCateId);
                }
            }
        });

        WindowManager wm = getActivity().getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    /**
     * Bound to more_cate by the generated binding; that is the only id handled.
     */
    @OnClick(R.id.more_cate)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_cate:
                showPop();
                break;
        }
    }

    /**
     * A new content view and tag adapter are built on each call; tags show the selected category
     * in white and the others in the city color.
     */
    private void showPop() {
        View contentView = getLayoutInflater().inflate(R.layout.zone_cate_layout, null);
        TagAdapter<ZoneTypeSubBean> tagAdapter = new TagAdapter<ZoneTypeSubBean>(listCate) {

            @Override
            public View getView(FlowLayout parent, int position, ZoneTypeSubBean o) {
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.flow_item_layout, null);
                TextView tv = (TextView) v.findViewById(R.id.flow_txt);
                tv.setText(listCate.get(position).getName());
                if (listCate.get(position).isSelect()) {
                    tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                } else {
                    tv.setTextColor(getActivity().getResources().getColor(R.color.city));
                }
                return v;
            }
        };
        ((TagFlowLayout) contentView.findViewById(R.id.flowlayout)).setAdapter(tagAdapter);
        // Marks the first selected category, if any, as the grid's initial selection.
        for (int i = 0; i < listCate.size(); i++) {
            if (listCate.get(i).isSelect()) {
                tagAdapter.setSelectedList(i);
                break;
            }
        }
        ((TagFlowLayout) contentView.findViewById(R.id.flowlayout)).setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same selection rule as the strip, and the strip also scrolls to the chosen
                // position.
                for (int j = 0; j < listCate.size(); j++) {
                    if (j == position) {
                        listCate.get(j).setSelect(true);
                        topListview.scrollToPosition(position);
                        selectCateId = listCate.get(j).getId();
                    } else {
                        listCate.get(j).setSelect(false);
                    }
                }
                // The popup closes before the reload starts.
                if (popupBigPhoto.isShowing()) {
                    popupBigPhoto.dismiss();
                    popupBigPhoto = null;
                }
                // a new category starts again from its first page
                if (zoneList != null) {
                    zoneList.clear();
                } else {
                    zoneList = new ArrayList<>();
                }
                pageIndex = 1;
                if (mPresenter != null) {
                    mPresenter.getHomeData(pageIndex, pageSize, type, "" + selectCateId);
                }
                // Refreshes the strip so it shows the new selection.
                setTopTag(listCate);
                return true;
            }
        });

        // The top bar and the background area both close the popup.
        contentView.findViewById(R.id.top_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupBigPhoto.dismiss();
                popupBigPhoto = null;
            }
        });
        contentView.findViewById(R.id.other_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupBigPhoto.dismiss();
                popupBigPhoto = null;
            }
        });
        // The fourth argument makes the popup focusable, so it takes touch and back-key input;
        // together with outside-touchable, a tap outside dismisses it.
        if (popupBigPhoto == null) {
            popupBigPhoto = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupBigPhoto.setOutsideTouchable(true);
            popupBigPhoto.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupBigPhoto = null;
                }
            });
        }
        // Acts as a toggle: a showing popup is dismissed, otherwise it drops down under view1.
        if (popupBigPhoto.isShowing()) {
            popupBigPhoto.dismiss();
        } else {
            popupBigPhoto.showAsDropDown(view1, 0, 0, Gravity.CENTER);
        }

    }

    /**
     * Receives the presenter's category list and selects the first entry, then loads with the
     * current pageIndex (1 at start). On an empty list nothing is selected, selectCateId keeps its
     * old value, the strip hides and the request is still sent.
     */
    @Override
    public void setCateIndex(List<ZoneTypeSubBean> mList) {
        listCate = mList;
        for (int i = 0; i < listCate.size(); i++) {
            if (i == 0) {
                listCate.get(i).setSelect(true);
                selectCateId = listCate.get(i).getId();
            } else {
                listCate.get(i).setSelect(false);
            }
        }
        setTopTag(listCate);
        if (mPresenter != null) {
            mPresenter.getHomeData(pageIndex, pageSize, type, "" + selectCateId);
        }
    }

    @Override
    public void setCate(List<CateBean> optimizationCates, List<CateBean> collegeCates, List<CateBean> sourceCates) {

    }

    @Override
    public void setCateType(List<ZoneTypeBean> typeList) {

    }

    /**
     * Appends a non-empty page and settles the refresh layout: a total below 5 ends paging, a
     * smaller accumulated count leaves more to load, and an equal count ends paging. E.g. with
     * total 12: 5 < 12, then 10 < 12, then 12 == 12 stops. The totalCount parameter shadows the
     * field.
     */
    @Override
    public void setHomeData(List<ZoneDetailBean> mList, int totalCount) {
        if (mList != null && mList.size() > 0) {
            zoneList.addAll(mList);
            if (totalCount < 5) {
                refreshLayout.finishRefreshWithNoMoreData();
            } else if (zoneList.size() < totalCount) {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            } else if (zoneList.size() == totalCount) {
                refreshLayout.finishRefreshWithNoMoreData();
            }
        } else {
            // A null or empty first page replaces the list, and any empty page ends paging. Null is
            // turned into a fresh list below so the adapter and size check always get a list.
            if (pageIndex == 1) {
                zoneList = mList;
            }
            refreshLayout.finishRefreshWithNoMoreData();
        }


        if (zoneList == null) {
            zoneList = new ArrayList<>();
        }
        // The data is refreshed first, and the adapter is attached to the ListView only once, on
        // the first call.
        zoneDetailAdapter.refreshData(zoneList);
        if (allListvivew.getAdapter() == null) {
            allListvivew.setAdapter(zoneDetailAdapter);
        }
        if (zoneDetailAdapter != null) {
            zoneDetailAdapter.refreshData(zoneList);
        }
        // The empty view shows whenever no rows remain, with its text set each time.
        if (zoneList.size() > 0) {
            ViewUtil.setGone(noDataLayout);
        } else {
            ViewUtil.setVisible(noDataLayout);
            noDataTxt.setText("暂无数据");
        }
    }

    @Override
    public void setPresenter(ZoneListContract.Presenter presenter) {

    }

    /**
     * A null answer shows an error toast and nothing else; otherwise a web link is built with
     * title, description and a thumbnail made from the image URL.
     */
    @Override
    public void setShareData(ShareBean data) {
        if (data == null) {
            HToast.showToast("分享出错了");
            return;
        }
        UMImage image = new UMImage(getActivity(), data.getImg());
        UMWeb web = new UMWeb(data.getUrl());
        web.setTitle(data.getTitle());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(data.getInfo());//描述
        DialogUtil.share(getActivity(), new MyShareClickListener() {
            @Override
            public void wexin() {
                // Each platform choice shares the same link, reporting progress to shareListener.
                new ShareAction(getActivity()).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .share();
            }

            @Override
            public void wexin(Bitmap bitmap) {

            }

            @Override
            public void wexinCircle() {
                new ShareAction(getActivity()).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .share();
            }

            @Override
            public void wexinCircle(Bitmap bitmap) {

            }
        });
    }

    @Override
    public void refreshView() {

    }

    /**
     * The strip row is shown only when there are categories, and the adapter gets the same list
     * object.
     */
    private void setTopTag(List<ZoneTypeSubBean> mList) {
        if (mList.size() > 0) {
            typeRl.setVisibility(View.VISIBLE);
        } else {
            typeRl.setVisibility(View.GONE);
        }
        topAdapter.setData(mList);
    }
}
