/*
 * Displays one paged list of ShouYiBean rows that MyShouYiPresenter fetches for the fragment's
 * type. onCreateView binds the views, builds the presenter and adapter, wires the refresh and
 * load-more listeners and asks for page 1. The presenter answers through setData. The page field
 * is shared by these steps: it is set before each getData call and read again in setData to choose
 * between replacing and appending rows.
 */
package com.ixnerix.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.ShouYiBean;
import com.ixnerix.presenter.contract.mine.MyShouYiContract;
import com.ixnerix.presenter.imp.mine.MyShouYiPresenter;
import com.ixnerix.view.adapter.mine.MyShouYiListAdapter;
import com.ixnerix.view.wighet.CustomLightClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * One bill page of MyShouYiActivity (user/bill): type null is 全部, "1" 收入, "2" 支出. Ten rows per
 * page, pull to refresh and load more.
 */
public class MyShouYiFragment extends BaseFragment implements MyShouYiContract.View {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_data)
    View nodataLayout;
    @BindView(R.id.no_data_txt)
    TextView noDataTxt;

    private MyShouYiContract.Presenter presenter;
    private MyShouYiListAdapter adapter;
    /**
     * The one list shared with the adapter. It is cleared and refilled in place, never replaced,
     * so the adapter keeps the same instance.
     */
    private final List<ShouYiBean.ListBean> list = new ArrayList<>();
    private String type;
    private int page = 1;
    private final int pageSize = 10;

    public MyShouYiFragment() {
    }

    /**
     * Puts type into the arguments as well as the field, because onCreateView reads it back from
     * the arguments; a fragment rebuilt through the empty constructor therefore still gets its
     * type.
     */
    public MyShouYiFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        View view = inflater.inflate(R.layout.fragment_my_shouyi, container, false);
        ButterKnife.bind(this, view);
        noDataTxt.setText("暂无记录");
        presenter = new MyShouYiPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyShouYiListAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new CustomLightClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshView();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so setData sees a page above 1 and appends. For
                // example, after page 1 this asks for page 2, which holds rows 11 to 20.
                page++;
                presenter.getData(type, page, pageSize);
            }
        });
        refreshView();
        return view;
    }

    @Override
    public void refreshView() {
        // Resetting to page 1 makes the next setData clear the list first. Nothing is requested
        // while no presenter exists yet.
        page = 1;
        if (presenter != null) {
            presenter.getData(type, page, pageSize);
        }
    }

    @Override
    public void setData(ShouYiBean data) {
        // A null response is handled like an empty page.
        List<ShouYiBean.ListBean> rows = data == null ? null : data.getList();
        if (page == 1) {
            list.clear();
        }
        if (rows != null) {
            list.addAll(rows);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A short page ends paging. For example, 7 rows gives 7 < 10, so load-more stops; exactly
        // 10 rows leaves it on, and only a following short page ends it.
        refreshLayout.setNoMoreData(rows == null || rows.size() < pageSize);
        adapter.setData(list);
        // An empty list hides the refresh layout and shows the no-data layout in its place.
        nodataLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPresenter(MyShouYiContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
