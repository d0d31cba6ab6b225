/*
 * Shows an income ranking in two stages. The presenter first delivers a top list to setFirstDdata,
 * which fills three podium slots from its first entries and passes the last entry's profit to
 * getData. setData, the other presenter callback, draws up to seven inflated rows ranked from 4
 * below the podium. Empty results switch to the base class's no-data view through showNoDada and
 * dismissNoDada.
 */
package com.ixnerix.view.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shehuan.niv.NiceImageView;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.IncomeOrderBean;
import com.ixnerix.model.util.ViewUtil;
import com.ixnerix.presenter.contract.mine.IncomListContract;
import com.ixnerix.presenter.imp.mine.IncomeListPresenter;
import com.ixnerix.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class IncomeListsActivity extends BaseActivity  implements IncomListContract.View {

    private IncomListContract.Presenter mPresenter;
    @BindView(R.id.first_img)
    NiceImageView firstImg;
    @BindView(R.id.sec_img)
    NiceImageView secImg;
    @BindView(R.id.third_img)
    NiceImageView thirdImg;
    @BindView(R.id.first_name)
    TextView firstName;
    @BindView(R.id.first_score)
    TextView firstScore;
    @BindView(R.id.sec_name)
    TextView secName;
    @BindView(R.id.sec_score)
    TextView secScore;
    @BindView(R.id.third_name)
    TextView thirdName;
    @BindView(R.id.third_score)
    TextView thirdScore;

    private ClassicsHeader mClassicsHeader;
    /**
     * Stays at 1 in this class, so each setData replaces the list rather than appending to it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int totalCount = 0;
    /**
     * Rows shown below the podium; replaced on page 1, appended on later pages.
     */
    private List<IncomeOrderBean> IncomeOrderBeans = new ArrayList<>();
    @BindView(R.id.first_layout)
    LinearLayout firstLayout;
    @BindView(R.id.home_scrollview)
    ScrollView homeScrollview;
    @BindView(R.id.list_layout)
    LinearLayout listLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.income_order_layout);
        // Prepares the base class's no-data view that showNoDada and dismissNoDada toggle later.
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
    public void initView() {
        super.initView();
        mPresenter=new IncomeListPresenter(this);
        // Loading starts with the podium request; the list request is made from setFirstDdata.
        mPresenter.getFirstData();

    }


    @Override
    public void setPresenter(IncomListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @OnClick(R.id.title_left_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
                finish();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setData(List<IncomeOrderBean> incomeOrderBeans, int countNum) {
        // A null list is ignored, leaving the current rows and totalCount unchanged.
        if(incomeOrderBeans==null){
            return;
        }
        totalCount=countNum;
        if (pageIndex == 1) {
            IncomeOrderBeans = incomeOrderBeans;
        } else {
            IncomeOrderBeans.addAll(incomeOrderBeans);
        }
        // Rows are rebuilt from scratch on each call so none are duplicated.
        listLayout.removeAllViews();
        // Caps the rows at seven: with 10 entries, i runs from 0 to 6.
        for(int i=0;i<(IncomeOrderBeans.size()>7?7: IncomeOrderBeans.size());i++){
            IncomeOrderBean incomeOrderBean = IncomeOrderBeans.get(i);
            View view= LayoutInflater.from(this).inflate(R.layout.item_income_order_layout, null);
            final TextView user_index = (TextView) view.findViewById(R.id.user_index);
            final TextView user_name = (TextView) view.findViewById(R.id.user_name);
            final TextView user_score = (TextView) view.findViewById(R.id.user_score);
            final NiceImageView user_img = (NiceImageView) view.findViewById(R.id.user_img);
            // The rank is i + 4 because ranks 1 to 3 sit in the podium, so the first row shows 4
            // and the seventh shows 10.
            user_index.setText(i+4+"");
            user_name.setText(incomeOrderBean.getNickname());
            user_score.setText(incomeOrderBean.getProfit());
            // The default avatar covers both loading and a failed load.
            Glide.with(this).load(incomeOrderBean.getAvatar()).error(R.mipmap.user_default).placeholder(R.mipmap.user_default).dontAnimate().into(user_img);
            listLayout.addView(view);

        }
        // No-data appears only when the list is empty and the podium is hidden; while the podium
        // is visible, an empty list still dismisses it.
        if(IncomeOrderBeans.size()==0 && homeScrollview.getVisibility()!=View.VISIBLE){
            showNoDada("暂无数据");
        }
        else{
            dismissNoDada();
        }

    }


    @SuppressLint("SetTextI18n")
    @Override
    public void setFirstDdata(List<IncomeOrderBean> incomeOrderBeans) {
        // Null is treated as empty, so the branch below hides the podium and shows no-data.
        if(incomeOrderBeans==null){
            incomeOrderBeans=new ArrayList<>();
        }
        if(incomeOrderBeans.size()==0){
            showNoDada("暂无数据");
            ViewUtil.setGone(homeScrollview);
        }
        else{
            ViewUtil.setVisible(homeScrollview);
            dismissNoDada();
        }
        if(incomeOrderBeans.size() > 0) {
            // The last entry's profit (third place when there are three entries) is sent with page
            // 1 and size 10 as the list query.
            String  profit= incomeOrderBeans.get(incomeOrderBeans.size()-1).getProfit();
            mPresenter.getData(pageIndex,pageSize,profit);
            // Each podium slot is filled only if the list reaches it; with two entries, the third
            // slot keeps its layout default.
            if (incomeOrderBeans.size() > 0) {
                firstName.setText(incomeOrderBeans.get(0).getNickname());
                firstScore.setText(incomeOrderBeans.get(0).getProfit());
                // Unlike the list rows, the podium images set only a placeholder and no error
                // image.
                Glide.with(this).load(incomeOrderBeans.get(0).getAvatar()).placeholder(R.mipmap.user_default).dontAnimate().into(firstImg);
            }
            if (incomeOrderBeans.size() > 1) {
                secName.setText(incomeOrderBeans.get(1).getNickname());
                secScore.setText(incomeOrderBeans.get(1).getProfit());
                Glide.with(this).load(incomeOrderBeans.get(1).getAvatar()).placeholder(R.mipmap.user_default).dontAnimate().into(secImg);
            }
            if (incomeOrderBeans.size() > 2) {
                thirdName.setText(incomeOrderBeans.get(2).getNickname());
                thirdScore.setText(incomeOrderBeans.get(2).getProfit());
                Glide.with(this).load(incomeOrderBeans.get(2).getAvatar()).placeholder(R.mipmap.user_default).dontAnimate().into(thirdImg);
            }

        }



    }

    @Override
    public Context getContext() {
        return this;
    }
}
