/*
 * Lists, unbinds and binds bank cards through three POST requests. Each request runs through
 * HttpCall against the view's activity and is answered through a callback on the view. Every
 * method captures its argument in a new anonymous PostApi, so the request is built afresh on each
 * call. The view receives results as lists or string flags, never as raw HttpResult objects.
 */
package com.ixnerix.presenter.imp.mine;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.BankCardBean;
import com.ixnerix.model.net.api.PostApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpPostService;
import com.ixnerix.presenter.contract.mine.BankCardListContract;
import com.ixnerix.view.wighet.HToast;

import java.util.List;

import rx.Observable;

public class BankCardListPresenter implements BankCardListContract.Presenter {
    private BankCardListContract.View view;

    public BankCardListPresenter(BankCardListContract.View view) {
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
    public void getBankList() {
        PostApi getBankList = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService service) {
                return service.getBankList();
            }
        };

        // Casting the context requires the view to live in an RxAppCompatActivity; a different
        // context throws ClassCastException here.
        HttpCall.getInstance().call(((RxAppCompatActivity) view.getContext()), getBankList, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == 1) {
                            // Null data on success leaves the view untouched. Otherwise Gson
                            // serializes the data to JSON text and fastjson parses it back,
                            // turning the untyped data into a typed BankCardBean list.
                            if (httpResult.getData()!=null){

                                List<BankCardBean> list = JSON.parseArray(new Gson().toJson(httpResult.getData()), BankCardBean.class);
                                view.setBankList(list);
                            }

                        } else {
                            HToast.showToast(httpResult.getMsg());
                        }
                    }
                });
    }

    @Override
    public void bankcardUnbind(final String bankCardId) {
        PostApi unbind = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService service) {
                return service.bankcardUnbind(bankCardId);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), unbind, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // The code is forwarded as text whatever its value, so 1 becomes "1". The
                        // server message is shown as a toast for success and failure alike.
                        view.bankcardUnbind(String.valueOf(httpResult.getCode()));
                        HToast.showToast(httpResult.getMsg());
                    }
                });
    }

    @Override
    public void bankcardBind(String card) {
        PostApi bankcardBind = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService service) {
                return service.bankcardBind(card);
            }
        };


        HttpCall.getInstance().call(((RxAppCompatActivity) view.getContext()), bankcardBind, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // The view gets "0" when the code is 1 and "1" for any other code, so
                        // these flags must be read in that order, not as the raw code.
                        if (httpResult.getCode()!=1)

                            view.bankcardBind("1");
                        else {
                            view.bankcardBind("0");

                        }

                    }
                });
    }
}
