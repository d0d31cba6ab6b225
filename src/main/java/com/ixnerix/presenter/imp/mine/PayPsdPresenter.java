/*
 * Sends a request that sets the cash password and reports the outcome to its view. passwordSet
 * puts both entered strings into a form map, wraps the service's passwordSet call in an anonymous
 * PostApi, and runs it through the shared HttpCall instance against the view's activity. The
 * constructor registers this presenter with the view before any request can be made.
 */
package com.ixnerix.presenter.imp.mine;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.net.api.PostApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpPostService;
import com.ixnerix.presenter.contract.mine.PayPsdContract;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class PayPsdPresenter implements PayPsdContract.Presenter {

    private PayPsdContract.View view;

    public PayPsdPresenter(PayPsdContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void passwordSet(String cashPassword, String confirmPassword) {
        Map<String, String> map = new HashMap<>();
        map.put("cash_pasword", cashPassword);
        map.put("confirm_password", confirmPassword);

        PostApi postApi = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService httpService) {
                return httpService.passwordSet(map);
            }
        };
        // The view's context is cast to RxAppCompatActivity, so this throws ClassCastException if
        // the view is hosted by any other kind of context.
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), postApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // The view always gets a single string: "1" on reply code 1, or the server
                        // message for any other code, so "1" marks success and anything else is
                        // error text.
                        if (1 == httpResult.getCode()) {
                            view.passwordSet(String.valueOf(httpResult.getCode()));
                        }else {
                            view.passwordSet(httpResult.getMsg());
                        }
                    }
                });
    }

    @Override
    public void finish() {

    }
}
