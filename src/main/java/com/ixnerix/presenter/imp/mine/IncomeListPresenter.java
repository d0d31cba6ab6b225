/*
 * Supplies two lists to the view. getFirstData loads a separate leading list with no paging.
 * getData loads paged entries filtered by a money string, together with a total count. The
 * constructor registers with the view and calls the empty start(). Both requests run through
 * HttpCall on the view's activity and ignore replies whose code is not 1.
 */
package com.ixnerix.presenter.imp.mine;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.IncomeOrderBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.IncomListContract;

import java.util.List;

import rx.Observable;

public class IncomeListPresenter implements IncomListContract.Presenter {

    private final IncomListContract.View view;

    public IncomeListPresenter(IncomListContract.View view) {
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
    public void getData(final int pageIndex, final int pageSize,final String money) {
        // pageIndex, pageSize and money are final so the anonymous GetApi can capture them.
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                return service.getTopOther(pageIndex,pageSize,money);
            }
        };
        // The view must live in an RxAppCompatActivity, or this cast throws ClassCastException.
        HttpCall.getInstance().call(((RxAppCompatActivity) view.getContext()), getApi,
                HttpResult.class).subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
            @Override
            public void onNext(HttpResult httpResult) {
                if (1 == httpResult.getCode()){
                    // Paged data arrives as an object whose "list" holds the entries; its "count",
                    // read with getInteger, is null if absent.
                    JSONObject jsonObject = Utils.parseObjectToEntry(httpResult.getData(),JSONObject.class);
                    List<IncomeOrderBean> list = Utils.parseObjectToListEntry(jsonObject.get("list"),IncomeOrderBean.class);
                    view.setData(list,jsonObject.getInteger("count"));

                }
            }
        });
    }

    @Override
    public void getFirstData() {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                return service.getTopThree();
            }
        };
        HttpCall.getInstance().call(((RxAppCompatActivity) view.getContext()), getApi,
                HttpResult.class).subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
            @Override
            public void onNext(HttpResult httpResult) {
                if (1 == httpResult.getCode()){
                    // Here the data itself is the array, so it is parsed straight into
                    // IncomeOrderBean objects without an outer object.
                    List<IncomeOrderBean> list = Utils.parseObjectToListEntry(httpResult.getData(),IncomeOrderBean.class);
                    view.setFirstDdata(list);

                }
            }
        });
    }
}
