/*
 * Fetches one page of card detail records with a GET request and hands the list and the total
 * count to the view. The constructor registers the presenter with the view and calls the empty
 * start(). getData then runs the request through HttpCall, bound to the view's activity.
 */
package com.ixnerix.presenter.imp.mine;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.CardDetailBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.CardDetailContract;

import java.util.List;

import rx.Observable;

public class CardDetailPresenter implements CardDetailContract.Presenter {

    private final CardDetailContract.View view;

    public CardDetailPresenter(CardDetailContract.View view) {
        this.view = view;
        view.setPresenter(this);
        start();
    }

    @Override
    public void getData(final int pageIndex, final int pageSize) {
        GetApi getApi = new GetApi() {

            @Override
            public Observable getObservable(HttpGetService service) {
                return service.getMoeny2CardDetail(pageIndex,pageSize);
            }
        };
        // view.getContext() must be an RxAppCompatActivity, or this cast throws
        // ClassCastException.
        HttpCall.getInstance().call(((RxAppCompatActivity) view.getContext()), getApi,
                HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                // Only code 1 is handled. The "list" field becomes CardDetailBean objects, and
                // "count" is read with getInteger, which gives null when the key is absent.
                if (1 == httpResult.getCode()) {
                    JSONObject jsonObject = Utils.parseObjectToEntry(httpResult.getData(), JSONObject.class);
                    List<CardDetailBean> list = Utils.parseObjectToListEntry(jsonObject.get("list"), CardDetailBean.class);
                    view.setData(list,jsonObject.getInteger("count"));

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
