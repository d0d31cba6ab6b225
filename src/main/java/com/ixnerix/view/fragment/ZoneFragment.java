/*
 * Shows a tabbed content zone: a row of tabs, a horizontal strip of categories, a popup grid for
 * choosing a category, and a pull-to-refresh, paged list whose adapter changes with the tab. Every
 * data request goes through the presenter's getHomeData with four fields: the category id, page
 * index, page size and type string. Tab clicks, strip taps, popup taps, refresh and load-more all
 * change these fields. The presenter answers through one of three list callbacks. Each callback
 * uses the page index to decide whether to replace or extend its list, and uses the page size and
 * total to decide whether more pages can load. Share buttons in the item adapters ask the
 * presenter for share data. The reply then opens a share dialog through the social sharing
 * library.
 */
package com.ixnerix.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.listener.MyShareClickListener;
import com.ixnerix.view.wighet.HToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of ZoneContract. The presenter is built inside initView with this fragment
 * as its view, and it calls back into the set methods below. All the fields here are touched only
 * on the UI thread, from click, refresh and presenter callbacks.
 */
public class ZoneFragment extends BaseFragment implements ZoneContract.View {

    /**
     * Root view inflated in onCreateView and kept so ButterKnife can bind the annotated fields
     * against it.
     */
    View home_view;
    /**
     * Scrolls the tab row, and is also the anchor the category popup drops below. Tab clicks
     * scroll it so the tapped tab sits near the middle of the screen.
     */
    @BindView(R.id.hsv)
    HorizontalScrollView horizontalScrollView;
    /**
     * Each tab is a layout, text and underline triple. The selected tab gets orange_txt text at
     * size 16 with its underline visible. Every other tab gets tab_nosel_color at size 14 with its
     * underline made invisible rather than gone, so the row keeps its height.
     */
    @BindView(R.id.youxuan_layout)
    LinearLayout youxuanLayout;
    @BindView(R.id.youxuan_tv)
    TextView youxuanTv;
    @BindView(R.id.youxuan_line)
    View youxuanLine;
    @BindView(R.id.youhui_layout)
    LinearLayout youhuiLayout;
    @BindView(R.id.youhui_tv)
    TextView youhuiTv;
    @BindView(R.id.youhui_line)
    View youhuiLine;
    @BindView(R.id.xueyuan_layout)
    LinearLayout xueyuanLayout;
    @BindView(R.id.xueyuan_tv)
    TextView xueyuanTv;
    @BindView(R.id.xueyuan_line)
    View xueyuanLine;
    @BindView(R.id.wanghong_layout)
    LinearLayout wanghongayout;
    @BindView(R.id.wanghong_tv)
    TextView wanghongTv;
    @BindView(R.id.wanghong_line)
    View wanghongLine;
    @BindView(R.id.temai_layout)
    LinearLayout temaiLayout;
    @BindView(R.id.temai_tv)
    TextView temaiTv;
    @BindView(R.id.temai_line)
    View temaiLine;
    @BindView(R.id.yingxiao_layout)
    LinearLayout yingxiaoLayout;
    @BindView(R.id.yingxiao_tv)
    TextView yingxiaoTv;
    @BindView(R.id.yingxiao_line)
    View yingxiaoLine;
    /**
     * Tapping this icon routes through onViewClicked to showPop, which toggles the category popup
     * for the current type.
     */
    @BindView(R.id.more_cate)
    ImageView moreCateImg;
    /**
     * Categories used when selectType is "optimization" or any value other than "source" and
     * "college". Each entry's isSelect flag is the only record of which category is chosen in this
     * list. It is read back when the tab is revisited and when the popup opens.
     */
    private List<ZoneTypeSubBean> youxuanCate = new ArrayList<>();
    /**
     * Categories used when selectType is "source". Taps in the strip and in the popup keep at most
     * one entry flagged as selected.
     */
    private List<ZoneTypeSubBean> yingxiaoCate = new ArrayList<>();
    /**
     * Categories used whenever selectType is "college". Four tabs set that type, so they all share
     * this list for strip and popup selection.
     */
    private List<ZoneTypeSubBean> xueyuanCate = new ArrayList<>();
    /**
     * Horizontal category strip fed by setTopTag with the current type's list. It is GONE on tabs
     * that show no categories. onRefresh checks that state to skip the request.
     */
    @BindView(R.id.top_listview)
    RecyclerView topListview;
    /**
     * One ListView shared by all tabs. Its adapter is swapped between the three item adapters on
     * tab clicks, and again inside the data callbacks.
     */
    @BindView(R.id.all_listvivew)
    ListView allListvivew;
    /**
     * Container shown together with the category strip. It is hidden on the tabs that only show
     * the empty-state layout.
     */
    @BindView(R.id.type_rl)
    RelativeLayout typeRl;
    /**
     * Holds the category popup while it exists. Every dismissal path sets it back to null, so
     * showPop builds a new window next time.
     */
    private PopupWindow popupBigPhoto = null;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number. It is reset to 1 by each new query (tab, strip, popup, refresh) and
     * incremented by load-more. The callbacks treat 1 as "replace the list" and anything higher as
     * "append".
     */
    private int pageIndex = 1;
    /**
     * Items requested per page. Together with totalCount it decides whether load-more stays
     * enabled. For example, page 2 covers items up to 2 * 3 = 6.
     */
    private int pageSize = 3;
    @BindView(R.id.layout_no_data)
    View noDataLayout;
    @BindView(R.id.no_data_img)
    ImageView noDataImg;
    @BindView(R.id.no_data_txt)
    TextView noDataTxt;
    /**
     * Total item count from the most recent data callback, compared against pageIndex * pageSize.
     */
    private int totalCount = 0;
    /**
     * Type string passed to the presenter, one of "optimization", "college" or "source" in this
     * code. It also selects which category list the strip listener and the popup work on.
     */
    private String selectType = "";
    /**
     * Current rows of the "optimization" list. A page-1 callback replaces this reference with the
     * list it receives, and later pages append to that same object.
     */
    private List<YouBean> youxuans = new ArrayList<>();
    private List<XueyuanAndYingxiaoBean> xueyuans = new ArrayList<>();
    private List<XueyuanAndYingxiaoBean> yingxiaos = new ArrayList<>();
    /**
     * -1 until a category is chosen, and it is sent to the presenter unchanged. Switching tabs
     * sets it to the entry of that tab's list marked selected, or back to -1 when there is none.
     */
    private int selectCateId = -1;
    /**
     * Adapter of the category strip. It starts empty and later receives whole category lists
     * through setTopTag.
     */
    private TopCateAdapter topAdapter;
    /**
     * Built in initView from ZonePresenter. The presenter passed to setPresenter is not stored, so
     * this field stays the one in use.
     */
    private ZoneContract.Presenter mPresenter;
    /**
     * Header of the refresh layout, kept only so the last-refresh-time line can be turned off.
     */
    private ClassicsHeader mClassicsHeader;

    @BindView(R.id.top)
    LinearLayout topLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        home_view = inflater.inflate(R.layout.zone_fragment_layout, container, false);
        // Binding has to come before initView, because initView reads the bound views and would
        // hit null fields otherwise.
        ButterKnife.bind(this, home_view);
        initView();
        return home_view;
    }

    /**
     * Sets up the strip, the starting tab type, the presenter, the three item adapters, and the
     * refresh and load-more listeners. Everything is wired before any user input can arrive. The
     * first categories request is sent from here.
     */
    private void initView() {
        // The empty start list means the strip shows nothing until setTopTag hands it a category
        // list.
        topAdapter = new TopCateAdapter(getActivity(), new ArrayList<>());
        // Horizontal orientation makes the RecyclerView a single scrolling row of categories.
        LinearLayoutManager topManager = new LinearLayoutManager(getActivity());
        topManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topListview.setLayoutManager(topManager);
        topListview.setAdapter(topAdapter);

        // A strip tap marks only the tapped position as selected in the list that matches
        // selectType, stores that entry's id, and requests page 1. If the position is past the end
        // of the list, every entry is cleared and selectCateId keeps its old value.
        topAdapter.setListener(new TopCateAdapter.onClickLister() {
            @Override
            public void onClick(int position) {
                // Resetting before the request makes the callback replace the list instead of
                // appending to the previous category's rows.
                pageIndex = 1;
                if ("source".equals(selectType)) {
                    for (int i = 0; i < yingxiaoCate.size(); i++) {
                        if (i == position) {
                            yingxiaoCate.get(i).setSelect(true);
                            selectCateId = yingxiaoCate.get(i).getId();
                        } else {
                            yingxiaoCate.get(i).setSelect(false);
                        }
                    }
                    if (mPresenter != null) {
                        mPresenter.getHomeData(selectCateId, pageIndex, pageSize, selectType);
                    }
                } else if ("college".equals(selectType)) {
                    for (int i = 0; i < xueyuanCate.size(); i++) {
                        if (i == position) {
                            xueyuanCate.get(i).setSelect(true);
                            selectCateId = xueyuanCate.get(i).getId();
                        } else {
                            xueyuanCate.get(i).setSelect(false);
                        }
                    }
                    if (mPresenter != null) {
                        mPresenter.getHomeData(selectCateId, pageIndex, pageSize, selectType);
                    }
                } else {
                    for (int i = 0; i < youxuanCate.size(); i++) {
                        if (i == position) {
                            youxuanCate.get(i).setSelect(true);
                            selectCateId = youxuanCate.get(i).getId();
                        } else {
                            youxuanCate.get(i).setSelect(false);
                        }
                    }
                    if (mPresenter != null) {
                        mPresenter.getHomeData(selectCateId, pageIndex, pageSize, selectType);
                    }
                }
            }
        });
        // The fragment opens on the "optimization" type, which matches youxuanAdapter being set on
        // the list just below.
        selectType = "optimization";
        mPresenter = new ZonePresenter(this);
        // Asks the presenter for the categories. The listeners registered above are already in
        // place before any reply can trigger a request.
        mPresenter.getCate();
        allListvivew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item clicks on the shared list are only logged with their position and the
                // current type. Navigation happens through the adapter callbacks instead.
                Log.d("ZoneFragment", position + "---------------" + selectType);
            }
        });
        youxuanAdapter = new YouxuanAdapter(getActivity(), youxuans);
        allListvivew.setAdapter(youxuanAdapter);
        // Callbacks from the "optimization" rows: share, open detail, and copy a code.
        youxuanAdapter.setListener(new YouxuanAdapter.clickListener() {
            @Override
            public void share(YouBean youBean) {
                if (mPresenter != null) {
                    // The numeric id becomes a string by concatenation. Type code "2" is sent for
                    // these rows, "4" for the source rows and "3" for the college rows.
                    mPresenter.getShare(youBean.getId()+"", "2");
                }
            }

            @Override
            public void toDetail(YouBean.GoodsBean bean) {
                // Without a token the intent targets LoginActivity and carries no extras. With a
                // token it targets WebviewActivity. Only types "1", "2" and "3" add title, goodId
                // and url, and these three branches build identical extras. Any other types value
                // starts WebviewActivity with no extras.
                Intent intent = new Intent();
                if (!Utils.isEmpty(UserData.getInstance().getTokenId())) {
                    intent.setClass(getActivity(), WebviewActivity.class);
                    if("1".equals(bean.getTypes())){
                        intent.putExtra("title", "详情");
                        intent.putExtra("goodId", bean.getId());
                        // The URL joins the base load URL, the title encoded with Uri.encode, the
                        // id, terminal=android, the token, and the two verification flags read
                        // from the user's mine bean.
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "taobao/goodsinfo?title=" + Uri.encode(bean.getTitle()) + "&id=" + bean.getId() + "&terminal=android&" + "token" + "=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    }else  if("2".equals(bean.getTypes())){
                        intent.putExtra("title", "详情");
                        intent.putExtra("goodId", bean.getId());
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "taobao/goodsinfo?title=" + Uri.encode(bean.getTitle()) + "&id=" + bean.getId() + "&terminal=android&" + "token" + "=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    }else if("3".equals(bean.getTypes())){
                        intent.putExtra("title", "详情");
                        intent.putExtra("goodId", bean.getId());
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "taobao/goodsinfo?title=" + Uri.encode(bean.getTitle()) + "&id=" + bean.getId() + "&terminal=android&" + "token" + "=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                    }
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
            }

            @Override
            public void copy(String code) {
                // Places the code on the system clipboard as plain text under the label "simple
                // text", then shows a toast.
                ClipboardManager clipboardManager=(ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data=ClipData.newPlainText("simple text", code);
                clipboardManager.setPrimaryClip(data);
                HToast.showToast("复制成功");
            }
        });
        // Source rows only offer sharing. Their adapter is attached to the list later, on the
        // source tab or in setYingxiao.
        yingxiaoAdapter = new YingxiaoAdapter(getActivity(), yingxiaos);
        yingxiaoAdapter.setListener(new YingxiaoAdapter.clickListener() {
            @Override
            public void share(XueyuanAndYingxiaoBean yingxiaoBean) {
                if (mPresenter != null) {
                    mPresenter.getShare(yingxiaoBean.getId()+"", "4");
                }
            }
        });
        // College rows only offer sharing. This adapter serves all four tabs that use the
        // "college" type.
        xueyuanAdapter = new XueyuanAdapter(getActivity(), xueyuans);
        xueyuanAdapter.setListener(new XueyuanAdapter.clickListener() {
            @Override
            public void share(XueyuanAndYingxiaoBean xueyuanBean) {
                if (mPresenter != null) {
                    mPresenter.getShare(xueyuanBean.getId()+"", "3");
                }
            }
        });
        // The cast assumes the layout's header is a ClassicsHeader. Any other header type would
        // throw ClassCastException here during setup.
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();

        mClassicsHeader.setEnableLastTime(false);//不显示上次刷新时间
        //下拉刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A hidden strip marks a tab that sends no request. Finishing right away stops the
                // refresh spinner, which would otherwise wait for a response that never comes.
                if (topListview.getVisibility() == View.GONE) {
                    refreshLayout.finishRefresh();
                    return;
                }
                // A refresh reloads the current category and type from page 1, so the callback
                // replaces the list.
                pageIndex = 1;
                if (mPresenter != null) {
                    mPresenter.getHomeData(selectCateId, pageIndex, pageSize, selectType);
                }
            }
        });
        //上拉加载监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is raised before the request so the callback sees a value above 1 and
                // appends the new page.
                pageIndex++;
                if (mPresenter != null) {
                    mPresenter.getHomeData(selectCateId, pageIndex, pageSize, selectType);
                }
            }
        });
        // Stored for the tab centering in onViewClicked. Example: a tab centered at x = 900 on a
        // 720-pixel screen scrolls to 900 - 360 = 540, which puts the tab in the middle.
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
    }

    YingxiaoAdapter yingxiaoAdapter;
    XueyuanAdapter xueyuanAdapter;

    /**
     * Handles the popup icon and six tabs. Three tabs (optimization, source and xueyuan) restore
     * their saved category, show the strip and request page 1. The youhui, wanghong and temai tabs
     * hide the strip and show the empty-state layout without sending a request.
     */
    @OnClick({R.id.more_cate, R.id.temai_layout, R.id.wanghong_layout, R.id.youxuan_layout, R.id.yingxiao_layout, R.id.xueyuan_layout, R.id.youhui_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_cate:
                showPop();
                break;
            case R.id.youxuan_layout:
                // Tab center is its left x plus half its width. The integer cast drops the
                // fraction of getX.
                int youxuanX = (int) youxuanLayout.getX() + youxuanLayout.getWidth() / 2;
                horizontalScrollView.scrollTo(youxuanX - screenWidth / 2, 0);
                selectType = "optimization";
                youxuanTv.setTextColor(getResources().getColor(R.color.orange_txt));
                ViewUtil.setVisible(youxuanLine);
                youxuanTv.setTextSize(16);
                youhuiTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(youhuiLine);
                youhuiTv.setTextSize(14);

                temaiTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(temaiLine);
                temaiTv.setTextSize(14);
                yingxiaoTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(yingxiaoLine);
                yingxiaoTv.setTextSize(14);
                xueyuanTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(xueyuanLine);
                xueyuanTv.setTextSize(14);
                wanghongTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(wanghongLine);
                wanghongTv.setTextSize(14);

                pageIndex = 1;
                // All three row lists are cleared on every tab switch, so no tab keeps rows from a
                // previous visit.
                youxuans.clear();
                xueyuans.clear();
                yingxiaos.clear();
                allListvivew.setAdapter(youxuanAdapter);
                // Resets to -1 and then takes the id of the first entry flagged selected. If
                // nothing was ever chosen for this tab, -1 is sent.
                selectCateId = -1;
                for (ZoneTypeSubBean bean : youxuanCate) {
                    if (bean.isSelect()) {
                        selectCateId = bean.getId();
                        break;
                    }
                }
                topListview.setVisibility(View.VISIBLE);
                setTopTag(youxuanCate);
                // No null check is needed here, because initView creates the presenter before any
                // click can reach this method.
                mPresenter.getHomeData(selectCateId, pageIndex, pageSize, selectType);
                typeRl.setVisibility(View.VISIBLE);
                break;
            // Sets the "college" type and the college adapter but sends no request. Rows only
            // appear if a college response arrives later.
            case R.id.youhui_layout:
                int youhuiX = (int) youhuiLayout.getX() + youhuiLayout.getWidth() / 2;
                horizontalScrollView.scrollTo(youhuiX - screenWidth / 2, 0);
                selectType = "college";
                youhuiTv.setTextColor(getResources().getColor(R.color.orange_txt));
                ViewUtil.setVisible(youhuiLine);
                youhuiTv.setTextSize(16);
                xueyuanTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(xueyuanLine);
                xueyuanTv.setTextSize(14);

                temaiTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(temaiLine);
                temaiTv.setTextSize(14);
                youxuanTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(youxuanLine);
                youxuanTv.setTextSize(14);
                yingxiaoTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(yingxiaoLine);
                yingxiaoTv.setTextSize(14);
                wanghongTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(wanghongLine);
                wanghongTv.setTextSize(14);

                pageIndex = 1;
                youxuans.clear();
                xueyuans.clear();
                yingxiaos.clear();
                allListvivew.setAdapter(xueyuanAdapter);
                topListview.setVisibility(View.GONE);
                // Both indicators are finished, since no response will come to stop a refresh or
                // load still in progress.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                ViewUtil.setVisible(noDataLayout);
                noDataTxt.setText("暂无数据");
                typeRl.setVisibility(View.GONE);
                break;
            case R.id.wanghong_layout:
                int wanghongX = (int) wanghongayout.getX() + wanghongayout.getWidth() / 2;
                horizontalScrollView.scrollTo(wanghongX - screenWidth / 2, 0);
                // Same behaviour as the youhui tab: the "college" type, the college adapter, the
                // empty-state layout and no request.
                selectType = "college";
                wanghongTv.setTextColor(getResources().getColor(R.color.orange_txt));
                ViewUtil.setVisible(wanghongLine);
                wanghongTv.setTextSize(16);
                youhuiTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(youhuiLine);
                youhuiTv.setTextSize(14);

                temaiTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(temaiLine);
                temaiTv.setTextSize(14);
                youxuanTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(youxuanLine);
                youxuanTv.setTextSize(14);
                yingxiaoTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(yingxiaoLine);
                yingxiaoTv.setTextSize(14);
                xueyuanTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(xueyuanLine);
                xueyuanTv.setTextSize(14);

                pageIndex = 1;
                youxuans.clear();
                xueyuans.clear();
                yingxiaos.clear();
                allListvivew.setAdapter(xueyuanAdapter);
                topListview.setVisibility(View.GONE);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                ViewUtil.setVisible(noDataLayout);
                noDataTxt.setText("暂无数据");
                typeRl.setVisibility(View.GONE);
                break;
            // Unlike the other tabs, this one does not scroll the tab row. Otherwise it behaves
            // like youhui: the "college" type, the empty-state layout and no request.
            case R.id.temai_layout:
                selectType = "college";
                temaiTv.setTextColor(getResources().getColor(R.color.orange_txt));
                ViewUtil.setVisible(temaiLine);
                temaiTv.setTextSize(16);

                youhuiTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(youhuiLine);
                youhuiTv.setTextSize(14);
                xueyuanTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(xueyuanLine);
                xueyuanTv.setTextSize(14);
                youxuanTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(youxuanLine);
                youxuanTv.setTextSize(14);
                yingxiaoTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(yingxiaoLine);
                yingxiaoTv.setTextSize(14);
                wanghongTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(wanghongLine);
                wanghongTv.setTextSize(14);

                pageIndex = 1;
                youxuans.clear();
                xueyuans.clear();
                yingxiaos.clear();
                allListvivew.setAdapter(xueyuanAdapter);
                topListview.setVisibility(View.GONE);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                ViewUtil.setVisible(noDataLayout);
                noDataTxt.setText("暂无数据");
                typeRl.setVisibility(View.GONE);
                break;
            // Switches to the "source" type with its own adapter and category list. The restored
            // category is sent with page 1.
            case R.id.yingxiao_layout:
                int yingxiaoX = (int) yingxiaoLayout.getX() + yingxiaoLayout.getWidth() / 2;
                horizontalScrollView.scrollTo(yingxiaoX - screenWidth / 2, 0);
                selectType = "source";
                yingxiaoTv.setTextColor(getResources().getColor(R.color.orange_txt));
                ViewUtil.setVisible(yingxiaoLine);
                yingxiaoTv.setTextSize(16);
                youhuiTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(youhuiLine);
                youhuiTv.setTextSize(14);

                temaiTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(temaiLine);
                temaiTv.setTextSize(14);
                youxuanTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(youxuanLine);
                youxuanTv.setTextSize(14);
                xueyuanTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(xueyuanLine);
                xueyuanTv.setTextSize(14);
                wanghongTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(wanghongLine);
                wanghongTv.setTextSize(14);

                pageIndex = 1;
                youxuans.clear();
                xueyuans.clear();
                yingxiaos.clear();
                allListvivew.setAdapter(yingxiaoAdapter);
                selectCateId = -1;
                for (ZoneTypeSubBean bean : yingxiaoCate) {
                    if (bean.isSelect()) {
                        selectCateId = bean.getId();
                        break;
                    }
                }
                topListview.setVisibility(View.VISIBLE);
                setTopTag(yingxiaoCate);
                mPresenter.getHomeData(selectCateId, pageIndex, pageSize, selectType);
                typeRl.setVisibility(View.VISIBLE);
                break;
            // Uses "college", the same type string as youhui, wanghong and temai, so strip and
            // popup selections here also apply to those tabs' selectType.
            case R.id.xueyuan_layout:
                int xueyuanX = (int) xueyuanLayout.getX() + xueyuanLayout.getWidth() / 2;
                horizontalScrollView.scrollTo(xueyuanX - screenWidth / 2, 0);
                selectType = "college";
                xueyuanTv.setTextColor(getResources().getColor(R.color.orange_txt));
                ViewUtil.setVisible(xueyuanLine);
                xueyuanTv.setTextSize(16);
                youhuiTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(youhuiLine);
                youhuiTv.setTextSize(14);

                temaiTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(temaiLine);
                temaiTv.setTextSize(14);
                youxuanTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(youxuanLine);
                youxuanTv.setTextSize(14);
                yingxiaoTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(yingxiaoLine);
                yingxiaoTv.setTextSize(14);
                wanghongTv.setTextColor(getResources().getColor(R.color.tab_nosel_color));
                ViewUtil.setInVisible(wanghongLine);
                wanghongTv.setTextSize(14);

                pageIndex = 1;
                youxuans.clear();
                xueyuans.clear();
                yingxiaos.clear();
                allListvivew.setAdapter(xueyuanAdapter);
                selectCateId = -1;
                for (ZoneTypeSubBean bean : xueyuanCate) {
                    if (bean.isSelect()) {
                        selectCateId = bean.getId();
                        break;
                    }
                }
                topListview.setVisibility(View.VISIBLE);
                setTopTag(xueyuanCate);
                mPresenter.getHomeData(selectCateId, pageIndex, pageSize, selectType);
                typeRl.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds a new content view on each call, and fills its flow layout from the category list
     * chosen by selectType. A tag tap updates the selection, scrolls the strip to that position,
     * dismisses the popup, refreshes the strip and requests page 1. Two background areas also
     * dismiss it. The window is then created if needed and toggled.
     */
    private void showPop() {
        View viewPopup = getLayoutInflater().inflate(R.layout.zone_cate_layout, null);
        if ("source".equals(selectType)) {
            // Each tag inflates its own item view. White text marks the selected entry, and the
            // city color marks the rest.
            TagAdapter<ZoneTypeSubBean> adapter1 = new TagAdapter<ZoneTypeSubBean>(yingxiaoCate) {
                @Override
                public View getView(FlowLayout parent, int position, ZoneTypeSubBean t) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.flow_item_layout, null);
                    TextView tv = (TextView) view.findViewById(R.id.flow_txt);
                    tv.setText(yingxiaoCate.get(position).getName());
                    if (yingxiaoCate.get(position).isSelect()) {
                        tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                    } else {
                        tv.setTextColor(getActivity().getResources().getColor(R.color.city));
                    }
                    return view;
                }
            };
            TagFlowLayout mFlowLayout = (TagFlowLayout) viewPopup.findViewById(R.id.flowlayout);
            mFlowLayout.setAdapter(adapter1);
            // Pre-checks the first selected entry only, because the loop stops at the first flag
            // it finds.
            for (int i = 0; i < yingxiaoCate.size(); i++) {
                if (yingxiaoCate.get(i).isSelect()) {
                    adapter1.setSelectedList(i);
                    break;
                }
            }
            (((TagFlowLayout) viewPopup.findViewById(R.id.flowlayout))).setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    pageIndex = 1;
                    for (int i = 0; i < yingxiaoCate.size(); i++) {
                        if (i == position) {
                            yingxiaoCate.get(i).setSelect(true);
                            // Scrolls the strip to the same index so the chosen category is on
                            // screen after the popup closes.
                            topListview.scrollToPosition(position);
                            selectCateId = yingxiaoCate.get(i).getId();
                        } else {
                            yingxiaoCate.get(i).setSelect(false);
                        }
                    }
                    // The window is dismissed and the field cleared, so the next showPop builds a
                    // new one.
                    if (popupBigPhoto.isShowing()) {
                        popupBigPhoto.dismiss();
                        popupBigPhoto = null;
                    }
                    if (mPresenter != null) {
                        mPresenter.getHomeData(selectCateId, pageIndex, pageSize, selectType);
                    }
                    // Hands the same list back to the strip so its items redraw with the updated
                    // select flags.
                    setTopTag(yingxiaoCate);
                    return true;
                }
            });
        } else if ("college".equals(selectType)) {
            // Same popup logic for the "college" list. Here the strip is refreshed before the
            // request instead of after it.
            TagAdapter<ZoneTypeSubBean> adapter = new TagAdapter<ZoneTypeSubBean>(xueyuanCate) {
                @Override
                public View getView(FlowLayout parent, int position, ZoneTypeSubBean t) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.flow_item_layout, null);
                    TextView tv = (TextView) view.findViewById(R.id.flow_txt);
                    tv.setText(xueyuanCate.get(position).getName());
                    if (xueyuanCate.get(position).isSelect()) {
                        tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                    } else {
                        tv.setTextColor(getActivity().getResources().getColor(R.color.city));
                    }
                    return view;
                }
            };
            TagFlowLayout mFlowLayout = (TagFlowLayout) viewPopup.findViewById(R.id.flowlayout);
            mFlowLayout.setAdapter(adapter);
            for (int i = 0; i < xueyuanCate.size(); i++) {
                if (xueyuanCate.get(i).isSelect()) {
                    adapter.setSelectedList(i);
                    break;
                }
            }
            (((TagFlowLayout) viewPopup.findViewById(R.id.flowlayout))).setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    pageIndex = 1;
                    for (int i = 0; i < xueyuanCate.size(); i++) {
                        if (i == position) {
                            xueyuanCate.get(i).setSelect(true);
                            topListview.scrollToPosition(position);
                            selectCateId = xueyuanCate.get(i).getId();
                        } else {
                            xueyuanCate.get(i).setSelect(false);
                        }
                    }
                    if (popupBigPhoto.isShowing()) {
                        popupBigPhoto.dismiss();
                        popupBigPhoto = null;
                    }
                    setTopTag(xueyuanCate);
                    if (mPresenter != null) {
                        mPresenter.getHomeData(selectCateId, pageIndex, pageSize, selectType);
                    }
                    return true;
                }
            });
        } else {
            // Fallback popup content for "optimization" or any other type, using youxuanCate.
            TagAdapter<ZoneTypeSubBean> adapter2 = new TagAdapter<ZoneTypeSubBean>(youxuanCate) {
                @Override
                public View getView(FlowLayout parent, int position, ZoneTypeSubBean t) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.flow_item_layout, null);
                    TextView tv = (TextView) view.findViewById(R.id.flow_txt);
                    tv.setText(youxuanCate.get(position).getName());
                    if (youxuanCate.get(position).isSelect()) {
                        tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                    } else {
                        tv.setTextColor(getActivity().getResources().getColor(R.color.city));
                    }
                    return view;
                }
            };
            TagFlowLayout mFlowLayout = (TagFlowLayout) viewPopup.findViewById(R.id.flowlayout);
            mFlowLayout.setAdapter(adapter2);
            for (int i = 0; i < youxuanCate.size(); i++) {
                if (youxuanCate.get(i).isSelect()) {
                    adapter2.setSelectedList(i);
                    break;
                }
            }
            (((TagFlowLayout) viewPopup.findViewById(R.id.flowlayout))).setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    pageIndex = 1;
                    for (int i = 0; i < youxuanCate.size(); i++) {
                        if (i == position) {
                            topListview.scrollToPosition(position);
                            youxuanCate.get(i).setSelect(true);
                            selectCateId = youxuanCate.get(i).getId();
                        } else {
                            youxuanCate.get(i).setSelect(false);
                        }
                    }
                    if (popupBigPhoto.isShowing()) {
                        popupBigPhoto.dismiss();
                        popupBigPhoto = null;
                    }
                    setTopTag(youxuanCate);
                    if (mPresenter != null) {
                        mPresenter.getHomeData(selectCateId, pageIndex, pageSize, selectType);
                    }
                    return true;
                }
            });
        }
        // Taps on top_rel or other_bg close the popup and clear the field, just like a tag choice.
        viewPopup.findViewById(R.id.top_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupBigPhoto.dismiss();
                popupBigPhoto = null;
            }
        });
        viewPopup.findViewById(R.id.other_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupBigPhoto.dismiss();
                popupBigPhoto = null;
            }
        });
        // A window that is still non-null is reused with its earlier content view. Closing by an
        // outside touch also clears the field, so a window closed that way is not reused.
        if (popupBigPhoto == null) {
            // The focusable window spans the full width with content height. Being focusable lets
            // it take touches and key events while it is shown.
            popupBigPhoto = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupBigPhoto.setOutsideTouchable(true);
            popupBigPhoto.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupBigPhoto = null;
                }
            });
        }
        // The popup icon toggles the window: a second tap while it is visible closes it.
        if (popupBigPhoto.isShowing()) {
            popupBigPhoto.dismiss();
        } else {
            // Drops the popup directly below the tab row with no offset, using Gravity.CENTER.
            popupBigPhoto.showAsDropDown(horizontalScrollView, 0, 0, Gravity.CENTER);
        }
    }

    YouxuanAdapter youxuanAdapter;

    /**
     * Screen width in pixels, set at the end of initView and read by the tab centering math.
     */
    int screenWidth = 0;

    @Override
    public void refreshView() {

    }

    @Override
    public void setPresenter(ZoneContract.Presenter presenter) {

    }

    @Override
    public void setHomeData(List<ZoneDetailBean> list, int totalCount) {
    }

    @Override
    public void setCate(List<CateBean> optimizationCates, List<CateBean> collegeCates, List<CateBean> sourceCates) {
    }

    @Override
    public void setCateIndex(List<ZoneTypeSubBean> list) {
    }

    @Override
    public void setCateType(List<ZoneTypeBean> list) {
    }

    /**
     * Unlike the other two callbacks, this one always re-enables load-more and never compares
     * against the total. An empty page therefore still lets the user pull again.
     */
    @Override
    public void setYouData(List<YouBean> list, int totalCount) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(true);
        // A null reply is treated as an empty page. On page 1 this shows the empty-state layout
        // instead of failing on the replace.
        if (list == null) {
            list = new ArrayList<>();
        }
        this.totalCount = totalCount;
        if (pageIndex == 1) {
            // Page 1 adopts the received list object, so later pages append into that same list.
            // The adapter is set again in case another tab's adapter is on the list.
            youxuans = list;
            allListvivew.setAdapter(youxuanAdapter);
        } else {
            youxuans.addAll(list);
        }
        youxuanAdapter.refreshData(youxuans);
        // The empty-state layout follows the accumulated size, not the size of the last page.
        if (youxuans.size() > 0) {
            ViewUtil.setGone(noDataLayout);
        } else {
            ViewUtil.setVisible(noDataLayout);
            noDataTxt.setText("暂无数据");
        }
    }

    /**
     * Handles college rows the same way as setYouData, but it also limits load-more by the
     * reported total.
     */
    @Override
    public void setXueyuanData(List<XueyuanAndYingxiaoBean> list, int totalCount) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (list == null) {
            list = new ArrayList<>();
        }
        this.totalCount = totalCount;
        if (pageIndex == 1) {
            xueyuans = list;
        } else {
            xueyuans.addAll(list);
        }
        // The adapter is set again whenever it is not the current one, so the list shows this
        // adapter even if another tab's adapter was set before the response arrived.
        if (allListvivew.getAdapter() != xueyuanAdapter) {
            allListvivew.setAdapter(xueyuanAdapter);
        }
        xueyuanAdapter.refreshData(xueyuans);
        // Load-more is disabled once the pages requested cover the total. Example: page 2 with
        // size 3 gives 6, so a total of 5 disables it and a total of 7 keeps it on. A total of 0
        // disables it on page 1.
        if (pageIndex * pageSize >= this.totalCount) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        if (xueyuans.size() > 0) {
            ViewUtil.setGone(noDataLayout);
        } else {
            ViewUtil.setVisible(noDataLayout);
            noDataTxt.setText("暂无数据");
        }
    }

    /**
     * Handles source rows with the same replace, append, adapter check and load-more logic as
     * setXueyuanData.
     */
    @Override
    public void setYingxiao(List<XueyuanAndYingxiaoBean> list, int totalCount) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (list == null) {
            list = new ArrayList<>();
        }
        this.totalCount = totalCount;
        if (pageIndex == 1) {
            yingxiaos = list;
        } else {
            yingxiaos.addAll(list);
        }
        // Re-attaches the source adapter if another tab's adapter is on the list when this reply
        // arrives.
        if (allListvivew.getAdapter() != yingxiaoAdapter) {
            allListvivew.setAdapter(yingxiaoAdapter);
        }
        yingxiaoAdapter.refreshData(yingxiaos);
        if (pageIndex * pageSize >= this.totalCount) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        if (yingxiaos.size() > 0) {
            ViewUtil.setGone(noDataLayout);
        } else {
            ViewUtil.setVisible(noDataLayout);
            noDataTxt.setText("暂无数据");
        }
    }

    /**
     * Shows the loading indicator when a share starts and hides it on every outcome. Errors and
     * cancels also show a long toast, and the error toast includes the throwable's message.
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

    /**
     * A null bean only shows an error toast. Otherwise a web share object is built with url,
     * title, a thumbnail from img, and info as description. A dialog is then shown whose two
     * no-argument callbacks share that object to WEIXIN or WEIXIN_CIRCLE. The bitmap callbacks do
     * nothing here.
     */
    @Override
    public void setShareData(ShareBean shareBean) {
        if (shareBean == null) {
            HToast.showToast("分享出错了");
            return;
        }
        // The image is loaded from the bean's img value and set as the thumbnail of the web share
        // object below.
        UMImage image = new UMImage(getActivity(), shareBean.getImg());
        UMWeb web = new UMWeb(shareBean.getUrl());
        web.setTitle(shareBean.getTitle());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareBean.getInfo());//描述
        // The anonymous listener reads web and shareListener when the user picks a target, which
        // can be long after this method returns.
        DialogUtil.share(getActivity(), new MyShareClickListener() {
            @Override
            public void wexin() {
                new ShareAction(getActivity())
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .share();
            }

            @Override
            public void wexinCircle() {
                new ShareAction(getActivity())
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .share();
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
     * Passes the list object itself to the strip adapter. Select flags changed afterwards by the
     * fragment show up once the strip redraws, and this is why every selection change calls
     * setTopTag again.
     */
    private void setTopTag(List<ZoneTypeSubBean> list) {
        topAdapter.setData(list);
    }
}
