/*
 * Shows text passed through the launching Intent, either as HTML inside a WebView or as formatted
 * text in a TextView, depending on the "type" extra. onCreate reads the extras, switches which of
 * the two views is visible, and for the WebView case calls initView to configure settings and load
 * the content. The title bar shows the title extra, and both back controls close the screen.
 */
package com.ixnerix.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnerix.R;
import com.ixnerix.model.sharepref.SPUtils;

public class WebContentViewActivity extends BaseActivity{
    @BindView(R.id.content)
    TextView contentTv;
    /**
     * Filled from the Intent extras in onCreate; title also feeds the title bar text.
     */
    private String title,content;
    public final int REQUEST_CODE_SHIMING=100;
    private String type;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_content_activity_layout);
        initTitileView();
        ButterKnife.bind(this);
        Intent intent =getIntent();
        if (intent==null){
            finish();
        }
        // getString returns null for any of the three keys the Intent does not carry.
        content = intent.getExtras().getString("content");
        title=intent.getExtras().getString("title");
        type=intent.getExtras().getString("type");
        // Only the exact string "1" selects the WebView; null or any other value renders content
        // through Html.fromHtml in the TextView, so "<b>Hi</b>" shows as a bold Hi.
        if (type!=null&&type.equals("1")){
            webView.setVisibility(View.VISIBLE);
            contentTv.setVisibility(View.GONE);
            initView();
        }else {
            webView.setVisibility(View.GONE);
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(Html.fromHtml(content));
        }
        // Runs again now that title holds the extra's value; the first call near the top set the
        // title text before title had been read.
        initTitileView();
        setStatusbar(true);
    }
    @Override
    public void initTitileView(){
        super.initTitileView();
        title_content_tv.setText(title);
    }
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置使用内置缩放机制
        settings.setBuiltInZoomControls(true);
        // 隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        settings.setDefaultTextEncodingName("UTF-8");
        //关闭网络图片阻塞加载
        settings.setBlockNetworkImage(false);
        // The user agent is replaced outright by two stored preference values joined by a comma,
        // so pages see those values instead of the WebView default.
        String undertaker = (String) SPUtils.get("LOG_Code", "");
        String version = (String) SPUtils.get("LNG_Code", "");
        settings.setUserAgentString(undertaker + "," + version);
        // Mixed-content mode exists only from API 21; this setting lets the page load HTTP
        // resources alongside HTTPS ones.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // With a null base URL the HTML is loaded as about:blank, so relative links and resources
        // in content have no page address to resolve against.
        webView.loadDataWithBaseURL(null,content,"text/html", "utf-8",null);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }
    /**
     * Both title-bar back controls share this handler and just finish the activity.
     */
    @OnClick({R.id.title_left_img, R.id.title_left_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
        }
    }

}
