/*
 * Shows "contact us" content in a WebView. onCreate binds views, creates a RolePresenter,
 * configures the WebView in initView and calls getInfo("contactus"). The presenter answers through
 * success(RoleBean), which loads the bean's content string as HTML or closes the screen when the
 * bean is null. The back key steps back through WebView history before it closes the screen.
 */
package com.ixnerix.view.activity.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnerix.R;
import com.ixnerix.model.entity.mine.MineBean;
import com.ixnerix.model.entity.mine.RoleBean;
import com.ixnerix.presenter.contract.mine.RoleContract;
import com.ixnerix.presenter.imp.mine.RolePresenter;
import com.ixnerix.view.activity.BaseActivity;

public class ContactUsActivity extends BaseActivity implements RoleContract.View {
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.webView)
    WebView webView;
    private RoleContract.Presenter mPresenter;
    private String title;
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity_layout);
        initTitileView();
        ButterKnife.bind(this);
        // getInfo is called after binding and initView because the success callback writes into
        // webView.
        mPresenter = new RolePresenter(this);
        if (getIntent() == null) {
            finish();
        }
        initView();
        // The key "contactus" picks which content the presenter fetches; the result arrives in
        // success.
        mPresenter.getInfo("contactus");

        setStatusbar(true);

    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("联系我们");
    }

    @Override
    public void initView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // setMixedContentMode exists only from API 21, so the call depends on the SDK level.
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.getSettings()
                .setBlockNetworkImage(false); //是否阻止加载网络图片
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even when it is stale and goes to the network
        // only when none is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);    //设置缓存模式
        //设置加载进来的页面自适应手机屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // On a back-key press the WebView goes back a page and consumes the event when it has
        // history; otherwise the activity finishes and the event is not consumed.
        webView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();//返回上个页面
                        return true;
                    } else {
                        finish();
                    }
                }
            }
            return false;
        });
        // LARGER scales the page text above the default size.
        settings.setTextSize(WebSettings.TextSize.LARGER);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    @Override
    public void success(RoleBean bean) {
        // With no bean there is nothing to show, so the screen closes.
        if (bean == null) {
            finish();
            return;
        }
        title = bean.getTitle();
        time = bean.getCreatetime_date();
        // With a null base URL the HTML loads as about:blank, so relative links in the content
        // have no base to resolve against.
        webView.loadDataWithBaseURL(null, bean.getContent(), "text/html", "UTF-8", null);
    }

    @Override
    public void setUserData(MineBean bean) {

    }

    @Override
    public void setPresenter(RoleContract.Presenter presenter) {

    }


    @Override
    public Context getContext() {
        return this;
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
}
