/*
 * Provides a product search screen with three parts: a local search history, hot keywords from the
 * presenter, and an embedded WebView that shows the results. A JavaScript bridge lets those pages
 * start navigation, sharing and three payment flows. Search text can come from the edit box, the
 * search button, a history tag, a hot tag or a clipboard command; it is copied into key, title and
 * searchStr, turned into a goodslist URL with Uri.encode, and loaded with the headMap headers
 * while the tag panel is hidden. Text that ClipboardUtils recognises as a share command goes to
 * presenter.shareRead instead, and isTagFlow records which entry point did so, letting setGood
 * choose between saving the share, opening a goods page or a plain list search. Payment results
 * return through mHandler or an FUPayCallBack, which read the static orderId, tag and uplevel
 * stored just before each payment starts.
 */
package com.ixnerix.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.fuiou.pay.sdk.EnvType;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPaySDK;
import com.fuiou.pay.sdk.FUPayType;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ixnerix.R;
import com.ixnerix.aliay.AuthResult;
import com.ixnerix.aliay.PayResult;
import com.ixnerix.db.RecordsDao;
import com.ixnerix.model.entity.AliBean;
import com.ixnerix.model.entity.FuPayInfo;
import com.ixnerix.model.entity.home.SearchBean;
import com.ixnerix.model.entity.home.ShareGoodBean;
import com.ixnerix.model.net.http.HttpKey;
import com.ixnerix.model.util.ActivityUtils;
import com.ixnerix.model.util.ClipboardUtils;
import com.ixnerix.model.util.DialogUtil;
import com.ixnerix.model.util.Utils;
import com.ixnerix.model.util.WebViewUploadFileHelper;
import com.ixnerix.presenter.contract.home.SearchContract;
import com.ixnerix.presenter.imp.home.SearchPresenter;
import com.ixnerix.view.activity.login.LoginActivity;
import com.ixnerix.view.activity.mine.MyInviteActivity;
import com.ixnerix.view.activity.mine.ShiMingActivity;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.listener.MyShareClickListener;
import com.ixnerix.view.searchView.FlowLayout;
import com.ixnerix.view.searchView.TagAdapter;
import com.ixnerix.view.searchView.TagFlowLayout;
import com.ixnerix.view.wighet.HToast;
import com.ixnerix.wxapi.WXPayEntryActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As SearchContract.View it receives hot keywords in setHotSouSuo, share-command results in
 * setGood and saved shares in setShareSave. Only the presenter created in onCreate is used, since
 * setPresenter ignores its argument.
 */
public class SearchActivity extends BaseActivity implements SearchContract.View {

    /**
     * Panel holding the history and hot tags. Every search hides it and shows webView, and
     * emptying the edit box reverses that swap.
     */
    @BindView(R.id.tagll)
    LinearLayout tagll;
    /**
     * Row of four type tabs; it is hidden at the end of onCreate, though the ButterKnife click
     * handler stays bound.
     */
    @BindView(R.id.tab_ll)
    LinearLayout tabLL;
    @BindView(R.id.type_img1)
    ImageView img1;
    @BindView(R.id.type_img2)
    ImageView img2;
    @BindView(R.id.type_img3)
    ImageView img3;
    @BindView(R.id.type_img4)
    ImageView img4;
    @BindView(R.id.type_tv1)
    TextView tv1;
    @BindView(R.id.type_tv2)
    TextView tv2;
    @BindView(R.id.type_tv3)
    TextView tv3;
    @BindView(R.id.type_tv4)
    TextView tv4;
    private TagFlowLayout hotSearchRecords;
    private TagFlowLayout tagFlowLayout;
    private EditText editText;
    private TextView search;
    private ImageView clearAllRecords;
    private ImageView moreArrow;
    private LinearLayout mHistoryContent;
    /**
     * Caps how many history records are read from RecordsDao into the history panel.
     */
    private final int DEFAULT_RECORD_NUMBER = 10;
    private TagAdapter mRecordsAdapter;
    private TagAdapter mHotRecordsAdapter;
    private RecordsDao mRecordsDao;
    /**
     * Backing list for mRecordsAdapter. The async history load replaces it wholesale, the clear
     * button empties it, and setGood indexes it with pastePosition.
     */
    private List<String> recordList = new ArrayList<>();
    private List<String> recordHotList = new ArrayList<>();
    //关键字
    public static String key = "";
    /**
     * Message.what codes handled by mHandler: SDK_PAY_FLAG carries the Map returned by
     * PayTask.payV2, SDK_AUTH_FLAG a map for AuthResult.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    int page = 1;
    private String url;
    /**
     * Path segment placed between BASE_LOAD_URL and /goodslist. onCreate overwrites it from the
     * launching Intent's "header" extra, and the first three tabs reset it to "around".
     */
    private String header = "around";
    private String source = "ali";
    private String title = "";
    private String searchStr = "";
    /**
     * Share command extracted from typed text, a history tag or the clipboard. When non-empty,
     * presenter.shareRead is called instead of a plain list search.
     */
    private String pasteCommand;
    /**
     * Index of the last clicked history tag. setGood rereads recordList at this index when
     * isTagFlow is "3".
     */
    private int pastePosition;
    SearchContract.Presenter presenter;
    /**
     * Holds the pending upload callback between the chrome client's chooser methods and the image
     * picker it opens.
     */
    private WebViewUploadFileHelper helper = new WebViewUploadFileHelper(this);
    /**
     * True only when camera and storage were both granted at the last requestPermission call; the
     * file chooser methods read it to decide between opening the picker and asking again.
     */
    private boolean hasPerssion;
    /**
     * Last list or goods URL built by a search. The URL routing reloads it after an external app
     * link when the WebView has no history to go back to.
     */
    private String urlOld;

    /**
     * Extra HTTP headers (token and terminal) passed with every loadUrl in this class. The token
     * is put in once in onCreate, so a later change of UserData's token does not reach this map.
     */
    private Map<String, String> headMap = new HashMap<>();
    /**
     * Marks who started the last shareRead: "1" is the onResume clipboard check, "2" the keyboard
     * search action and "3" a history tag. setGood saves the share only for "1".
     */
    private String isTagFlow = "1";

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Static so that mHandler and the FUPayCallBack can read what AliPayMethod or goPay stored.
     * tag chooses the page opened after a successful payment.
     */
    public static String orderId;
    public static String tag;
    public static String uplevel;
    /**
     * Payment API created in onCreate and used by WXMethod, which registers the app again before
     * each request.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The history store must exist before the async history load and the listeners below that
        // add or delete records.
        mRecordsDao = new RecordsDao(this, "xcc");
        setStatusbar(true, false);
        // ButterKnife binds the @BindView fields and the tab @OnClick handler; the remaining views
        // are looked up manually just after.
        ButterKnife.bind(this);
        // headMap is filled before any loadUrl call, so every page request from this screen
        // carries both headers.
        headMap.put("token", UserData.getInstance().getTokenId());
        headMap.put("terminal", "android");
        //热门搜索
        presenter = new SearchPresenter(this);

        // Requests the hot keywords; setHotSouSuo is where this View installs their adapter and
        // click handling.
        presenter.getHotSouSuo();
        editText = findViewById(R.id.edit_query);
        tagFlowLayout = findViewById(R.id.fl_search_records);
        hotSearchRecords = findViewById(R.id.hot_search_records);
        clearAllRecords = findViewById(R.id.clear_all_records);
        moreArrow = findViewById(R.id.iv_arrow);
        search = findViewById(R.id.iv_search);
        mHistoryContent = findViewById(R.id.ll_history_content);
        // Handles the keyboard action on the search box. The text is saved to history and copied
        // into key, title and searchStr before actionId is checked. Only actionId 0 (the Enter
        // key) or IME_ACTION_SEARCH go on to search.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, final int actionId, final KeyEvent event) {
                // This listener already runs on the UI thread, so runOnUiThread executes the body
                // immediately rather than posting it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //点击确认或者点击键盘上的回车
                        String inputData = editText.getText().toString();
                        // Empty text is not stored in history, but it still overwrites key, title
                        // and searchStr below.
                        if (!TextUtils.isEmpty(inputData)) {
                            mRecordsDao.addRecords(inputData);
                        }
                        key = inputData;
                        title = inputData;
                        searchStr = inputData;
                        if (actionId != 0 && actionId != EditorInfo.IME_ACTION_SEARCH) {
                            return;
                        }
                        if (inputData.contains("￥")) {
                            key = inputData;
                            pasteCommand = ClipboardUtils.pasteCommond(inputData);
                        } else {
                            pasteCommand = ClipboardUtils.pasteCommond(inputData);
                        }
                        // No command was found, so the list URL is built directly. Example: input
                        // "red shoes" with header "around" gives BASE_LOAD_URL +
                        // "around/goodslist?source=ali&title=red%20shoes&search=red%20shoes&terminal=android&token=…".
                        if (pasteCommand == null || pasteCommand.equals("")) {
                            url = HttpKey.BASE_LOAD_URL + header + "/goodslist?source=" + source +
                                    "&" + "title=" + Uri.encode(title) + "&" + "search=" + Uri.encode(searchStr) + "&terminal=android" + "&token=" + UserData.getInstance().getTokenId();
                            // urlOld keeps this page for the fallback in the URL routing after an
                            // external app link.
                            urlOld = url;
                            webView.setVisibility(View.VISIBLE);
                            tagll.setVisibility(View.GONE);
                            webView.loadUrl(url, headMap);
                        } else {
                            // A command was found, so the share lookup handles the result. Value
                            // "2" later makes setGood open the goods page instead of saving the
                            // share.
                            isTagFlow = "2";
                            presenter.shareRead(pasteCommand);
                        }
                    }
                });
                // Returning false leaves the EditText free to apply its own default handling of
                // the action as well.
                return false;
            }
        });

        if (!(editText.getText().toString().trim().equals(""))) {
            editText.getText().toString().trim();
        }
        // Only afterTextChanged does any work. When the box becomes empty, the search terms are
        // reset and the tag panel replaces the WebView. The tag click handlers trigger this
        // briefly through setText(""), then undo it.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    title = "";
                    searchStr = "";
                    // The reset URL is stored in url and urlOld but not loaded; the WebView is
                    // only hidden.
                    url = HttpKey.BASE_LOAD_URL + header + "/goodslist?source=" + source +
                            "&" + "title=" + Uri.encode(title) + "&" + "search=" + Uri.encode(searchStr);
                    urlOld = url;
                    webView.setVisibility(View.GONE);
                    tagll.setVisibility(View.VISIBLE);
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Reads up to DEFAULT_RECORD_NUMBER history entries on the io scheduler and delivers them
        // on the main thread. Delivery is posted to the main looper, so it runs after onCreate
        // returns, by which time mRecordsAdapter exists.
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                emitter.onNext(mRecordsDao.getRecordsByNumber(DEFAULT_RECORD_NUMBER));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> strings) throws Exception {
                // The previous list is cleared and then replaced by the DAO's list, so later
                // clicks index into the same list that setData hands to the adapter.
                recordList.clear();
                recordList = strings;
                // A null or empty result hides the whole history section.
                if (recordList == null || recordList.size() == 0) {
                    mHistoryContent.setVisibility(View.GONE);
                } else {
                    mHistoryContent.setVisibility(View.VISIBLE);
                }
                if (mRecordsAdapter != null) {
                    mRecordsAdapter.setData(recordList);
                    mRecordsAdapter.notifyDataChanged();
                }

            }
        });
        // Each history string is shown as an inflated tv_history TextView inside tagFlowLayout.
        mRecordsAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.tv_history, tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(mRecordsAdapter);
        // A history tag click repeats that search. If the record contains a share command,
        // isTagFlow "3" sends it to shareRead, and pastePosition lets setGood reread the record
        // afterwards.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // Clearing first fires the text watcher, which hides the WebView. The visibility
                // lines further down switch it back, so their order after setText matters.
                editText.setText("");
                editText.setText(recordList.get(position));
                editText.setSelection(editText.length());
                key = recordList.get(position);
                title = recordList.get(position);
                searchStr = recordList.get(position);
                pastePosition = position;
                pasteCommand = ClipboardUtils.pasteCommond(key);
                if (pasteCommand != null && !pasteCommand.equals("")) {
                    isTagFlow = "3";
                    presenter.shareRead(pasteCommand);
                } else {
                    url = HttpKey.BASE_LOAD_URL + header + "/goodslist?source=" + source +
                            "&" + "title=" + Uri.encode(title) + "&" + "search=" + Uri.encode(searchStr);
                    urlOld = url;
                    webView.setVisibility(View.VISIBLE);
                    tagll.setVisibility(View.GONE);
                    webView.loadUrl(url, headMap);
                    seekProduction();
                    selectName();
                }

            }
        });
        tagFlowLayout.setOnLongClickListener(new TagFlowLayout.OnLongClickListener() {
            @Override
            public void onLongClick(View view, final int position) {
            }
        });
        // Runs on every layout pass of the history view. When the view is in limited mode and
        // reports overflow, the limit is turned off and the tags are rebound.
        tagFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final boolean endShow = tagFlowLayout.isOverFlow();
                if (tagFlowLayout.isLimit() && endShow) {
                    tagFlowLayout.setLimit(false);
                    mRecordsAdapter.notifyDataChanged();
                }
            }
        });
        // The arrow also lifts the limit, then rebinds so all loaded records are drawn.
        moreArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFlowLayout.setLimit(false);
                mRecordsAdapter.notifyDataChanged();
            }
        });
        // Clearing returns the view to limited mode, deletes all stored records and empties the
        // in-memory list, then hides the history section.
        clearAllRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                tagFlowLayout.setLimit(true);
                mRecordsDao.deleteUsernameAllRecords();
                recordList.clear();
                mRecordsAdapter.setData(recordList);
                mRecordsAdapter.notifyDataChanged();
                mHistoryContent.setVisibility(View.GONE);
            }
        });
        // The search button does nothing for empty text. Unlike the keyboard action, it never
        // checks for a share command, and its URL carries no terminal or token parameters.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputData = editText.getText().toString();
                if (!TextUtils.isEmpty(inputData)) {
                    mRecordsDao.addRecords(inputData);
                    title = inputData;
                    searchStr = inputData;
                    url = HttpKey.BASE_LOAD_URL + header + "/goodslist?source=" + source +
                            "&" + "title=" + Uri.encode(title) + "&" + "search=" + Uri.encode(searchStr);
                    urlOld = url;
                    webView.setVisibility(View.VISIBLE);
                    tagll.setVisibility(View.GONE);
                    webView.loadUrl(url, headMap);
                }
            }
        });
        mRecordsDao.setNotifyDataChanged(new RecordsDao.NotifyDataChanged() {
            @Override
            public void notifyDataChanged() {
            }
        });
        // Replaces the default "around" with the Intent's "header" extra. getExtras() returns null
        // when the Intent has no extras, so every caller must supply a bundle.
        header = getIntent().getExtras().getString("header");
        tabLL.setVisibility(View.GONE);
        // Asking at startup lets the WebView file chooser open the picker directly later instead
        // of requesting permission then.
        requestPermission();


        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        initWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // JavaScript and DOM storage are needed by the pages and by the JS2AndroidUtil bridge, and
        // caching is off so each load is fetched from the network.
        WebSettings settings = webView.getSettings();
        //支持JS
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100);
        //关闭缓存
        settings.setAppCacheEnabled(false);
        settings.setDatabaseEnabled(false);
        settings.setDomStorageEnabled(true);
        //允许js弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);//让webview读取网页设置的viewport,meta标签属性
        settings.setLoadWithOverviewMode(true);//取html的meta viewport标签的值
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存内容
        settings.setAllowContentAccess(true); // 允许访问内容提供者
        settings.setAllowFileAccess(true); // 允许有文件加载权限
        // File URLs may not read other file URLs or remote origins, even though plain file and
        // content access stays enabled.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // Mixed content is only configured when the SDK is above LOLLIPOP (API 21), i.e. from API
        // 22 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//兼容模式加载混合内容
        }
        webView.getSettings().setBlockNetworkImage(false);//允许加载网络图片
        // Logs each page title as it arrives.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.i("webViewurl", title);
            }
        };
        webView.setWebChromeClient(wvcc);
        webView.setWebViewClient(new WebViewClient() {
            // Any certificate error cancels the request, so such pages are never shown.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            // String overload of the URL routing. It returns true for every URL, so the WebView
            // never follows a link on its own. tel: opens customer service. The three store-app
            // schemes launch the app when its package is installed, otherwise a toast. Own
            // goodslist and goodsinfo pages are reloaded here with headMap, and any other URL
            // opens WebviewActivity.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//返回true表示由本应用处理该链接
                Log.i("SearchActivity", url);
                if (url.startsWith("tel:")) {
                    ActivityUtils.goKeFu(SearchActivity.this);
                } else if (url.startsWith("tbopen://")) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    // After the link is handed to the app, the WebView goes back, or reloads
                    // urlOld when it has no history. Either way it returns to the previous page or
                    // to the last search list.
                    if (isAppInstalled(SearchActivity.this, "com.taobao.taobao")) {
                        intent.setData(content_url);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld, headMap);
                            Log.i("webViewurl", urlOld);
                        }
                    } else {
                        HToast.showToast("未安装淘宝");
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld, headMap);
                            Log.i("webViewurl", urlOld);
                        }
                    }
                } else if (url.startsWith("tmall://")) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    if (isAppInstalled(SearchActivity.this, "com.tmall.wireless")) {
                        intent.setData(content_url);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld, headMap);
                            Log.i("webViewurl", urlOld);
                        }
                    } else {
                        HToast.showToast("未安装天猫");
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld, headMap);
                            Log.i("webViewurl", urlOld);
                        }
                    }
                } else if (url.startsWith("openapp.jdmobile://")) {
                    if (isAppInstalled(SearchActivity.this, "com.jingdong.app.mall")) {
                        Intent jump = new Intent();
                        jump.setAction(Intent.ACTION_VIEW);
                        Uri data = Uri.parse(url);
                        jump.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        jump.setData(data);
                        startActivity(jump);
                        if (webView.canGoBack()) {
                            webView.goBack();

                        } else {
                            webView.loadUrl(urlOld, headMap);
                            Log.i("webViewurl", urlOld);
                        }
                    } else {
                        HToast.showToast("未安装京东");
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld, headMap);
                            Log.i("webViewurl", urlOld);
                        }
                    }
                } else {
                    // loadUrl is used instead of default navigation because only loadUrl attaches
                    // headMap. Example: BASE_LOAD_URL + "around/goodsinfo?id=5" stays here with
                    // the token header, while any external https link goes to WebviewActivity.
                    if (isOwnPage(url) && url.contains("goodslist")) {
                        webView.loadUrl(url, headMap);
                        Log.i("webViewurl", url);
                    } else if (isOwnPage(url) && url.contains("goodsinfo")) {
                        webView.loadUrl(url, headMap);
                        Log.i("webViewurl", url);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(SearchActivity.this, WebviewActivity.class);
                        intent.putExtra("title", "示例商城");
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
                return true;
            }

            // Request-based overload used by newer WebView versions. It repeats the String
            // overload's routing line for line, so a change to one must be made in both.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = "";
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                } else {
                    url = request.toString();
                }
                Log.i("SearchActivity", url);
                if (url.startsWith("tel:")) {
                    ActivityUtils.goKeFu(SearchActivity.this);
                } else if (url.startsWith("tbopen://")) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    if (isAppInstalled(SearchActivity.this, "com.taobao.taobao")) {
                        intent.setData(content_url);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld, headMap);
                            Log.i("webViewurl", urlOld);
                        }
                    } else {
                        HToast.showToast("未安装淘宝");
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld, headMap);
                            Log.i("webViewurl", urlOld);
                        }
                    }
                } else if (url.startsWith("tmall://")) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    if (isAppInstalled(SearchActivity.this, "com.tmall.wireless")) {
                        intent.setData(content_url);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld, headMap);
                            Log.i("webViewurl", urlOld);
                        }
                    } else {
                        HToast.showToast("未安装天猫");
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld, headMap);
                            Log.i("webViewurl", urlOld);
                        }
                    }
                } else if (url.startsWith("openapp.jdmobile://")) {
                    if (isAppInstalled(SearchActivity.this, "com.jingdong.app.mall")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(content_url);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();

                        } else {
                            webView.loadUrl(urlOld, headMap);
                            Log.i("webViewurl", urlOld);
                        }
                    } else {
                        HToast.showToast("未安装京东");
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld, headMap);
                            Log.i("webViewurl", urlOld);
                        }
                    }
                } else {
                    if (isOwnPage(url) && url.contains("goodslist")) {
                        webView.loadUrl(url, headMap);
                        Log.i("webViewurl", url);
                    } else if (isOwnPage(url) && url.contains("goodsinfo")) {
                        webView.loadUrl(url, headMap);
                        Log.i("webViewurl", url);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(SearchActivity.this, WebviewActivity.class);
                        intent.putExtra("title", "示例商城");
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {//在页面加载开始时调用。
                super.onPageStarted(view, url, favicon);
                // The progress bar is shown for each load start, including the reloads issued by
                // the routing above.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {//在页面加载完成时调用。
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            // Errors also hide the progress bar, so it does not keep spinning on a failed page.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {//加载页面出错时调用
                super.onReceivedError(view, errorCode, description, failingUrl);
                progressBar.setVisibility(View.GONE);
            }
        });
        // InputFileWebChromeClient becomes the chrome client; it adds the file choosers, window
        // handling and goodsinfo hand-off.
        webView.setWebChromeClient(new InputFileWebChromeClient());

        // Pages reach the bridge as window.ixnerix, for example ixnerix.toAliPay(json). Only
        // methods marked @JavascriptInterface are callable from JavaScript.
        webView.addJavascriptInterface(new JS2AndroidUtil(this), "ixnerix");
    }

    /**
     * WebView invokes the bridge methods on a background thread, not the UI thread. That is why
     * toMemberInfo wraps its loadUrl in runOnUiThread and goPay posts the SDK start to the main
     * looper.
     */
    public class JS2AndroidUtil {
        private Activity mActivity;

        public JS2AndroidUtil(Activity activity) {
            mActivity = activity;
        }

        @JavascriptInterface
        public void toJindong() {
        }

        @JavascriptInterface
        public void toTaobao() {
        }

        /**
         * Opens MainActivity with the extra "index" set to 0.
         */
        @JavascriptInterface
        public void toHome() {
            Intent intent = new Intent(SearchActivity.this, MainActivity.class);
            intent.putExtra("index", 0);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toCustomerService() {
            ActivityUtils.goKeFu(SearchActivity.this);
        }

        @JavascriptInterface
        public void toTianmao() {
        }

        @JavascriptInterface
        public void toCart() {
        }

        @JavascriptInterface
        public void toLogin() {
            // Starts LoginActivity on top of this screen; nothing here reloads the page or headMap
            // after a login.
            Intent intent = new Intent(SearchActivity.this, LoginActivity.class);
            startActivity(intent);
        }

        /**
         * Receives the order JSON as a string and passes it to goPay, which builds the SDK model
         * and starts the payment.
         */
        @JavascriptInterface
        public void toFuyouPay(String order) {
            goPay(order);
        }

        /**
         * Receives the payment JSON as a string; AliPayMethod performs the blocking pay call on
         * its own thread.
         */
        @JavascriptInterface
        public void toAliPay(String pay) {
            AliPayMethod(pay);
        }

        /**
         * Stores order id, tag and uplevel in WXPayEntryActivity's static fields before the
         * payment starts, so that activity can read them. The install check uses the share SDK,
         * and the nested "pay" string is parsed a second time into a JSONObject for WXMethod.
         */
        @JavascriptInterface
        public void toWxPay(String pay) {
            AliBean aliBean = Utils.parseObjectToEntry(pay, AliBean.class);
            String id = aliBean.getOrder_id();
            // Prefixing with "" turns a null order id into the text "null".
            WXPayEntryActivity.orderId = "" + id;
            WXPayEntryActivity.tag = aliBean.getTag();
            WXPayEntryActivity.uplevel = aliBean.getUplevel();
            boolean installed = UMShareAPI.get(SearchActivity.this).isInstall(SearchActivity.this, SHARE_MEDIA.WEIXIN);
            if (installed) {
                JSONObject pay_info = Utils.parseObjectToEntry(aliBean.getPay(), JSONObject.class);
                WXMethod(pay_info);
            } else {
                Toast.makeText(SearchActivity.this, "您未安装微信或微信版本太低，不支付微信支付", Toast.LENGTH_SHORT).show();
            }
        }

        @JavascriptInterface
        public void toMine() {
            // Opens MainActivity with the extra "index" set to 4.
            Intent intent = new Intent(SearchActivity.this, MainActivity.class);
            intent.putExtra("index", 4);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toInvite() {
            Log.i("Retrofit", "toInvite");
            Intent intent = new Intent(SearchActivity.this, MyInviteActivity.class);
            // The "" prefix makes a null invite code arrive as the text "null".
            intent.putExtra("code", "" + UserData.getInstance().getMineBean().getInvite_code());
            startActivity(intent);
        }

        /**
         * Expects JSON with the keys img, url, title and info. Of the dialog's callbacks, only the
         * two without a Bitmap share, sending the page to SHARE_MEDIA.WEIXIN or WEIXIN_CIRCLE and
         * reporting through shareListener.
         */
        @JavascriptInterface
        public void toShare(String share) {
            JSONObject jsonObject = Utils.parseObjectToEntry(share, JSONObject.class);
            UMImage image = new UMImage(SearchActivity.this, jsonObject.getString("img"));
            UMWeb web = new UMWeb(jsonObject.getString("url"));
            web.setTitle(jsonObject.getString("title"));//标题
            web.setThumb(image);  //缩略图
            web.setDescription(jsonObject.getString("info"));//描述
            DialogUtil.share(SearchActivity.this, new MyShareClickListener() {
                @Override
                public void wexin(Bitmap share) {

                }

                @Override
                public void wexin() {
                    new ShareAction(SearchActivity.this)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener)
                            .share();
                }

                @Override
                public void wexinCircle() {
                    new ShareAction(SearchActivity.this)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)
                            .share();
                }

                @Override
                public void wexinCircle(Bitmap share) {

                }
            });
        }

        /**
         * loadUrl must run on the UI thread, so it is wrapped in runOnUiThread. The URL carries
         * the token and both verification flags from the user profile.
         */
        @JavascriptInterface
        public void toMemberInfo() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(HttpKey.BASE_LOAD_URL + "user/member/info" + "?" + "terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay(), headMap);
                }
            });
        }
    }

    private void requestPermission() {
        // Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted for hasPerssion to become true;
        // otherwise both are requested with request code 100. hasPerssion is written only here, so
        // it changes only when this method runs again, e.g. from a file chooser.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            hasPerssion = true;
        } else {
            hasPerssion = false;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }

    private boolean isOwnPage(String url) {
        // A page counts as own when its URL starts with HttpKey.BASE_LOAD_URL; a null URL gives
        // false.
        return url != null && url.startsWith(HttpKey.BASE_LOAD_URL);
    }

    private boolean isAppInstalled(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // the catch turns that into false.
            pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Tab handler bound by ButterKnife. Tabs 1 to 3 highlight themselves, set header to "around"
     * and reload the list with the current title and searchStr, so all three load the same URL.
     * Tab 4 only changes the highlight.
     */
    @Override
    @OnClick({R.id.type_ll1, R.id.type_ll2, R.id.type_ll3, R.id.type_ll4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.type_ll1:
                tv1.setTextColor(getResources().getColor(R.color.orange));
                tv2.setTextColor(getResources().getColor(R.color.black_text));
                tv3.setTextColor(getResources().getColor(R.color.black_text));
                tv4.setTextColor(getResources().getColor(R.color.black_text));
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.INVISIBLE);
                img3.setVisibility(View.INVISIBLE);
                img4.setVisibility(View.INVISIBLE);
                header = "around";
                url = HttpKey.BASE_LOAD_URL + this.header + "/goodslist?source=" + source +
                        "&" + "title=" + Uri.encode(title) + "&" + "search=" + Uri.encode(searchStr) + "&terminal=android" + "&token=" + UserData.getInstance().getTokenId();
                urlOld = url;
                webView.loadUrl(url, headMap);
                break;
            case R.id.type_ll2:
                tv1.setTextColor(getResources().getColor(R.color.black_text));
                tv2.setTextColor(getResources().getColor(R.color.orange));
                tv3.setTextColor(getResources().getColor(R.color.black_text));
                tv4.setTextColor(getResources().getColor(R.color.black_text));
                img1.setVisibility(View.INVISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.INVISIBLE);
                img4.setVisibility(View.INVISIBLE);
                header = "around";
                url = HttpKey.BASE_LOAD_URL + this.header + "/goodslist?source=" + source +
                        "&" + "title=" + Uri.encode(title) + "&" + "search=" + Uri.encode(searchStr) + "&terminal=android" + "&token=" + UserData.getInstance().getTokenId();
                urlOld = url;
                webView.loadUrl(url, headMap);
                break;
            case R.id.type_ll3:
                tv1.setTextColor(getResources().getColor(R.color.black_text));
                tv2.setTextColor(getResources().getColor(R.color.black_text));
                tv3.setTextColor(getResources().getColor(R.color.orange));
                tv4.setTextColor(getResources().getColor(R.color.black_text));
                img1.setVisibility(View.INVISIBLE);
                img2.setVisibility(View.INVISIBLE);
                img3.setVisibility(View.VISIBLE);
                img4.setVisibility(View.INVISIBLE);
                header = "around";
                url = HttpKey.BASE_LOAD_URL + this.header + "/goodslist?source=" + source +
                        "&" + "title=" + Uri.encode(title) + "&" + "search=" + Uri.encode(searchStr) + "&terminal=android" + "&token=" + UserData.getInstance().getTokenId();
                urlOld = url;
                webView.loadUrl(url, headMap);
                break;
            case R.id.type_ll4:
                tv1.setTextColor(getResources().getColor(R.color.black_text));
                tv2.setTextColor(getResources().getColor(R.color.black_text));
                tv3.setTextColor(getResources().getColor(R.color.black_text));
                tv4.setTextColor(getResources().getColor(R.color.orange));
                img1.setVisibility(View.INVISIBLE);
                img2.setVisibility(View.INVISIBLE);
                img3.setVisibility(View.INVISIBLE);
                img4.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the history database and drops its change listener before the base class tears
        // the activity down.
        mRecordsDao.closeDatabase();
        mRecordsDao.removeNotifyDataChanged();
        super.onDestroy();
    }

    /**
     * 读取剪贴板中的口令;
     */
    @Override
    protected void onResume() {
        // onResume resets isTagFlow to "1", so a command found in the clipboard here makes setGood
        // save the share.
        super.onResume();
        // Posting to the decor view defers the clipboard read until after onResume returns. Recent
        // Android versions only allow an app to read the clipboard while its window has focus.
        getWindow().getDecorView().post(() -> {
            isTagFlow = "1";
            pasteCommand = ClipboardUtils.paste();
            if (pasteCommand == null || pasteCommand.equals("")) {
            } else {
                presenter.shareRead(pasteCommand);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void hotLists() {

    }

    /**
     * Builds the hot-keyword tags from searchBeans, with a new adapter on every call. A click
     * reports the word through presenter.searchAdd with the token, then loads its list page like a
     * history search but without checking for a share command.
     */
    @Override
    public void setHotSouSuo(final List<SearchBean> searchBeans) {
        mHotRecordsAdapter = new TagAdapter<SearchBean>(searchBeans) {
            @Override
            public View getView(FlowLayout parent, int position, SearchBean s) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.tv_history, hotSearchRecords, false);
                tv.setText(s.getWord());
                return tv;
            }
        };

        hotSearchRecords.setAdapter(mHotRecordsAdapter);
        hotSearchRecords.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // As with history tags, setText("") briefly hides the WebView through the text
                // watcher, and the lines below show it again.
                editText.setText("");
                editText.setText(searchBeans.get(position).getWord());
                editText.setSelection(editText.length());
                key = searchBeans.get(position).getWord();
                title = searchBeans.get(position).getWord();
                searchStr = searchBeans.get(position).getWord();
                presenter.searchAdd(searchStr, UserData.getInstance().getTokenId());
                url = HttpKey.BASE_LOAD_URL + header + "/goodslist?source=" + source +
                        "&" + "title=" + Uri.encode(title) + "&" + "search=" + Uri.encode(searchStr);
                urlOld = url;
                webView.setVisibility(View.VISIBLE);
                tagll.setVisibility(View.GONE);
                webView.loadUrl(url, headMap);
                seekProduction();
                selectName();

            }
        });

    }

    /**
     * A non-null result opens the goods dialog and clears the clipboard, so the next onResume does
     * not find the same command again.
     */
    @Override
    public void setShareSave(ShareGoodBean shareGoodBean) {
        if (shareGoodBean != null) {
            DialogUtil.goGoods(SearchActivity.this, shareGoodBean);
            clipClear();
        }
    }

    private void seekProduction() {

    }

    private void selectName() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {

    }

    @Override
    public void setSearAddd(int code) {

    }

    /**
     * Decides what a share lookup leads to. With goods data, isTagFlow "1" saves the share with
     * type, goods id and user id; any other value opens the goods page in WebviewActivity with pid
     * set to the sharer's id. Without goods data or json_data, it falls back to a plain list
     * search on the history record ("3") or on the trimmed edit text.
     */
    @Override
    public void setGood(ShareGoodBean goods) {
        ShareGoodBean.ShareGood shareGood = goods.getJson_data();
        if (shareGood != null) {
            ShareGoodBean.ShareGood.GoodBean goodBean = shareGood.getGoods();
            ShareGoodBean.ShareGood.UserBean userBean = shareGood.getUser();

            if (goodBean != null) {
                if (isTagFlow.equals("1")) {
                    presenter.shareSave("" + goods.getType() + "", "" + goodBean.getId() + "", "" + userBean.getId() + "");
                } else {
                    key = goodBean.getName();
                    title = goodBean.getName();
                    searchStr = goodBean.getName();
                    String id = "" + goodBean.getId();
                    // Example: for goods id 42 named "Cup", url is BASE_LOAD_URL + header +
                    // "/goodsinfo?id=42&title=Cup&terminal=android&token=…", followed by isAuth,
                    // isPayAuth and pid.
                    url = HttpKey.BASE_LOAD_URL + header + "/goodsinfo?id=" + id +
                            "&" + "title=" + Uri.encode(title) + "" + "&terminal=android" + "&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay() + "&pid=" + userBean.getId();
                    urlOld = url;
                    Intent intent = new Intent();
                    intent.setClass(SearchActivity.this, WebviewActivity.class);
                    intent.putExtra("title", "示例商城");
                    intent.putExtra("url", url);
                    startActivity(intent);
                    // The clipboard is cleared once the goods page is opened, so returning to this
                    // screen does not trigger the same lookup.
                    clipClear();
                }
            } else {
                // pastePosition indexes recordList, so the history list must still hold the
                // clicked record at that index.
                if (isTagFlow.equals("3")) {
                    key = recordList.get(pastePosition);
                    title = recordList.get(pastePosition);
                    searchStr = recordList.get(pastePosition);
                } else {
                    String inputData = editText.getText().toString().trim();
                    key = inputData;
                    title = inputData;
                    searchStr = inputData;
                }
                url = HttpKey.BASE_LOAD_URL + header + "/goodslist?source=" + source +
                        "&" + "title=" + Uri.encode(title) + "&" + "search=" + Uri.encode(searchStr) + "&terminal=android" + "&token=" + UserData.getInstance().getTokenId();
                urlOld = url;
                webView.setVisibility(View.VISIBLE);
                tagll.setVisibility(View.GONE);
                webView.loadUrl(url, headMap);
            }
        } else {
            // Same fallback as the branch above, reached when the result carries no json_data at
            // all.
            if (isTagFlow.equals("3")) {
                key = recordList.get(pastePosition);
                title = recordList.get(pastePosition);
                searchStr = recordList.get(pastePosition);
            } else {
                String inputData = editText.getText().toString().trim();
                key = inputData;
                title = inputData;
                searchStr = inputData;
            }

            url = HttpKey.BASE_LOAD_URL + header + "/goodslist?source=" + source +
                    "&" + "title=" + Uri.encode(title) + "&" + "search=" + Uri.encode(searchStr) + "&terminal=android" + "&token=" + UserData.getInstance().getTokenId();
            urlOld = url;
            webView.setVisibility(View.VISIBLE);
            tagll.setVisibility(View.GONE);
            webView.loadUrl(url, headMap);
        }
    }

    /**
     * runOnUiThread makes the clipboard clear happen on the UI thread, whichever thread calls
     * this.
     */
    private void clipClear() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardUtils.clear();
            }
        });
    }

    /**
     * Shows the loading indicator when a share starts and dismisses it on every outcome; errors
     * and cancellations also show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading();
        }

        /**
         * @descrition 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissLoading();
        }

        /**
         * @descrition 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissLoading();
            Toast.makeText(SearchActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        /**
         * @descrition 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissLoading();
            Toast.makeText(SearchActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Chrome client installed by initWebView. It hands goods pages to WebviewActivity, serves
     * file-upload requests through helper, and reuses this WebView for new windows.
     */
    public class InputFileWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }


        /**
         * When a page reaches progress 100 and its URL contains "goodsinfo" but not "goodslist",
         * it is reopened in WebviewActivity and this WebView goes back. Example: BASE_LOAD_URL +
         * "around/goodsinfo?id=7" is handed off, while any goodslist URL stays here.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                if (!view.getUrl().contains("goodslist")) {
                    if (view.getUrl().contains("goodsinfo")) {
                        Log.i("webViewurl111", view.getUrl() + "获取到的路径11111");
                        Intent intent = new Intent();
                        intent.setClass(SearchActivity.this, WebviewActivity.class);
                        intent.putExtra("title", "示例商城");
                        intent.putExtra("url", view.getUrl());
                        startActivity(intent);
                        view.goBack();
                    }
                }

                Log.i("webViewurl111", view.getUrl() + "加载完成222");
            }
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            helper.setUploadMessage(valueCallback);
            if (hasPerssion) {
                helper.openImageActivity();
            } else {
                requestPermission();
            }

        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            helper.setUploadMessage(valueCallback);
            if (hasPerssion) {
                helper.openImageActivity(acceptType, capture);
            } else {
                requestPermission();
            }
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            helper.setUploadMessage(valueCallback);
            if (hasPerssion) {
                helper.openImageActivity(acceptType);
            } else {
                requestPermission();
            }
        }

        /**
         * Used on Lollipop and later. Without permission the callback gets null at once, because
         * WebView opens no further chooser until the pending one is answered. Returning true means
         * the app owns the callback.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            helper.setUploadMessageAboveL(uploadMsg);
            if (hasPerssion) {
                helper.openImageActivity(fileChooserParams.getAcceptTypes(), fileChooserParams.isCaptureEnabled());
            } else {
                uploadMsg.onReceiveValue(null);
                requestPermission();
            }
            return true;
        }

        /**
         * The new window's transport receives the same WebView, so a page's window.open loads into
         * the current view rather than a separate one.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            // 获取传入参数
            WebView.WebViewTransport transport =
                    (WebView.WebViewTransport) resultMsg.obj;
            // 将当前的webView对象传给这个参数
            transport.setWebView(view);

            // 发送resultMsg给target
            resultMsg.sendToTarget();

            return true;  // 表明已经处理这种消息
        }
    }


    /**
     * 微信支付
     *
     * @param pay_info
     */
    private void WXMethod(JSONObject pay_info) {
        try {
            Log.d("SearchActivity", pay_info.getString("appId") + "==" + pay_info.getString("partnerid") + "--" + pay_info.getString("prepayid"));
            // Each PayReq field is copied from pay_info by its key; registerApp is called before
            // every sendReq. Any exception while building or sending the request ends in a single
            // toast.
            PayReq req = new PayReq();
            req.appId = pay_info.getString("appid");
            req.partnerId = pay_info.getString("partnerid");
            req.prepayId = pay_info.getString("prepayid");
            req.nonceStr = pay_info.getString("noncestr");
            req.timeStamp = pay_info.getString("timestamp");
            req.packageValue = pay_info.getString("package");
            req.sign = pay_info.getString("paySign");
            api.registerApp("YOUR_WX_APP_ID");
            api.sendReq(req);
            Log.d("SearchActivity", "正常调起支付");
        } catch (Exception e) {
            Toast.makeText(this, "订单返回错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void AliPayMethod(String pay) {
        // Stores order id, tag and uplevel in the static fields that mHandler reads after the
        // payment returns.
        AliBean aliBean = Utils.parseObjectToEntry(pay, AliBean.class);
        orderId = aliBean.getOrder_id();
        tag = aliBean.getTag();
        uplevel = aliBean.getUplevel();
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SearchActivity.this);
                // payV2 blocks until the payment UI returns, which is why it runs on the new
                // thread started below rather than on the bridge or UI thread.
                Map<String, String> result = alipay.payV2(aliBean.getPay(), true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // sendMessage hands the result map to mHandler, which can then finish the activity
                // and start new ones on the main thread.
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * 支付宝
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // mHandler is created by a field initializer while the activity is constructed on the
            // main thread, so these messages are handled on the main looper.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.d("SearchActivity", msg.obj + "====xx====");
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // finish() does not stop this method; the next activity is still started
                        // from the finishing one. tag "1" opens the upgrade result page with
                        // uplevel, "0" the order result page for orderId, "2" ShiMingActivity, and
                        // any other tag opens nothing.
                        HToast.showToast("支付成功");
                        finish();
                        Intent intent = new Intent();
                        if (tag.equals("1")) {
                            intent.setClass(SearchActivity.this, WebviewActivity.class);
                            intent.putExtra("title", "权益升级");
                            intent.putExtra("url", HttpKey.BASE_LOAD_URL + "business/result?uplevel=" + uplevel + "&terminal=android" + "&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                            startActivity(intent);
                        } else if (tag.equals("0")) {
                            intent.setClass(SearchActivity.this, WebviewActivity.class);
                            intent.putExtra("title", "订单详情");
                            intent.putExtra("url", HttpKey.BASE_LOAD_URL + "order/payresult?state=1&order_id=" + "" + orderId + "&terminal=android" + "&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                            startActivity(intent);
                        } else if (tag.equals("2")) {
                            intent.setClass(SearchActivity.this, ShiMingActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // 用户中途取消
                            Toast.makeText(SearchActivity.this, "取消付款", Toast.LENGTH_SHORT).show();

                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            // 订单重复提交
                            Toast.makeText(SearchActivity.this, "重复请求", Toast.LENGTH_SHORT).show();

                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            // 网络连接出错
                            Toast.makeText(SearchActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值视为支付失败
                            Toast.makeText(SearchActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                // Both outcomes show the auth code in the toast; only the combined status and
                // result-code check decides which text is used.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(SearchActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(SearchActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //富友支付
    @SuppressLint("HandlerLeak")
    private void goPay(final String json) {

        // Parses the bridge JSON, fills the static order fields and WXPayEntryActivity.orderId,
        // then copies the order data field by field into an FUPayParamModel.
        FuPayInfo fuPayInfo = Utils.parseObjectToEntry(json, FuPayInfo.class);
        orderId = fuPayInfo.getOrderId();
        tag = fuPayInfo.getTag();
        uplevel = fuPayInfo.getUplevel();
        WXPayEntryActivity.orderId = fuPayInfo.getOrderId();

        final FUPayParamModel model = new FUPayParamModel();
        model.order_token = fuPayInfo.getOrder_token();
        model.mchntCd = fuPayInfo.getMchntCd();
        model.orderDate = fuPayInfo.getOrderDate();
        model.orderAmt = fuPayInfo.getOrderAmt();
        model.orderId = fuPayInfo.getOrderId();
        model.pageNotifyUrl = fuPayInfo.getPageNotifyUrl();
        model.backNotifyUrl = fuPayInfo.getBackNotifyUrl();
        // An empty goods name is replaced by a default label, and the goods detail text is always
        // the same fixed string.
        model.goodsName = fuPayInfo.getGoodsName().equals("") ? "商品" : fuPayInfo.getGoodsName();
        model.goodsDetail = "商品详情";
        model.orderTmStart = fuPayInfo.getOrderTmStart();
        model.orderTmEnd = fuPayInfo.getOrderTmEnd();
        model.appScheme = "fuioupay://" + fuPayInfo.getMchntCd() + "/01";

        // Environment and API id are set on every call, before the payment is started below.
        FUPaySDK.setPayEnvType(EnvType.PRO);//设置环境为正式环境

        FUPaySDK.initWXApi("YOUR_WX_APP_ID"); //微信开放平台的appid

        // Payment result callback. respCode "8000" reports the order through orderDispose on a new
        // SearchPresenter, finishes this screen and opens the page chosen by tag, as mHandler
        // does. respCode "2" only turns off the SDK's result view, and other codes do nothing.
        final FUPayCallBack flint = new FUPayCallBack() {
            @Override
            public void payResultCallBack(boolean isSuccess, String respType, String respCode) {
                if (respCode.equals("8000")) {
                    new SearchPresenter(SearchActivity.this).orderDispose(orderId);
                    finish();
                    HToast.showToast("支付成功");
                    Intent intent = new Intent();
                    if (tag.equals("1")) {
                        intent.setClass(SearchActivity.this, WebviewActivity.class);
                        intent.putExtra("title", "权益升级");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "business/result?uplevel=" + uplevel + "&terminal=android" + "&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                        startActivity(intent);
                    } else if (tag.equals("0")) {
                        intent.setClass(SearchActivity.this, WebviewActivity.class);
                        intent.putExtra("title", "订单详情");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "order/payresult?state=1&order_id=" + "" + orderId + "&terminal=android" + "&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                        startActivity(intent);
                    } else if (tag.equals("2")) {
                        intent.setClass(SearchActivity.this, ShiMingActivity.class);
                        startActivity(intent);
                    }
                } else if (respCode.equals("2")) {
                    FUPaySDK.setShowFUResultView(false);//不显示结果弹窗
                }
            }
        };

        // The result view is switched on before every payment, undoing any earlier "2" response.
        FUPaySDK.setShowFUResultView(true);//显示结果弹窗
        // goPay is reached from a JavaScript bridge call, which runs off the UI thread. Posting to
        // the main looper starts the SDK on the UI thread 100 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                FUPaySDK.startPayType(SearchActivity.this, FUPayType.ALL_PAY, model, flint);
            }
        }, 100);
    }
}
