/*
 * Shows a list of common questions. On creation it binds the views, builds a QuestionAdapter over
 * the questiongs list and creates a QuestionPresenter, whose results arrive through setData.
 * setData swaps in the new list and refreshes the adapter. Tapping a row sends that row's bean as
 * JSON text to MoreQuestionActivity, and both title-bar back controls close the screen.
 */
package com.ixnerix.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.QuestionBean;
import com.ixnerix.presenter.contract.mine.NormalQuestionContract;
import com.ixnerix.presenter.imp.mine.QuestionPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.adapter.mine.QuestionAdapter;

import java.util.ArrayList;
import java.util.List;

public class NormalQuestionActivity extends BaseActivity implements NormalQuestionContract.View {
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    private NormalQuestionContract.Presenter mPresenter;
    @BindView(R.id.all_listvivew)
    ListView allListvivew;//常见问题
    private QuestionAdapter adapter;
    /**
     * Starts empty so the adapter built in initView has a list before any data arrives; setData
     * later replaces this reference.
     */
    private List<QuestionBean> questiongs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks views up in
        // the window's decor view; initView runs last because it uses the bound list view.
        setContentView(R.layout.normal_question_layout);
        initTitileView();
        ButterKnife.bind(this);
        setStatusbar(true, false);
        initView();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("常见问题");
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new QuestionAdapter(this, questiongs);
        allListvivew.setAdapter(adapter);
        allListvivew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(NormalQuestionActivity.this, MoreQuestionActivity.class);
                // The bean goes to the next screen as a fastjson string under the "bean" extra.
                // The index i is looked up in questiongs, which setData keeps as the same list it
                // passes to the adapter.
                intent.putExtra("bean", JSON.toJSONString(questiongs.get(i)));
                startActivity(intent);
            }
        });
        // getData is called only after the adapter is in place, so a result delivered to setData
        // can refresh it.
        mPresenter = new QuestionPresenter(this);
        mPresenter.getData();
    }

    @OnClick({R.id.title_left_img, R.id.title_left_but})
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, MoreQuestionActivity.class);
        switch (view.getId()) {
            case R.id.title_left_img:
                finish();
                break;
            case R.id.title_left_but:
                finish();
                break;
        }
    }

    @Override
    public void setData(List<QuestionBean> data) {
        // Null input becomes an empty list, so neither the field nor the adapter is handed null
        // here.
        if (data == null) {
            data = new ArrayList<>();
        }
        this.questiongs = data;
        adapter.refreshData(data);
    }

    @Override
    public void setPresenter(NormalQuestionContract.Presenter presenter) {
    }

    @Override
    public Context getContext() {
        return this;
    }
}
