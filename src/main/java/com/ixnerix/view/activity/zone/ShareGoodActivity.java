/*
 * Shows the goods-sharing layout under a title bar reading 分享商品; tapping either the back image or
 * the back button closes the screen.
 */
package com.ixnerix.view.activity.zone;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnerix.R;
import com.ixnerix.view.activity.BaseActivity;

/**
 * 分享商品
 */
public class ShareGoodActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the title-bar
        // ids in it and throws if a required view is absent.
        setContentView(R.layout.good_share_layout);
        initTitileView();
        ButterKnife.bind(this);
        this.setStatusbar(true);
        initView();

    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("分享商品");
    }

    @Override
    public void initView() {
        super.initView();

    }


    @OnClick({R.id.title_left_img, R.id.title_left_but})
    public void onViewClicked(View view) {
        // Both ids fall through to the same finish() call.
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
        }
    }
}
