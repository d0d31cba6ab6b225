/*
 * Shows the platform rules in a WebView. onCreate binds the views, creates the presenter, then
 * configures the WebView and loads the rules URL through initView. It then asks the presenter for
 * the "platform" article; success replaces the page with that article's HTML, or closes the screen
 * if the article is null. The WebView's key listener moves back through its history on the back
 * key and finishes once there is none. The title-bar controls finish directly.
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
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.presenter.contract.mine.RoleContract;
import com.ixnerix.presenter.imp.mine.RolePresenter;
import com.ixnerix.view.activity.BaseActivity;

/**
 * 平台规则
 */
public class RoleActivity extends BaseActivity implements RoleContract.View{

    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.webView)
    WebView webView;
    private RoleContract.Presenter mPresenter;
    //标题
    private String title;
    //发布时间
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity_layout);
        initTitileView();
        ButterKnife.bind(this);
        mPresenter = new RolePresenter(this);
        // finish only schedules the close, so initView and the request below still run when there
        // is no intent.
        if (getIntent() == null)
            finish();
        initView();
        mPresenter.getInfo("platform");
        setStatusbar(true);
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("平台规则");
    }

    @Override
    public void initView() {
        //设置WebView属性，能够执行Javascript脚本
        webView.getSettings().setJavaScriptEnabled(true);
        //设置适应屏幕
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // setMixedContentMode exists from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets a secure page load resources served over plain http.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //允许加载网络图片
        webView.getSettings().setBlockNetworkImage(false);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {//只处理一次
                    if(keyCode == KeyEvent.KEYCODE_BACK){//如果返回键按下
                        // With history it steps back, consuming the key.
                        // Without history it finishes but returns false, so the key event
                        // continues on.
                        if (webView.canGoBack()){
                            webView.goBack();
                            return true;
                        }else {
                            finish();
                        }
                    }
                }
                return false;
            }
        });

        // Each override only delegates to WebViewClient, which keeps link navigation inside this
        // WebView with the default error handling.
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
        // The relative path has no leading slash, so it is joined directly onto the end of
        // HttpKey.BASE_LOAD_URL.
        webView.loadUrl(HttpKey.BASE_LOAD_URL + "index/articlesystem/types/platform");
    }

    /**
     * The injected script also caps each image at full width with automatic height. The click
     * handlers reach Java only if the page's window has an object named imagelistener.
     */
    private void addImageClickListener(WebView webView) {
        //这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)" +
                " {" +
                "  objs[i].onclick=function()" +
                "  {   window.imagelistener.openImage(this.src);" +
                "  };" +
                "  objs[i].style.maxWidth = '100%'; objs[i].style.height = 'auto'; " +
                "}" +
                "})()");
    }

    @Override
    public void success(RoleBean bean) {
        // A null article closes the screen rather than leaving the URL page in place.
        if (bean == null) {
            finish();
            return;
        }
        // Title and creation date are kept in fields; only the content goes to the WebView.
        title = bean.getTitle();
        time = bean.getCreatetime_date();
        // The HTML replaces whatever the initial URL load has shown. With a null base URL,
        // relative links in the article are not resolved against any server.
        webView.loadDataWithBaseURL(null, bean.getContent(), "text/html", "UTF-8", null);
    }

    @Override
    public void setPresenter(RoleContract.Presenter presenter) {

    }

    @OnClick({R.id.title_left_img, R.id.title_left_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setUserData(MineBean mineBean) {

    }
}
