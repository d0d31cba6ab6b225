/*
 * Shows a paged list of one zone's content under a horizontal category strip, with a pop-up grid
 * for picking a category, pull-to-refresh, load-more, detail pages, link copying and sharing.
 * initView binds the adapters and creates a ZonePresenter, then asks it for the categories of
 * type. setCateIndex selects the first category and requests page 1, and the data callbacks append
 * each page to the matching list and settle the refresh footer. pageIndex, pageSize and
 * selectCateId are shared by strip taps, pop-up taps, refresh and load-more, and every tap or
 * refresh resets pageIndex to 1 and empties zoneList before asking again. The selection lives in
 * the isSelect flags of the ZoneTypeSubBean items in listCate, which the strip and the pop-up both
 * read.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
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
import com.ixnerix.model.entity.home.XueyuanAndYingxiaoBean;
import com.ixnerix.model.entity.home.YouBean;
import com.ixnerix.model.entity.home.ZoneDetailBean;
import com.ixnerix.model.entity.home.ZoneTypeBean;
import com.ixnerix.model.entity.home.ZoneTypeSubBean;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.util.DialogUtil;
import com.ixnerix.model.util.Utils;
import com.ixnerix.model.util.ViewUtil;
import com.ixnerix.presenter.contract.home.ZoneContract;
import com.ixnerix.presenter.imp.home.ZonePresenter;
import com.ixnerix.view.activity.WebviewActivity;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.adapter.home.TopCateAdapter;
import com.ixnerix.view.adapter.home.XueyuanAdapter;
import com.ixnerix.view.adapter.home.YingxiaoAdapter;
import com.ixnerix.view.adapter.home.YouxuanAdapter;
import com.ixnerix.view.adapter.home.ZoneDetailAdapter;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.listener.MyShareClickListener;
import com.ixnerix.view.wighet.CustomLightClassicsHeader;
import com.ixnerix.view.wighet.HToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ZoneContract.View that the presenter reports to. refreshView and setPresenter do
 * nothing, because initView creates the presenter itself.
 */
public class ZoneFragmentNewSub extends BaseFragment implements ZoneContract.View {


    /**
     * ButterKnife.bind in onCreateView fills these view fields, so they are null until
     * onCreateView runs and must not be touched earlier.
     */
    @BindView(R.id.all_listvivew)
    ListView allListvivew;
    @BindView(R.id.no_data_txt)
    TextView noDataTxt;
    @BindView(R.id.no_data_img)
    ImageView noDataImg;
    @BindView(R.id.layout_no_data)
    View noDataLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.top_listview)
    RecyclerView topListview;
    @BindView(R.id.more_cate)
    ImageView moreCateImg;
    /**
     * Used only as the anchor that the category pop-up drops down from.
     */
    @BindView(R.id.view1)
    View view1;
    /**
     * setTopTag shows this row when categories exist and hides it when the list is empty.
     */
    @BindView(R.id.type_rl)
    RelativeLayout typeRl;
    /**
     * Created in initView, and each request below checks it for null first.
     */
    private ZoneContract.Presenter mPresenter;
    private ClassicsHeader mClassicsHeader;
    /**
     * setCateIndex replaces this with the list it receives, so the strip, the pop-up and the tap
     * handlers all work on that same list of beans.
     */
    private List<ZoneTypeSubBean> listCate = new ArrayList<>();
    /**
     * A null value makes the next showPop build a new pop-up. Tag taps and the two background taps
     * set it back to null. A dismiss from showPop's own toggle or from an outside touch leaves the
     * old pop-up in place for reuse.
     */
    private PopupWindow popupBigPhoto = null;
    /**
     * The page number starts at 1. Load-more increments it, and category changes and refresh reset
     * it to 1.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size with every getHomeData call, and setHomeData uses it as the threshold
     * below which paging stops.
     */
    private int pageSize = 3;
    private int totalCount = 0;
    private List<ZoneDetailBean> zoneList = new ArrayList<>();
    private List<YouBean> youxuans = new ArrayList<>();
    private List<XueyuanAndYingxiaoBean> xueyuans = new ArrayList<>();
    private List<XueyuanAndYingxiaoBean> yingxiaos = new ArrayList<>();
    /**
     * Stays -1 until setCateIndex or a tap picks a category. It is sent as a string, so an early
     * request carries "-1".
     */
    private int selectCateId = -1;
    private YingxiaoAdapter yingxiaoAdapter;
    private XueyuanAdapter xueyuanAdapter;
    private TopCateAdapter topAdapter;
    /**
     * Filled at the end of initView with the default display width in pixels.
     */
    int screenWidth = 0;

    @Override
    public void refreshView() {

    }

    @Override
    public void setPresenter(ZoneContract.Presenter presenter) {

    }

    /**
     * zoneDetailAdapter shows zoneList and youxuanAdapter shows youxuans. The ListView holds only
     * one of them at a time.
     */
    ZoneDetailAdapter zoneDetailAdapter;
    YouxuanAdapter youxuanAdapter;
    /**
     * Stores type in the arguments as well as the field, so onCreateView can read it back after
     * Android re-creates the fragment through the no-argument constructor.
     */
    public ZoneFragmentNewSub(String string) {
        type = string;
        Bundle args = new Bundle();
        args.putString("type", string);
        setArguments(args);
    }

    /**
     * Android re-creates fragments through this public no-argument constructor; type then comes
     * back from the arguments that the other constructor set.
     */
    public ZoneFragmentNewSub() {
    }

    View home_view;
    String type;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are checked before anything else, so a re-created instance gets its type
        // back before initView sends it to the presenter.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        home_view = inflater.inflate(R.layout.zone_new_sub_fragment_layout, container, false);
        // Binding has to come before initView, because initView uses every bound view.
        ButterKnife.bind(this, home_view);
        initView();
        return home_view;
    }


    /**
     * Wires the strip, the list adapters and the refresh layout, and starts the first request.
     * initView runs once per onCreateView.
     */
    private void initView() {
        topAdapter = new TopCateAdapter(getActivity(), new ArrayList<ZoneTypeSubBean>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topListview.setLayoutManager(linearLayoutManager);
        topListview.setAdapter(topAdapter);
        topAdapter.setListener(new TopCateAdapter.onClickLister() {
            @Override
            public void onClick(int position) {
                // Sets the flag on the tapped index only and records that item's id. For example,
                // tapping position 2 of three items leaves flags false, false, true and sets
                // selectCateId to the third item's id.
                for (int i = 0; i < listCate.size(); i++) {
                    if (i == position) {
                        listCate.get(i).setSelect(true);
                        selectCateId = listCate.get(i).getId();
                    } else {
                        listCate.get(i).setSelect(false);
                    }
                }

                // Redraws the strip so the new flags show.
                setTopTag(listCate);


                // Old items are cleared and the empty list is pushed to the adapter, so the
                // previous category's rows vanish before the new page arrives.
                if (zoneList != null && zoneList.size() > 0) {
                    zoneList.clear();
                }
                pageIndex = 1;
                if (zoneDetailAdapter != null) {
                    zoneDetailAdapter.refreshData(zoneList);
                }
                // Asks again for page 1 of the newly chosen category.
                if (mPresenter != null) {
                    mPresenter.getHomeData(pageIndex, pageSize, type, selectCateId + "");

                }


            }
        });

        // The categories come back through setCateIndex, which then requests the first page.
        mPresenter = new ZonePresenter(this);
        mPresenter.getCategoryIndex(type);
        // A row tap does nothing here. Detail, copy and share go through the adapters' listener
        // callbacks.
        allListvivew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        zoneDetailAdapter = new ZoneDetailAdapter(getActivity(), zoneList);
        allListvivew.setAdapter(zoneDetailAdapter);
        zoneDetailAdapter.setListener(new ZoneDetailAdapter.clickListener() {
            @Override
            public void share(ZoneDetailBean data) {
                if (mPresenter != null) {
                    mPresenter.getShare(data.getId() + "", "2");
                }
            }

            @Override
            public void toDetail(ZoneDetailBean.GoodsBean item) {
                Intent intent = new Intent();

                // A non-empty token opens the web detail page, and an empty one sends the user to
                // LoginActivity instead.
                if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                    intent.setClass(getActivity(), WebviewActivity.class);
                    intent.putExtra("title", "详情");
                    // Only the title is passed through Uri.encode, so characters such as & or
                    // spaces in it cannot split the query. For example, "A&B" becomes "A%26B". The
                    // id, token and both verification flags are appended as they are.
                    intent.putExtra("url", HttpKey.BASE_LOAD_URL + "around/goodsinfo?" +
                            "title=" + Uri.encode(item.getTitle()) + "&id=" + item.getId() +
                            "&terminal=android" + "&token=" + UserData.getInstance().getTokenId()+"&isAuth="+ UserData.getInstance().getMineBean().getIs_verified()+"&isPayAuth="+ UserData.getInstance().getMineBean().getIs_verified_pay());
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);

            }

            @Override
            public void copy(String goods_url) {
                // Puts goods_url on the primary clip as plain text under the label "simple text",
                // then shows a toast.
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("simple text", goods_url);
                clipboard.setPrimaryClip(clip);
                HToast.showToast("复制成功");
            }
        });


        // This setAdapter call replaces zoneDetailAdapter on the list view, so youxuanAdapter
        // stays attached until setHomeData swaps the zone adapter back.
        youxuanAdapter = new YouxuanAdapter(getActivity(), youxuans);
        allListvivew.setAdapter(youxuanAdapter);
        youxuanAdapter.setListener(new YouxuanAdapter.clickListener() {
            @Override
            public void share(YouBean data) {
                if (mPresenter != null) {
                    mPresenter.getShare(data.getId() + "", "2");
                }
            }

            @Override
            public void toDetail(YouBean.GoodsBean item) {
                Intent intent = new Intent();

                if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                    intent.setClass(getActivity(), WebviewActivity.class);
                    // types "1", "2" and "3" all build the same URL. For any other value, the
                    // intent still targets WebviewActivity but carries no title and no url.
                    if ("1".equals(item.getTypes()) || "2".equals(item.getTypes())) {
                        intent.putExtra("title", "详情");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "taobao/goodsinfo?" +
                                "title=" + Uri.encode(item.getTitle()) + "&id=" + item.getId() +
                                "&terminal=android" + "&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    } else if ("3".equals(item.getTypes())) {
                        intent.putExtra("title", "详情");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "taobao/goodsinfo?" +
                                "title=" + Uri.encode(item.getTitle()) + "&id=" + item.getId() +
                                "&terminal=android" + "&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    }
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
            }

            @Override
            public void copy(String goods_url) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("simple text", goods_url);
                clipboard.setPrimaryClip(clip);
                HToast.showToast("复制成功");
            }
        });
        // These two adapters are not attached here. setYingxiao and setXueyuanData attach them
        // when their data arrives.
        yingxiaoAdapter = new YingxiaoAdapter(getActivity(), yingxiaos);
        yingxiaoAdapter.setListener(new YingxiaoAdapter.clickListener() {
            @Override
            public void share(XueyuanAndYingxiaoBean data) {

                if (mPresenter != null) {
                    // This adapter shares with type code "4" and the xueyuan adapter below with
                    // "3".
                    mPresenter.getShare(data.getId() + "", "4");
                }
            }
        });

        xueyuanAdapter = new XueyuanAdapter(getActivity(), xueyuans);
        xueyuanAdapter.setListener(new XueyuanAdapter.clickListener() {
            @Override
            public void share(XueyuanAndYingxiaoBean data) {
                if (mPresenter != null) {
                    mPresenter.getShare(data.getId() + "", "3");
                }
            }
        });


        refreshLayout.setRefreshHeader(new CustomLightClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Pull-to-refresh clears zoneList and requests page 1 of the current category. The adapter
        // only redraws when the answer arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                zoneList.clear();
                pageIndex = 1;
                if (mPresenter != null) {
                    mPresenter.getHomeData(pageIndex, pageSize, type, selectCateId + "");
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request, so after page 1 the next load-more
                // asks for page 2 with the same pageSize of 3.
                pageIndex++;
                if (mPresenter != null) {
                    mPresenter.getHomeData(pageIndex, pageSize, type, selectCateId + "");
                }
            }
        });

        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

    }

    /**
     * Only more_cate is routed here, and it toggles the category pop-up.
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
     * Builds the category grid over listCate and shows it under view1. The newly inflated view
     * becomes the content only when popupBigPhoto is null. Otherwise the existing pop-up, with its
     * earlier view and listeners, is shown or dismissed instead.
     */
    private void showPop() {
        View view = getLayoutInflater().inflate(R.layout.zone_cate_layout, null);
        // Each tag is drawn from listCate by position: white text for the selected category and
        // the city color for the rest.
        TagAdapter<ZoneTypeSubBean> tagAdapter = new TagAdapter<ZoneTypeSubBean>(listCate) {
            @Override
            public View getView(FlowLayout parent, int position, ZoneTypeSubBean t) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.flow_item_layout, null);
                TextView txt = view.findViewById(R.id.flow_txt);
                txt.setText(listCate.get(position).getName());
                if (listCate.get(position).isSelect()) {
                    txt.setTextColor(getActivity().getResources().getColor(R.color.white));
                } else {
                    txt.setTextColor(getActivity().getResources().getColor(R.color.city));
                }
                return view;
            }

        };
        TagFlowLayout tagFlowLayout = view.findViewById(R.id.flowlayout);
        tagFlowLayout.setAdapter(tagAdapter);

        // Marks the first selected category as checked in the grid and stops, so at most one tag
        // starts checked.
        for (int i = 0; i < listCate.size(); i++) {
            if (listCate.get(i).isSelect()) {
                tagAdapter.setSelectedList(i);
                break;
            }
        }
        ((TagFlowLayout) view.findViewById(R.id.flowlayout)).setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same selection update as the strip tap. It also scrolls the strip to the chosen
                // position so that category is visible there.
                for (int i = 0; i < listCate.size(); i++) {
                    if (i == position) {
                        listCate.get(i).setSelect(true);
                        topListview.scrollToPosition(position);
                        selectCateId = listCate.get(i).getId();
                    } else {
                        listCate.get(i).setSelect(false);
                    }
                }
                // Dismisses the pop-up and nulls the field, so the next showPop builds a fresh
                // grid that reflects the new selection.
                if (popupBigPhoto.isShowing()) {
                    popupBigPhoto.dismiss();
                    popupBigPhoto = null;
                }
                // The list is emptied, set back to page 1 and redrawn empty before page 1 of the
                // new category is requested.
                zoneList.clear();
                pageIndex = 1;
                zoneDetailAdapter.refreshData(zoneList);


                if (mPresenter != null) {
                    mPresenter.getHomeData(pageIndex, pageSize, type, selectCateId + "");
                }

                setTopTag(listCate);


                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });


        // A tap on either background area closes the pop-up and drops it, the same way a tag tap
        // does.
        view.findViewById(R.id.top_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupBigPhoto.dismiss();
                popupBigPhoto = null;
            }
        });


        view.findViewById(R.id.other_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupBigPhoto.dismiss();
                popupBigPhoto = null;
            }
        });


        if (popupBigPhoto == null) {
            // The pop-up is focusable and touchable outside, so a touch outside it dismisses it
            // without clearing popupBigPhoto.
            popupBigPhoto = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupBigPhoto.setOutsideTouchable(true);
            popupBigPhoto.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });

        }

        // Toggles the pop-up: one that is showing is dismissed and kept, and one that is not
        // showing drops down under view1.
        if (popupBigPhoto.isShowing()) {

            popupBigPhoto.dismiss();
        } else {
            popupBigPhoto.showAsDropDown(view1, 0, 0, Gravity.CENTER);
        }
    }


    @Override
    public void setCate(List<CateBean> optimizationCates, List<CateBean> collegeCates, List<CateBean> sourceCates) {

    }

    @Override
    public void setCateType(List<ZoneTypeBean> typeList) {

    }

    /**
     * Takes the server's category list as listCate, selects its first item and requests data at
     * the current pageIndex. For ids [7, 9], selectCateId becomes 7 and the request carries "7".
     * An empty list hides the strip and still sends a request with the previous selectCateId.
     */
    @Override
    public void setCateIndex(List<ZoneTypeSubBean> l) {
        listCate = l;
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
            mPresenter.getHomeData(pageIndex, pageSize, type, selectCateId + "");
        }
    }

    /**
     * Appends one page and settles the refresh footer from count, the server total. A count below
     * pageSize always ends paging, whatever the list size. For example, with count 25, a list of 20
     * keeps load-more enabled and a list of 25 ends it. An empty page ends paging, and an empty
     * first page replaces zoneList.
     */
    @Override
    public void setHomeData(List<ZoneDetailBean> list, int count) {
        if (list != null && list.size() > 0) {
            zoneList.addAll(list);
            // With pageSize 3, a count of 2 stops paging here at once. A count of 3 or more goes
            // on to compare the list size with count.
            if (count < pageSize) {
                refreshLayout.finishRefreshWithNoMoreData();
            } else {
                // If the list has grown past count, neither branch runs and the footer keeps its
                // earlier state.
                if (zoneList.size() < count) {
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishRefresh();
                } else if (zoneList.size() == count) {
                    refreshLayout.finishRefreshWithNoMoreData();
                }

            }
        } else {
            // On page 1, zoneList is replaced by the empty list from the presenter. On later pages
            // it is kept.
            if (pageIndex == 1 && list != null) {
                zoneList = list;
            }
            refreshLayout.finishRefreshWithNoMoreData();
        }
        // Pushes the whole accumulated list to the adapter, not just the new page.
        zoneDetailAdapter.refreshData(zoneList);
        // The list view holds one adapter at a time, and initView leaves it on youxuanAdapter.
        // This call puts the zone adapter back before the list is shown, and only then, so a
        // later page does not scroll the list back to the top.
        if (allListvivew.getAdapter() != zoneDetailAdapter) {
            allListvivew.setAdapter(zoneDetailAdapter);
        }

        // Shows the no-data layout with its text whenever the list is empty after this page, and
        // hides it otherwise.
        if (zoneList.size() > 0) {
            ViewUtil.setGone(noDataLayout);
        } else {
            ViewUtil.setVisible(noDataLayout);
            noDataTxt.setText("暂无数据");
        }
    }

    /**
     * Same paging rules as setHomeData. This method does not re-attach its adapter, so it depends
     * on youxuanAdapter still being attached.
     */
    @Override
    public void setYouData(List<YouBean> list, int count) {
        if (list != null && list.size() > 0) {
            youxuans.addAll(list);
            // Unlike setHomeData, this compares count with a fixed 10 rather than with pageSize.
            if (count < 10) {
                refreshLayout.finishRefreshWithNoMoreData();
            } else {
                if (youxuans.size() < count) {
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishRefresh();
                } else if (youxuans.size() == count) {
                    refreshLayout.finishRefreshWithNoMoreData();
                }

            }
        } else {
            // An empty page 1 replaces youxuans with the presenter's list, and on later pages the
            // existing list is kept.
            if (pageIndex == 1 && list != null) {
                youxuans = list;
            }
            refreshLayout.finishRefreshWithNoMoreData();
        }
        // The empty-state handling below matches setHomeData, but it is based on youxuans.
        youxuanAdapter.refreshData(youxuans);

        if (youxuans.size() > 0) {
            ViewUtil.setGone(noDataLayout);
        } else {
            ViewUtil.setVisible(noDataLayout);
            noDataTxt.setText("暂无数据");
        }
    }

    @Override
    public void setXueyuanData(List<XueyuanAndYingxiaoBean> list, int count) {
        if (list != null && list.size() > 0) {
            xueyuans.addAll(list);
            if (count < 10) {
                refreshLayout.finishRefreshWithNoMoreData();
            } else {
                if (xueyuans.size() < count) {
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishRefresh();
                } else if (xueyuans.size() == count) {
                    refreshLayout.finishRefreshWithNoMoreData();
                }

            }
        } else {
            if (pageIndex == 1 && list != null) {
                xueyuans = list;
            }
            refreshLayout.finishRefreshWithNoMoreData();
        }
        // Attaches its adapter on every call, unlike setHomeData, which attaches only when another
        // adapter is in place.
        allListvivew.setAdapter(xueyuanAdapter);
        xueyuanAdapter.refreshData(xueyuans);

        if (xueyuans.size() > 0) {
            ViewUtil.setGone(noDataLayout);
        } else {
            ViewUtil.setVisible(noDataLayout);
            noDataTxt.setText("暂无数据");
        }
    }

    @Override
    public void setYingxiao(List<XueyuanAndYingxiaoBean> list, int count) {
        // Same paging rules as setXueyuanData, with its own list, the same fixed threshold of 10,
        // and an adapter attached on every call.
        if (list != null && list.size() > 0) {
            yingxiaos.addAll(list);
            if (count < 10) {
                refreshLayout.finishRefreshWithNoMoreData();
            } else {
                if (yingxiaos.size() < count) {
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishRefresh();
                } else if (yingxiaos.size() == count) {
                    refreshLayout.finishRefreshWithNoMoreData();
                }

            }
        } else {
            if (pageIndex == 1 && list != null) {
                yingxiaos = list;
            }
            refreshLayout.finishRefreshWithNoMoreData();
        }


        allListvivew.setAdapter(yingxiaoAdapter);
        yingxiaoAdapter.refreshData(yingxiaos);

        if (yingxiaos.size() > 0) {
            ViewUtil.setGone(noDataLayout);
        } else {
            ViewUtil.setVisible(noDataLayout);
            noDataTxt.setText("暂无数据");
        }
    }

    @Override
    public void setShareData(ShareBean body) {


        // A null reply shows an error toast, and no share dialog is opened.
        if (body == null) {
            HToast.showToast("分享出错了");
            return;
        }
        // Builds the shared web link from the reply: its image as the thumbnail, plus its title
        // and description.
        UMImage image = new UMImage(getActivity(), body.getImg());

        UMWeb web = new UMWeb(body.getUrl());
        web.setTitle(body.getTitle());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(body.getInfo());//描述
        // DialogUtil.share shows the choice of target. Only the two link variants share anything,
        // and the Bitmap variants do nothing.
        DialogUtil.share(getActivity(), new MyShareClickListener() {
            @Override
            public void wexin() {
                // Each choice starts its own ShareAction for the same link, and shareListener
                // drives the loading indicator around it.
                new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener).share();
            }

            @Override
            public void wexinCircle() {
                new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener).share();
            }

            @Override
            public void wexin(Bitmap bitmap) {

            }

            @Override
            public void wexinCircle(Bitmap bitmap) {

            }
        });
    }

    /**
     * Shows or hides the strip row by list size, then hands the same list to topAdapter.
     */
    private void setTopTag(List<ZoneTypeSubBean> list) {
        if (list.size() > 0) {
            typeRl.setVisibility(View.VISIBLE);
        } else {
            typeRl.setVisibility(View.GONE);
        }

        topAdapter.setData(list);


    }

    /**
     * Shows loading when a share starts and dismisses it on every outcome. Errors and cancels also
     * show a long toast, and the error toast includes the exception message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissLoading();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissLoading();
            Toast.makeText(getActivity(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissLoading();
            Toast.makeText(getActivity(), "取消了", Toast.LENGTH_LONG).show();
        }
    };

}
