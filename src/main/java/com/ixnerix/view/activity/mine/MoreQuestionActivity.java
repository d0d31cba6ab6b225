/*
 * Shows a paged list of QuestionInfoBean items for one QuestionBean, which arrives as a string
 * extra named bean and is parsed into an entity. onCreate must parse that extra before
 * initTitileView and initView, because both read question. ButterKnife.bind comes before initView
 * because initView uses the bound list and refresh layout. Requests go through the presenter's
 * getData with the question id, pageIndex and pageSize. Results return through setData, where
 * pageIndex decides whether a page replaces or extends the list. Pull to refresh resets pageIndex
 * to 1, and load more advances it only while loaded pages have not yet covered totalCount.
 */
package com.ixnerix.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.QuestionBean;
import com.ixnerix.model.entity.mine.QuestionInfoBean;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.MoreQuestionContract;
import com.ixnerix.presenter.imp.mine.MoreQuesionPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.adapter.mine.MoreQuestionAdapter;
import com.ixnerix.view.wighet.HToast;

import java.util.ArrayList;
import java.util.List;

public class MoreQuestionActivity extends BaseActivity implements MoreQuestionContract.View {


    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.all_listvivew)
    ListView allListvivew;
    private MoreQuestionAdapter adapter;
    private List<QuestionInfoBean> questionBeans = new ArrayList<>();
    private MoreQuestionContract.Presenter mPresenter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ClassicsHeader mClassicsHeader;
    /**
     * Starts at 1; setData treats page 1 as a replacement and any later page as an append.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Total item count from the last setData call; both load-more checks compare it with pageIndex
     * * pageSize.
     */
    private int totalCount = 0;
    QuestionBean question;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_question_layout);
        Intent intent = getIntent();
        // A missing intent or empty bean extra shows an error toast and closes the screen; the
        // return keeps the rest of onCreate from reading a null question.
        if (intent!=null&&!TextUtils.isEmpty(intent.getStringExtra("bean"))) {
           question= Utils.parseObjectToEntry(intent.getStringExtra("bean"),QuestionBean.class);
        }else{
            HToast.showToast("出错了");
            finish();
            return;
        }
        initTitileView();
        initNoDataView();
        ButterKnife.bind(this);
        setStatusbar(true);
        initView();


    }

    @Override
    public void initNoDataView() {
        super.initNoDataView();

    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText(question.getName());
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new MoreQuestionAdapter(this,questionBeans);
        allListvivew.setAdapter(adapter);
        mPresenter=new MoreQuesionPresenter(this);
        // First-page request; its result comes back through setData, which also ends any refresh
        // or load-more animation.
        mPresenter.getData(question.getId(),pageIndex,pageSize);
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        mClassicsHeader.setEnableLastTime(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                if (mPresenter != null) {
                    mPresenter.getData(question.getId(), pageIndex,pageSize);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Advances only while the loaded pages fall short of the total. With pageSize 10
                // and totalCount 25, page 2 gives 20 < 25 and requests page 3. Page 3 gives 30,
                // which is not below 25, so no request is made.
                if (pageIndex*pageSize<totalCount) {
                    pageIndex++;
                    if (mPresenter != null) {
                        mPresenter.getData(question.getId(), pageIndex,pageSize);
                    }
                }
            }
        });
    }

    @OnClick({R.id.title_left_but, R.id.title_left_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_but:
            case R.id.title_left_img:
                finish();
                break;
        }
    }

    @Override
    public void setPresenter(MoreQuestionContract.Presenter presenter) {

    }

    @Override
    public void setData(List<QuestionInfoBean> beans, int totalCount) {
        if (beans == null || beans.size() == 0) {
            showNoDada("暂无数据");
        } else {
            dismissNoDada();
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A null batch becomes an empty list, so the append and adapter refresh below never see
        // null.
        if (beans == null) {
            beans=new ArrayList<>();
        }
        this.totalCount = totalCount;
        if (pageIndex == 1) {
            // Page 1 swaps in the delivered list object itself, so later appends go into that same
            // list.
            this.questionBeans = beans;
        } else {
            questionBeans.addAll(beans);

        }
        adapter.refreshData(questionBeans);
        // The load-more test inverted: once pageIndex * pageSize reaches totalCount, load more is
        // turned off. For example, page 3 of size 10 against 25 items disables it.
        if (pageIndex * pageSize >= this.totalCount) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }


    @Override
    public Context getContext() {
        return this;
    }
}
