/*
 * Serves a web-page screen with two requests: a payment-order notification whose reply is not
 * read, and a share-data lookup parsed into a ShareBean. Both build an anonymous PostApi or
 * GetApi, run it through the HttpCall singleton with the view's context cast to
 * RxAppCompatActivity, and handle the HttpResult in onNext.
 */
package com.ixnerix.presenter.imp.home;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.home.ShareBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.api.PostApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.net.service.HttpPostService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.home.WebContract;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class WebPresenter implements WebContract.Presenter {
    private final WebContract.View view;

    /**
     * Links to the view before anything else, because both requests depend on view.getContext().
     */
    public WebPresenter(WebContract.View view) {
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
    public void orderDispose(String out_trade_no) {
        Map<String, String> par = new HashMap<>();
        // Sends the same form map as the search screen: the order number under "pay_sn" and a
        // fixed pay_type string.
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
                    // No view method runs on any reply, whether it succeeds or not.
                    @Override
                    public void onNext(HttpResult result) {

                    }
                });
    }

    @Override
    public void getShareData(String shareCode, String share) {
        GetApi api = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.getShareData(shareCode,share);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), api, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // Only code 1 reaches the view, and any other code leaves it without a
                        // callback.
                        if (1 == result.getCode()) {
                            ShareBean shareBean = Utils.parseObjectToEntry(result.getData(),ShareBean.class);
                            view.setShareData(shareBean);
                        }
                    }
                });
    }
}
