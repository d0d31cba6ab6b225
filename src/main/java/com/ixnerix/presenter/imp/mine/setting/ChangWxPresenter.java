/*
 * Sends a new wx number to the server and tells the view when it is accepted. changeWx stores the
 * value under the key wx_number in a one-entry map and posts that map through
 * HttpPostService.changeUseImg, using the HttpCall singleton bound to the view's activity. Code 1
 * calls view.success(); any other code shows the server message as a toast. The view, set in the
 * constructor, is the only state.
 */
package com.ixnerix.presenter.imp.mine.setting;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.net.api.PostApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpPostService;
import com.ixnerix.presenter.contract.mine.setting.ChangWxContract;
import com.ixnerix.view.wighet.HToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ChangWxPresenter implements ChangWxContract.Presenter {

    private final ChangWxContract.View view;

    public ChangWxPresenter(ChangWxContract.View view) {
        this.view = view;
        // Registers with the view before the empty start() runs.
        view.setPresenter(this);
        start();
    }

    @Override
    public void changeWx(String wxNumber) {
        // The map is final so the anonymous PostApi can read it when the request is built; HashMap
        // accepts a null wxNumber as is.
        final Map<String, String> params = new HashMap<>();
        params.put("wx_number", wxNumber);
        PostApi getApi = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService methods) {
                return methods.changeUseImg(params);
            }
        };
        // The view's context must be an RxAppCompatActivity, or this cast throws
        // ClassCastException.
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(),getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        if (1 == result.getCode()){
                            view.success();
                        }else {
                            HToast.showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void start() {

    }

    @Override
    public void finish() {

    }
}
