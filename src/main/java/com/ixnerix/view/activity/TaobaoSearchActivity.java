/*
 * Hosts a product-search screen with a search box, a tag cloud of recent searches kept through
 * RecordsDao, a tag cloud of hot words filled by the presenter, and a WebView that shows
 * server-rendered goods-list pages. Each search path ends by rebuilding the goods-list URL from
 * the shared fields header, isHot, isEmployer, platform, source and the URL-encoded title, then
 * storing it in url and urlOld and loading it; the paths are the keyboard action, the search
 * button, a history or hot tag, a tab switch and the clipboard. Text that
 * ClipboardUtils.pasteCommond recognises as a share command goes instead to presenter.shareRead,
 * and its answer comes back through setGood. Pages call into the activity through the JavaScript
 * bridge JS2AndroidUtil to navigate, share or pay. Payment results from the SDKs are routed by the
 * static tag, orderId and uplevel fields to a follow-up screen.
 */
package com.ixnerix.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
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

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索界面
 */
public class TaobaoSearchActivity extends BaseActivity implements SearchContract.View {

    /**
     * Message.what codes that let mHandler tell a payment result from an authorisation result;
     * both carry a Map<String, String> in msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private EditText editText;
    private TagFlowLayout tagFlowLayout;//最近搜索词
    private TagFlowLayout hotSearchRecords;//热搜词容器
    private TextView search;

    /***
     * 历史记录读取条数
     */
    private final int DEFAULT_RECORD_NUMBER = 10;
    /**
     * Created in onCreate and closed in onDestroy; history is read from it on an io thread, but
     * the tag adapters are only touched on the main thread.
     */
    private RecordsDao mRecordsDao;
    private TagAdapter mRecordsAdapter;
    private TagAdapter mHotRecordsAdapter;
    /**
     * Starts as an empty list so the history adapter can be built before the database read
     * finishes. The read then replaces this reference with the DAO's list, so the tag-click
     * handler indexes the same list the adapter shows.
     */
    private List<String> recordList = new ArrayList<>();
    private List<String> recordHotList = new ArrayList<>();
    private ImageView clearAllRecords;
    private ImageView moreArrow;
    /**
     * Share command extracted from a keyword, a history word or the clipboard. A non-null,
     * non-empty value means the search goes through presenter.shareRead instead of a direct page
     * load.
     */
    private String pasteCommand;
    private LinearLayout mHistoryContent;
    SearchContract.Presenter presenter;
    int page = 1;
    /**
     * Path segment placed right after BASE_LOAD_URL in every list URL. The intent extra overrides
     * this default in onCreate, and the first tab sets it to around.
     */
    private String header = "taobao";
    @BindView(R.id.webView)
    WebView webView;
    /**
     * url is the last page this activity asked the WebView to load. urlOld is the list page to
     * reload after an app-scheme link is handed off when the WebView has no history to go back to.
     */
    private String url;

    private IWXAPI api;
    private String urlOld;
    /**
     * Static, so the current search word outlives this instance and any class can read it without
     * a reference to the activity.
     */
    public static String key = "";
    /**
     * Query parameters copied into each list URL. isHot, isEmployer and source are replaced from
     * intent extras in onCreate, the tabs change source, and platform keeps its initial value.
     */
    private String isEmployer = "0";
    private String isHot = "";
    private String source = "1";
    private String platform = "1";
    /**
     * Holds the search word, which is normally URL-encoded just before a URL is built;
     * afterTextChanged resets it to an empty string whenever the box is emptied.
     */
    private String title = "";
    /**
     * Written only by requestPermission. The file-chooser callbacks read it to choose between
     * opening the picker and requesting permissions again.
     */
    private boolean hasPerssion;
    /**
     * Built at field initialisation with this activity; it receives the page's upload callback
     * through its setUploadMessage methods before a picker is opened.
     */
    private WebViewUploadFileHelper helper = new WebViewUploadFileHelper(this);
    /**
     * These three statics are filled by goPay and AliPayMethod before a payment starts and read
     * when its result arrives. tag chooses the follow-up screen: 0 opens order details, 1 opens
     * the upgrade result and 2 opens ShiMingActivity.
     */
    public static String orderId;//用于用户支付成功跳转
    public static String tag;
    public static String uplevel;
    /**
     * Index of the history tag last clicked; setGood reads it to recover that word when a history
     * search turned out not to be a goods share.
     */
    private int pastePosition;
    private String isTagFlow = "1";//标记搜索来源：1 剪贴板，2 输入框，3 历史记录
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tagll)
    LinearLayout tagll;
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
    /**
     * Constructed during activity construction on the main thread, so handleMessage runs there.
     * AliPayMethod's worker thread sends its result here because Toast and startActivity calls
     * belong on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.d("appdebug", msg.obj + "====xx====");
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(TaobaoSearchActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // finish() only marks this activity to close; the intent below is still
                        // started from it, so the follow-up page takes the place of the search
                        // screen.
                        finish();
                        Intent intent = new Intent();
                        // tag comes from the AliBean parsed in AliPayMethod. A value other than 0,
                        // 1 or 2 closes this screen without opening another.
                        if (tag.equals("1")) {
                            intent.setClass(TaobaoSearchActivity.this, WebviewActivity.class);
                            intent.putExtra("title", "权益升级");
                            // The upgrade-result page gets uplevel plus the session token and the
                            // two verification flags from UserData, the same trailing parameters
                            // the other page URLs here carry.
                            intent.putExtra("url", HttpKey.BASE_LOAD_URL + "business/result?uplevel=" + uplevel + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                            startActivity(intent);
                        } else if (tag.equals("0")) {
                            intent.setClass(TaobaoSearchActivity.this, WebviewActivity.class);
                            intent.putExtra("title", "订单详情");
                            intent.putExtra("url", HttpKey.BASE_LOAD_URL + "order/payresult?state=1&order_id=" + orderId + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                            startActivity(intent);
                        } else if (tag.equals("2")) {
                            intent.setClass(TaobaoSearchActivity.this, ShiMingActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(TaobaoSearchActivity.this, "取消付款", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            Toast.makeText(TaobaoSearchActivity.this, "重复请求", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            Toast.makeText(TaobaoSearchActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其它值就可以判断为支付失败
                            Toast.makeText(TaobaoSearchActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(TaobaoSearchActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(TaobaoSearchActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        // The DAO must exist before the history read and the listeners below, since all of them
        // use it.
        mRecordsDao = new RecordsDao(this, "xcc");
        setStatusbar(true, false);
        ButterKnife.bind(this);
        presenter = new SearchPresenter(this);
        // Requested early; the answer arrives later through setHotSouSuo, which builds the
        // hot-word adapter.
        presenter.getHotSouSuo();
        editText = (EditText) findViewById(R.id.edit_query);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.fl_search_records);
        hotSearchRecords = (TagFlowLayout) findViewById(R.id.hot_search_records);
        clearAllRecords = (ImageView) findViewById(R.id.clear_all_records);
        moreArrow = (ImageView) findViewById(R.id.iv_arrow);
        search = (TextView) findViewById(R.id.iv_search);
        mHistoryContent = (LinearLayout) findViewById(R.id.ll_history_content);

        // Handles the keyboard's action key. Unlike the search button, this path also checks the
        // text for a share command.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 当actionId == XX_UNSPECIFIED 或者 XX_SEARCH时触发
                // 注意，这是一定要判断event != null。因为在某些输入法上会返回null。
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // With IME_ACTION_UNSPECIFIED, as sent by a hardware Enter key, the search
                    // runs only when a KeyEvent is supplied; IME_ACTION_SEARCH runs with or
                    // without one.
                    if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String keyword = editText.getText().toString();
                        if (!TextUtils.isEmpty(keyword)) {
                            // Empty input is not recorded, but it still falls through and loads a
                            // list with an empty title.
                            mRecordsDao.addRecords(keyword);
                        }
                        // If pasteCommond finds a share command in the typed text, no list is
                        // loaded here. With isTagFlow set to 2, setGood later opens the goods
                        // detail or searches the edit text.
                        pasteCommand = ClipboardUtils.pasteCommond(keyword);
                        if (pasteCommand != null && !pasteCommand.equals("")) {
                            isTagFlow = "2";
                            presenter.shareRead(pasteCommand);
                        } else {
                            key = keyword;
                            title = keyword;
                            try {
                                // URLEncoder uses form encoding. A keyword such as red shoe
                                // becomes red+shoe, and & becomes %26, so the word cannot split
                                // the query string.
                                title = URLEncoder.encode(title, "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            url = HttpKey.BASE_LOAD_URL + header + "/goodslist?isHot=" + isHot + "&isEmployer=" + isEmployer + "&platform=" + platform + "&source=" + source + "&title=" + title + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&type=1&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay();
                            urlOld = url;
                            webView.setVisibility(View.VISIBLE);
                            tagll.setVisibility(View.GONE);
                            webView.loadUrl(url);
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the framework still applies its
                // default handling.
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText("") calls in the tag handlers. It
                // rebuilds url and urlOld for an empty title and shows the WebView, but it does
                // not load the page.
                if (s.toString().equals("")) {
                    title = "";
                    url = HttpKey.BASE_LOAD_URL + header + "/goodslist?isHot=" + isHot + "&isEmployer=" + isEmployer + "&platform=" + platform + "&source=" + source + "&title=" + title + "&type=1&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay();
                    urlOld = url;
                    webView.setVisibility(View.VISIBLE);
                    tagll.setVisibility(View.GONE);
                }
            }
        });
        // Back arrow simply closes the screen.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reads up to DEFAULT_RECORD_NUMBER (10) history words on an io thread. The result is
        // delivered on the main thread, which is still busy in onCreate, so accept cannot run
        // before the adapter below exists.
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> e) throws Exception {
                e.onNext(mRecordsDao.getRecordsByNumber(DEFAULT_RECORD_NUMBER));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> records) throws Exception {
                // clear() empties the initial list the adapter was built with. recordList then
                // points at the DAO result, and setData gives the adapter that same reference, so
                // tag positions match recordList.
                recordList.clear();
                recordList = records;
                // The whole history block is hidden when the DAO returns null or an empty list.
                if (recordList != null && recordList.size() != 0) {
                    mHistoryContent.setVisibility(View.VISIBLE);
                } else {
                    mHistoryContent.setVisibility(View.GONE);
                }
                if (mRecordsAdapter != null) {
                    mRecordsAdapter.setData(recordList);
                    mRecordsAdapter.notifyDataChanged();
                }
            }
        });

        // Each history word is inflated from tv_history into its own TextView tag inside
        // tagFlowLayout.
        mRecordsAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                TextView tv = (TextView) LayoutInflater.from(TaobaoSearchActivity.this).inflate(R.layout.tv_history, tagFlowLayout, false);
                tv.setText(data);
                return tv;
            }
        };

        tagFlowLayout.setAdapter(mRecordsAdapter);
        // Clicking a history word refills the search box and searches again, either as a share
        // command or as a plain list search.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // Setting empty text first fires afterTextChanged, which resets title. key and
                // title are therefore assigned only after both setText calls.
                editText.setText("");
                editText.setText(recordList.get(position));
                // Moves the cursor after the inserted word so further typing appends to it.
                editText.setSelection(editText.length());
                key = recordList.get(position);
                title = recordList.get(position);
                pastePosition = position;
                // A saved history word can itself be a share command. In that case isTagFlow is 3,
                // and if no goods come back, setGood recovers the word through pastePosition.
                pasteCommand = ClipboardUtils.pasteCommond(key);
                if (pasteCommand != null && !pasteCommand.equals("")) {
                    isTagFlow = "3";
                    presenter.shareRead(pasteCommand);
                } else {
                    pastePosition = position;
                    try {
                        title = URLEncoder.encode(title, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    url = HttpKey.BASE_LOAD_URL + header + "/goodslist?isHot=" + isHot + "&isEmployer=" + isEmployer + "&platform=" + platform + "&source=" + source + "&title=" + title + "&type=1&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay();
                    urlOld = url;
                    webView.setVisibility(View.VISIBLE);
                    tagll.setVisibility(View.GONE);
                    webView.loadUrl(url);
                    //联想查询
                    seekProduction();
                    selectName();
                }
            }
        });
        tagFlowLayout.setOnLongClickListener(new TagFlowLayout.OnLongClickListener() {
            @Override
            public void onLongClick(View view, int position) {
            }
        });
        // Fires after each layout pass. Once a limited layout reports overflow, the limit is
        // lifted and the tags are rebuilt, so later passes see isLimit false and change nothing.
        tagFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean more = tagFlowLayout.isOverFlow();
                if (tagFlowLayout.isLimit() && more) {
                    tagFlowLayout.setLimit(false);
                    mRecordsAdapter.notifyDataChanged();
                }
            }
        });
        // The arrow lifts the row limit unconditionally and rebuilds the history tags.
        moreArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFlowLayout.setLimit(false);
                mRecordsAdapter.notifyDataChanged();
            }
        });
        clearAllRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the limit flag, then has the DAO delete every record; this handler does
                // not rebuild the tags on screen.
                tagFlowLayout.setLimit(true);
                mRecordsDao.deleteUsernameAllRecords();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the keyboard action, the button ignores empty input and never checks for
                // a share command; it always loads a plain list URL.
                String keyword = editText.getText().toString();
                //保存记录到缓存
                if (!TextUtils.isEmpty(keyword)) {
                    mRecordsDao.addRecords(keyword);
                    title = keyword;
                    try {
                        title = URLEncoder.encode(title, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    url = HttpKey.BASE_LOAD_URL + header + "/goodslist?isHot=" + isHot + "&isEmployer=" + isEmployer + "&platform=" + platform + "&source=" + source + "&title=" + title + "&type=1&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay();
                    urlOld = url;
                    webView.setVisibility(View.VISIBLE);
                    tagll.setVisibility(View.GONE);
                    webView.loadUrl(url);
                }
            }
        });

        mRecordsDao.setNotifyDataChanged(new RecordsDao.NotifyDataChanged() {
            @Override
            public void notifyDataChanged() {

            }
        });
        // getExtras() must not be null, so the starting intent has to carry extras. Only isHot is
        // replaced by an empty string when missing; source, header and isEmployer are concatenated
        // into URLs as they arrive.
        source = getIntent().getExtras().getString("source");
        header = getIntent().getExtras().getString("header");
        isEmployer = getIntent().getExtras().getString("isEmployer");
        isHot = getIntent().getExtras().getString("isHot");
        if (isHot == null) {
            isHot = "";
        }

        // Permission state is checked up front so a later upload request from a page can open the
        // picker right away.
        requestPermission();
        // The IWXAPI instance is created once here and reused by WXMethod, which registers the app
        // id before each request.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        WebSettings settings = webView.getSettings();
        // JavaScript has to stay on because the pages call the ixnerix bridge; DOM storage is
        // enabled for them just below.
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100);
        //关闭缓存
        settings.setAppCacheEnabled(false);
        settings.setDatabaseEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        settings.setLoadWithOverviewMode(true);//设置此属性，不要缩放页面，网页上的东西，多大就多大
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE makes loads fetch from the network instead of reusing the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);     // 允许访问文件
        settings.setAllowFileAccessFromFileURLs(false);   // 是否允许通过file url加载的Javascript读取其他的本地文件
        settings.setAllowUniversalAccessFromFileURLs(false);  // 允许通过file url加载的Javascript可以访问其他的源(包括http、https等源)
        // The condition is strictly greater than 21, so the mixed-content setting applies from API
        // 22 on; it lets https pages load http resources.
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setBlockNetworkImage(false);

        // Logs page titles only until the setWebChromeClient call further down replaces it.
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                Log.i("webViewurl", title);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        //设置Web视图
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("appdebug", url);
                // A tel: link opens the customer-service flow through ActivityUtils rather than
                // dialling the number in the link.
                if (url.startsWith("tel:")) {
                    ActivityUtils.goKeFu(TaobaoSearchActivity.this);
                    return true;
                } else if (url.startsWith("tbopen://")) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url);
                    // isAppInstalled checks the package name; when it returns false, only a toast
                    // is shown and the link is dropped.
                    if (isAppInstalled(TaobaoSearchActivity.this, "com.taobao.taobao")) {
                        intent.setData(uri);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    } else {
                        HToast.showToast("未安装淘宝");
                        if (webView.canGoBack()) {

                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    }
                    return true;
                } else if (url.startsWith("tmall://")) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url);
                    if (isAppInstalled(TaobaoSearchActivity.this, "com.tmall.wireless")) {
                        intent.setData(uri);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    } else {
                        HToast.showToast("未安装天猫");
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    }
                    return true;
                } else if (url.startsWith("openapp.jdmobile://")) {
                    if (isAppInstalled(TaobaoSearchActivity.this, "com.jingdong.app.mall")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(url);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(uri);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    } else {
                        HToast.showToast("未安装京东");
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    }
                    return true;
                } else if (isGoodsListPage(url)) {
                    webView.loadUrl(url);
                    Log.i("webViewurl", url);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(TaobaoSearchActivity.this, WebviewActivity.class);
                    intent.putExtra("title", "喜潮潮");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                // true tells the WebView not to load the URL itself, because each branch has
                // already handled it.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url;
                // WebViews call this form only on API 24 and later, where
                // WebResourceRequest.getUrl exists, so the first branch is the one taken.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                } else {
                    url = request.toString();
                }
                Log.i("appdebug", url);
                if (url.startsWith("tel:")) {
                    ActivityUtils.goKeFu(TaobaoSearchActivity.this);
                    return true;

                } else if (url.startsWith("tbopen://")) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url);
                    if (isAppInstalled(TaobaoSearchActivity.this, "com.taobao.taobao")) {
                        intent.setData(uri);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    } else {
                        HToast.showToast("未安装淘宝");
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    }
                    return true;
                } else if (url.startsWith("tmall://")) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url);
                    if (isAppInstalled(TaobaoSearchActivity.this, "com.tmall.wireless")) {
                        intent.setData(uri);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    } else {
                        HToast.showToast("未安装天猫");
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    }
                    return true;
                } else if (url.startsWith("openapp.jdmobile://")) {
                    if (isAppInstalled(TaobaoSearchActivity.this, "com.jingdong.app.mall")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(url);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(uri);
                        startActivity(intent);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    } else {
                        HToast.showToast("未安装京东");
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            webView.loadUrl(urlOld);
                        }
                    }
                    return true;
                } else if (isGoodsListPage(url)) {
                    webView.loadUrl(url);
                    Log.i("webViewurl", url);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(TaobaoSearchActivity.this, WebviewActivity.class);
                    intent.putExtra("title", "喜潮潮");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar is shown when each page starts and hidden when it finishes or
                // fails, so a failed load does not leave it showing.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                progressBar.setVisibility(View.GONE);
            }
        });


        // setWebChromeClient replaces the client installed earlier, so InputFileWebChromeClient
        // receives the progress, file-chooser and window callbacks from here on.
        webView.setWebChromeClient(new InputFileWebChromeClient());
        // Exposes JS2AndroidUtil to page scripts under the name ixnerix; only its
        // @JavascriptInterface methods can be called from JavaScript.
        webView.addJavascriptInterface(new JS2AndroidUtil(this), "ixnerix");


        try {
            // title still holds its empty initial value here, so the first list loads with an
            // empty title.
            title = URLEncoder.encode(title, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The initial list uses the header, source, isEmployer and isHot values from the intent
        // together with platform 1.
        url = HttpKey.BASE_LOAD_URL + header + "/goodslist?isHot=" + isHot + "&isEmployer=" + isEmployer + "&platform=" + platform + "&source=" + source + "&title=" + title + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&type=1&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay();
        urlOld = url;
        webView.setVisibility(View.VISIBLE);
        tagll.setVisibility(View.GONE);
        webView.loadUrl(url);
    }


    private void goPay(String payInfo) {
        // payInfo is the JSON string sent by the page; its fields fill both the static routing
        // state and the FUPayParamModel.
        final FuPayInfo fuPayInfo = Utils.parseObjectToEntry(payInfo, FuPayInfo.class);
        orderId = fuPayInfo.getOrderId();
        tag = fuPayInfo.getTag();
        uplevel = fuPayInfo.getUplevel();
        // The order id is also copied into WXPayEntryActivity's static field, so both activities
        // hold the same order.
        WXPayEntryActivity.orderId = fuPayInfo.getOrderId();
        FUPayParamModel fuPayParamModel = new FUPayParamModel();
        fuPayParamModel.order_token = fuPayInfo.getOrder_token();
        fuPayParamModel.mchntCd = fuPayInfo.getMchntCd();
        fuPayParamModel.orderDate = fuPayInfo.getOrderDate();
        fuPayParamModel.orderAmt = fuPayInfo.getOrderAmt();
        fuPayParamModel.orderId = fuPayInfo.getOrderId();
        fuPayParamModel.pageNotifyUrl = fuPayInfo.getPageNotifyUrl();
        fuPayParamModel.backNotifyUrl = fuPayInfo.getBackNotifyUrl();
        // An empty goods name is replaced by a default label, and the details text is always the
        // same fixed string.
        fuPayParamModel.goodsName = fuPayInfo.getGoodsName().equals("") ? "商品" : fuPayInfo.getGoodsName();
        fuPayParamModel.goodsDetail = "商品详情";
        fuPayParamModel.orderTmStart = fuPayInfo.getOrderTmStart();
        fuPayParamModel.orderTmEnd = fuPayInfo.getOrderTmEnd();
        fuPayParamModel.appScheme = "fuioupay://" + fuPayInfo.getMchntCd() + "/01";
        // The production environment and the app id are set on the SDK before every payment, not
        // once at start-up.
        FUPaySDK.setPayEnvType(EnvType.PRO);
        FUPaySDK.initWXApi("WX_APP_ID_PLACEHOLDER");
        FUPayCallBack listener = new FUPayCallBack() {
            @Override
            public void payResultCallBack(boolean nativePay, String resultMsg, String failCode) {

                // Only failCode 8000 counts as success. A fresh SearchPresenter reports the order
                // through orderDispose, this screen closes, and tag picks the follow-up page as in
                // mHandler. failCode 2 only turns the SDK result view off, and any other code is
                // ignored.
                if (failCode.equals("8000")) {
                    SearchPresenter presenter = new SearchPresenter(TaobaoSearchActivity.this);
                    presenter.orderDispose(orderId);
                    finish();
                    Toast.makeText(TaobaoSearchActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    if (tag.equals("1")) {
                        intent.setClass(TaobaoSearchActivity.this, WebviewActivity.class);
                        intent.putExtra("title", "权益升级");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "business/result?uplevel=" + uplevel + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                        startActivity(intent);
                    } else if (tag.equals("0")) {
                        intent.setClass(TaobaoSearchActivity.this, WebviewActivity.class);
                        intent.putExtra("title", "订单详情");
                        intent.putExtra("url", HttpKey.BASE_LOAD_URL + "order/payresult?state=1&order_id=" + orderId + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay());
                        startActivity(intent);
                    } else if (tag.equals("2")) {
                        intent.setClass(TaobaoSearchActivity.this, ShiMingActivity.class);
                        startActivity(intent);
                    }
                } else if (failCode.equals("2")) {
                    FUPaySDK.setShowFUResultView(false);
                }
            }
        };
        // The result view is switched on for each attempt; the callback may switch it off again on
        // failCode 2.
        FUPaySDK.setShowFUResultView(true);
        // goPay is called from the JavaScript bridge thread, so the SDK is started on the main
        // looper after a 100 ms delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                FUPaySDK.startPayType(TaobaoSearchActivity.this, FUPayType.ALL_PAY, fuPayParamModel, listener);
            }
        }, 100);

    }

    private boolean isGoodsListPage(String url) {
        // For example, BASE_LOAD_URL + around/goodslist?title=x is a list page; a goodsinfo URL on
        // the same host, any URL on another host, and null all return false.
        return url != null && url.startsWith(HttpKey.BASE_LOAD_URL) && url.contains("goodslist");
    }

    private void requestPermission() {
        // Both storage writing and the camera must already be granted. If either is missing, both
        // are requested together with request code 100, and hasPerssion stays false until this
        // method runs again and finds both granted.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            hasPerssion = true;
        } else {
            hasPerssion = false;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }

    private void selectName() {
    }

    @OnClick({R.id.type_ll1, R.id.type_ll2, R.id.type_ll3, R.id.type_ll4})
    @Override
    public void onClick(View view) {
        // Each tab colours its own label orange and the others black and shows only its own
        // indicator image. The first three tabs also reload the list for the current word with a
        // new header or source; these URLs carry no platform parameter.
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
                // The first tab switches to the around path but keeps whatever source was last
                // set.
                header = "around";
                try {
                    // Decoding and then encoding leaves title encoded exactly once, whether it
                    // arrived raw or already encoded: red+shoe decodes to red shoe and encodes
                    // back to red+shoe, and a raw red shoe also ends up as red+shoe.
                    title = URLEncoder.encode(URLDecoder.decode(title, "utf-8"), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                url = HttpKey.BASE_LOAD_URL + header + "/goodslist?isHot=" + isHot + "&isEmployer=" + isEmployer + "&source=" + source + "&title=" + title + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&type=1&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay();
                urlOld = url;
                webView.loadUrl(url);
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
                header = "taobao";
                // Tabs two and three both use the taobao path and differ only in source, 1 or 2.
                source = "1";
                try {
                    title = URLEncoder.encode(URLDecoder.decode(title, "utf-8"), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                url = HttpKey.BASE_LOAD_URL + header + "/goodslist?isHot=" + isHot + "&isEmployer=" + isEmployer + "&source=" + source + "&title=" + title + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&type=1&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay();
                urlOld = url;
                webView.loadUrl(url);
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
                header = "taobao";
                source = "2";
                try {
                    title = URLEncoder.encode(URLDecoder.decode(title, "utf-8"), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                url = HttpKey.BASE_LOAD_URL + header + "/goodslist?isHot=" + isHot + "&isEmployer=" + isEmployer + "&source=" + source + "&title=" + title + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&type=1&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay();
                urlOld = url;
                webView.loadUrl(url);
                break;
            // The fourth tab only updates the highlighting; it changes no field and loads nothing.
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
            default:
                break;
        }
    }

    /**
     * 调用支付宝支付宝接口
     *
     * @param payInfo
     */
    private void AliPayMethod(String payInfo) {

        // Parses the page's payInfo into AliBean and records the routing state that mHandler reads
        // when the result arrives.
        final AliBean bean = Utils.parseObjectToEntry(payInfo, AliBean.class);
        orderId = bean.getOrder_id();
        tag = bean.getTag();
        uplevel = bean.getUplevel();
        // payV2 blocks until the payment UI finishes, so it runs on a new thread and hands its Map
        // result back through mHandler as SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(TaobaoSearchActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(bean.getPay(), true);

                Log.i("msp", result.toString());

                // The result map travels in obj, and mHandler casts it back to Map<String,
                // String>.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     *
     * @param pay
     */
    private void WXMethod(JSONObject pay) {
        // Any exception thrown while reading the fields or sending the request is caught and
        // reported as an order-error toast instead of ending the bridge call with an exception.
        try {
            Log.d("appdebug", pay.getString("appId") + "==" + pay.getString("partnerid") + "--" + pay.getString("prepayid"));
            PayReq request = new PayReq();
            // Fields are copied from the server JSON into PayReq, so the key spellings appid,
            // partnerid, prepayid, noncestr, timestamp, package and paySign must match what the
            // server sends.
            request.appId = pay.getString("appid");
            request.partnerId = pay.getString("partnerid");
            request.prepayId = pay.getString("prepayid");
            request.nonceStr = pay.getString("noncestr");
            request.timeStamp = pay.getString("timestamp");
            request.packageValue = pay.getString("package");
            request.sign = pay.getString("paySign");

            // The app is registered under its id immediately before the request is sent.
            api.registerApp("WX_APP_ID_PLACEHOLDER");
            api.sendReq(request);
            Log.d("appdebug", "正常调起支付");
        } catch (Exception e) {
            Toast.makeText(this, "订单返回错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the DAO and removes the change listener set in onCreate before the base class
        // tears down.
        mRecordsDao.closeDatabase();
        mRecordsDao.removeNotifyDataChanged();
        super.onDestroy();
    }

    /**
     * 判断是否安装指定包名的软件
     *
     * @param context     上下文
     * @param packageName 包名
     */
    private boolean isAppInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not present, which is
        // the only way this returns false; the URL handlers then show their not-installed toast.
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        boolean installed = true;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    public Context getContext() {
        return null;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {

    }

    @Override
    public void setHotSouSuo(final List<SearchBean> searchBeanList) {
        mHotRecordsAdapter = new TagAdapter<SearchBean>(searchBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchBean data) {
                TextView tv = (TextView) LayoutInflater.from(TaobaoSearchActivity.this).inflate(R.layout.tv_history, hotSearchRecords, false);
                tv.setText(data.getWord());

                return tv;
            }
        };

        hotSearchRecords.setAdapter(mHotRecordsAdapter);
        hotSearchRecords.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // Uses the same clear-then-set order as the history tags, so the watcher's reset
                // of title is overwritten below.
                editText.setText("");
                editText.setText(searchBeanList.get(position).getWord());
                editText.setSelection(editText.length());
                key = searchBeanList.get(position).getWord();
                title = searchBeanList.get(position).getWord();
                try {
                    title = URLEncoder.encode(title, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Reports the chosen hot word to the presenter together with the session token.
                presenter.searchAdd(key, UserData.getInstance().getTokenId());
                // This URL carries only title, type and the two verification flags after the
                // header path; the hot-word search skips the share-command check.
                url = HttpKey.BASE_LOAD_URL + header + "/goodslist?title=" + title + "&type=1&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay();
                urlOld = url;
                webView.setVisibility(View.VISIBLE);
                tagll.setVisibility(View.GONE);
                webView.loadUrl(url);
                //联想查询
                seekProduction();
                selectName();
            }
        });
    }

    @Override
    public void setSearAddd(int i) {

    }

    private void seekProduction() {
    }

    /**
     * Replaces the default chrome client so that only list pages stay in this WebView, page
     * uploads open a picker through helper, and new-window requests stay in the same view.
     */
    public class InputFileWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // When a load completes on a page whose URL lacks goodslist, that page is reopened in
            // WebviewActivity and this WebView goes back. This also covers loads that never pass
            // through shouldOverrideUrlLoading, such as those started by loadUrl.
            if (newProgress == 100) {
                if (!view.getUrl().contains("goodslist")) {
                    Intent intent = new Intent();
                    intent.setClass(TaobaoSearchActivity.this, WebviewActivity.class);
                    intent.putExtra("title", "喜潮潮");
                    intent.putExtra("url", view.getUrl());
                    startActivity(intent);
                    view.goBack();
                }
                Log.i("webViewurl111", view.getUrl() + "加载完成222");
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            helper.setUploadMessage(uploadMsg);
            // Without permissions, the callback stays stored in helper and permissions are
            // requested; the user has to start the upload again after granting them.
            if (hasPerssion) {
                helper.openImageActivity();
            } else {
                requestPermission();
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadDataGeneric, String acceptType) {
            helper.setUploadMessage(uploadDataGeneric);
            if (hasPerssion) {
                helper.openImageActivity(acceptType);
            } else {
                requestPermission();
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            helper.setUploadMessage(uploadMsg);
            if (hasPerssion) {
                helper.openImageActivity(acceptType, capture);
            } else {
                requestPermission();
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            helper.setUploadMessageAboveL(filePathCallback);
            if (hasPerssion) {
                helper.openImageActivity(fileChooserParams.getAcceptTypes(), fileChooserParams.isCaptureEnabled());
            } else {
                filePathCallback.onReceiveValue(null);
                requestPermission();
            }
            return true;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }
    }

    /**
     * Page JavaScript reaches instances as window.ixnerix. The methods run on the WebView's
     * JavaScript thread rather than the UI thread, which is why toMemberInfo posts its load to the
     * view.
     */
    public class JS2AndroidUtil {
        private Activity mActivity;

        public JS2AndroidUtil(Activity activity) {
            this.mActivity = activity;
        }

        @JavascriptInterface
        public void toHome() {
            // MainActivity receives the tab to show through the index extra: 0 here and 4 in
            // toMine.
            Intent intent = new Intent(TaobaoSearchActivity.this, MainActivity.class);
            intent.putExtra("index", 0);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toMine() {
            Intent intent = new Intent(TaobaoSearchActivity.this, MainActivity.class);
            intent.putExtra("index", 4);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toCart() {

        }

        @JavascriptInterface
        public void toInvite() {
            Log.i("Retrofit", "toInvite");
            Intent intent = new Intent(TaobaoSearchActivity.this, MyInviteActivity.class);
            // Appending an empty string turns the invite code into a String, whatever type
            // getInvite_code returns.
            intent.putExtra("code", UserData.getInstance().getMineBean().getInvite_code() + "");
            startActivity(intent);
        }

        @JavascriptInterface
        public void toCustomerService() {
            ActivityUtils.goKeFu(TaobaoSearchActivity.this);
        }

        @JavascriptInterface
        public void toWxPay(String payInfo) {
            // The routing state goes into WXPayEntryActivity's statics rather than this
            // activity's. The install check goes through UMShareAPI, and the nested pay string is
            // parsed again into a JSONObject for WXMethod.
            final AliBean aliBean = Utils.parseObjectToEntry(payInfo, AliBean.class);
            WXPayEntryActivity.orderId = aliBean.getOrder_id() + "";
            WXPayEntryActivity.tag = aliBean.getTag();
            WXPayEntryActivity.uplevel = aliBean.getUplevel();
            if (UMShareAPI.get(TaobaoSearchActivity.this).isInstall(TaobaoSearchActivity.this, SHARE_MEDIA.WEIXIN)) {
                JSONObject object = Utils.parseObjectToEntry(aliBean.getPay(), JSONObject.class);
                WXMethod(object);
            } else {
                Toast.makeText(TaobaoSearchActivity.this, "您未安装微信或微信版本太低，不支付微信支付", Toast.LENGTH_SHORT).show();
            }
        }

        @JavascriptInterface
        public void toFuyouPay(String payInfo) {
            // Passes the raw JSON string from the page straight on to goPay.
            goPay(payInfo);
        }

        @JavascriptInterface
        public void toAliPay(String payInfo) {
            // Passes the raw JSON string on to AliPayMethod, which starts its own worker thread.
            AliPayMethod(payInfo);
        }

        @JavascriptInterface
        public void toTaobao() {

        }

        @JavascriptInterface
        public void toJindong() {

        }

        @JavascriptInterface
        public void toTianmao() {

        }

        @JavascriptInterface
        public void toShare(String params) {
            // The page sends a JSON object with img, url, title and info; img becomes the
            // thumbnail of a web card that points at url.
            final JSONObject jsonObject = Utils.parseObjectToEntry(params, JSONObject.class);
            //缩略图
            UMImage image = new UMImage(TaobaoSearchActivity.this, jsonObject.getString("img"));
            //分享图文
            final UMWeb web = new UMWeb(jsonObject.getString("url"));
            web.setTitle(jsonObject.getString("title"));
            web.setThumb(image);
            web.setDescription(jsonObject.getString("info"));
            // Only the no-argument wexin and wexinCircle callbacks share. Both send the same card,
            // to a chat or to the moments feed, and report back through shareListener.
            DialogUtil.share(TaobaoSearchActivity.this, new MyShareClickListener() {
                @Override
                public void wexin(Bitmap bitmap) {

                }

                @Override
                public void wexinCircle(Bitmap bitmap) {

                }

                @Override
                public void wexinCircle() {
                    new ShareAction(TaobaoSearchActivity.this).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                            .setCallback(shareListener)//回调监听器
                            .share();
                }

                @Override
                public void wexin() {
                    new ShareAction(TaobaoSearchActivity.this).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                            .setCallback(shareListener)//回调监听器
                            .share();

                }
            });
        }

        @JavascriptInterface
        public void toLogin() {
            // Opens the login screen on top of this one; this activity stays in the back stack.
            Intent intent = new Intent(TaobaoSearchActivity.this, LoginActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toMemberInfo() {
            // WebView calls belong on its own thread, so the load is posted from the bridge thread
            // to the view.
            webView.post(() -> webView.loadUrl(HttpKey.BASE_LOAD_URL + "user/member/info?terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay()));
        }
    }

    /**
     * Shows the loading indicator when sharing starts and dismisses it on each end state: result,
     * error or cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            showLoading();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissLoading();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissLoading();
            Toast.makeText(TaobaoSearchActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissLoading();
            Toast.makeText(TaobaoSearchActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Posting runs the clipboard check after onResume returns, on the UI thread; from Android
        // 10 onward, an app can read the clipboard only while it has input focus.
        TaobaoSearchActivity.this.getWindow().getDecorView().post(() -> {
                    // Resetting isTagFlow to 1 marks any reply to this shareRead as coming from
                    // the clipboard, and setGood answers such a reply through shareSave.
                    isTagFlow = "1";
                    pasteCommand = ClipboardUtils.paste();
                    if (pasteCommand != null && !pasteCommand.equals("")) {
                        presenter.shareRead(pasteCommand);
                    }
                }
        );
    }

    @Override
    public void setGood(final ShareGoodBean bean) {
        // Handles the reply to presenter.shareRead. When goods are present, a clipboard share is
        // saved through shareSave and later shown by setShareSave, while a typed or history share
        // opens the goods detail page directly. When there are no goods, the text is searched as a
        // normal word.
        ShareGoodBean.ShareGood json_data = bean.getJson_data();
        if (json_data != null) {
            ShareGoodBean.ShareGood.GoodBean goods = json_data.getGoods();
            ShareGoodBean.ShareGood.UserBean user = json_data.getUser();
            if (goods != null) {
                //分享链接
                if (isTagFlow.equals("1")) {
                    // shareSave receives the share type, the goods id and the sharing user's id.
                    presenter.shareSave(String.valueOf(bean.getType()), String.valueOf(goods.getId()), String.valueOf(user.getId()));
                } else {
                    key = goods.getName();
                    title = goods.getName();
                    try {
                        title = URLEncoder.encode(title, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String id = String.valueOf(goods.getId());
                    // The detail URL carries the goods id, the encoded goods name and pid set to
                    // the sharing user's id, and it also becomes urlOld.
                    urlOld = url = HttpKey.BASE_LOAD_URL + header + "/goodsinfo?id=" + id + "&title=" + title + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay() + "&pid=" + user.getId();
                    Intent intent = new Intent();
                    intent.setClass(TaobaoSearchActivity.this, WebviewActivity.class);
                    intent.putExtra("title", "喜潮潮");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                // Clearing the clipboard keeps the next onResume from picking up the same share
                // command again.
                clipClear();
            } else {
                // For a history tap, the word comes from recordList at pastePosition, and an empty
                // list leaves key and title unchanged; for clipboard or typed input, the trimmed
                // edit text is used.
                if (isTagFlow.equals("3")){
                    if (recordList != null && recordList.size()>0){
                        key = recordList.get(pastePosition);
                        title = recordList.get(pastePosition);
                    }
                }else {
                    key = editText.getText().toString().trim();
                    title = editText.getText().toString().trim();
                }
                try {
                    title = URLEncoder.encode(title, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                //普通商品
                urlOld = url = HttpKey.BASE_LOAD_URL + header + "/goodslist?isHot=" + isHot + "&isEmployer=" + isEmployer + "&platform=" + platform + "&source=" + source + "&title=" + title + "&terminal=android&token=" + UserData.getInstance().getTokenId() + "&type=1&isAuth=" + UserData.getInstance().getMineBean().getIs_verified() + "&isPayAuth=" + UserData.getInstance().getMineBean().getIs_verified_pay();
                // The list for the recovered word is shown in this WebView, and urlOld was set to
                // it as the fallback page.
                webView.setVisibility(View.VISIBLE);
                tagll.setVisibility(View.GONE);
                webView.loadUrl(url);
            }
            clipClear();
        }
    }

    @Override
    public void setShareSave(ShareGoodBean bean) {
        // A null reply shows nothing; otherwise DialogUtil.goGoods presents the saved goods from
        // this activity.
        if (bean != null) {
            DialogUtil.goGoods(this, bean);
        }
    }

    private void clipClear() {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so the clipboard is always cleared on the UI thread.
        TaobaoSearchActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardUtils.clear();
            }
        });
    }

    private void hotLists() {

    }

}
