/*
 * Sends the search screen's requests: hot search terms, a payment-order notification, reading and
 * saving a share record, and recording a search word. Each method wraps one service call in an
 * anonymous GetApi or PostApi. It runs that call through the HttpCall singleton with the view's
 * context cast to RxAppCompatActivity, and reports to the SearchContract view from onNext. Only a
 * result code of 1 counts as success, and each method passes other codes to the view in its own
 * way, as noted on it.
 */
package com.ixnerix.presenter.imp.home;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.home.SearchBean;
import com.ixnerix.model.entity.home.ShareGoodBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.api.PostApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.net.service.HttpPostService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.home.SearchContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class SearchPresenter implements SearchContract.Presenter {
    private final SearchContract.View view;

    /**
     * Attaches itself to the view first, since every request method later reads view.getContext().
     */
    public SearchPresenter(SearchContract.View view) {
        this.view = view;
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void getHotSouSuo() {
        GetApi api = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.sousuopopular();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), api, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        if (1 == result.getCode()) {
                            List<SearchBean> list = Utils.parseObjectToListEntry(result.getData(), SearchBean.class);

                            // An empty or missing hot-term list leads to no callback, so the view
                            // keeps what it showed before.
                            if (list != null && list.size() > 0) {
                                view.setHotSouSuo(list);
                            }
                        }
                    }
                });
    }

    @Override
    public void orderDispose(String out_trade_no) {
        // The order number goes out under "pay_sn", together with a fixed pay_type string, as the
        // form map for the POST.
        Map<String, String> par = new HashMap<>();
        par.put("pay_sn", out_trade_no);
        par.put("pay_type", "fuyou");
        PostApi postApi = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService httpService) {
                return httpService.orderDispose(par);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), postApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    // The response is received but not examined, and no view method is called for
                    // any outcome.
                    @Override
                    public void onNext(HttpResult result) {

                    }
                });
    }
    @Override
    public void shareRead(String uuid) {
        GetApi api = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.shareRead(uuid);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), api, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // The view gets exactly one callback per response: the parsed
                        // ShareGoodBean on code 1 and null for any other code, so a failure
                        // reaches it explicitly.
                        if (1 == result.getCode()) {
                            ShareGoodBean bean = Utils.parseObjectToEntry(result.getData(), ShareGoodBean.class);
                            view.setGood(bean);
                        }else{
                            view.setGood(null);
                        }
                    }
                });
    }

    @Override
    public void shareSave(String type,String goodsId,String userId) {
        PostApi api = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService httpPostService) {
                return httpPostService.shareSave(type,goodsId,userId);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), api, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // Same success-or-null pattern as shareRead, delivered through
                        // setShareSave.
                        if (1 == result.getCode()) {
                            ShareGoodBean good = Utils.parseObjectToEntry(result.getData(), ShareGoodBean.class);
                            view.setShareSave(good);
                        }else{
                            view.setShareSave(null);
                        }
                    }
                });
    }

    @Override
    public void searchAdd(String word,String token) {
        PostApi api = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService httpPostService) {
                return httpPostService.searchAdd(word,token);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), api, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // Only success is reported, and the value passed is the result code
                        // itself, which at this point is always 1.
                        if (1 == result.getCode()) {
                            view.setSearAddd(result.getCode());
                        }
                    }
                });
    }
}
