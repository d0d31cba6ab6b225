/*
 * Loads paged income messages and paged system messages, and sends each list with its total count
 * to the matching MyMsgContract setter. Both methods have the same shape. A GetApi picks the
 * endpoint and HttpCall runs it against the view's activity. When the code is 1, the listener
 * reads "list" and "count" from the data object. Otherwise it shows the server message as a toast.
 */
package com.ixnerix.presenter.imp.mine;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.MyMsgBean;
import com.ixnerix.model.entity.mine.SystemMsgBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.MyMsgContract;
import com.ixnerix.view.wighet.HToast;

import java.util.List;

import rx.Observable;

public class MyMsgPresenter implements MyMsgContract.Presenter {

    private final MyMsgContract.View view;

    /**
     * The view receives the presenter before the empty start() runs.
     */
    public MyMsgPresenter(MyMsgContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void getData(int pageIndex, int pageSize) {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                // Page index comes before page size, the same order as getData's parameters.
                return service.getIncomeMsg(pageIndex, pageSize);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult s) {
                        if (1 == s.getCode()) {
                            JSONObject object = Utils.parseObjectToEntry(s.getData(), JSONObject.class);
                            // The list is passed on even when it is empty or null, so the view
                            // must handle both cases.
                            List<MyMsgBean> data = Utils.parseObjectToListEntry(object.get("list"), MyMsgBean.class);
                            // count is null when the key is absent, and it is passed on as is.
                            Integer count = object.getInteger("count");
                            view.setData(data, count);
                        } else {
                            // A failure shows only as a toast of the server message. The view
                            // itself is not told.
                            HToast.showToast(s.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getSysData(int pageIndex, int pageSize) {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                return service.getSysMsg(pageIndex, pageSize);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult s) {
                        if (1 == s.getCode()) {
                            JSONObject object = Utils.parseObjectToEntry(s.getData(), JSONObject.class);
                            // Same parsing as getData, except that the entries map to
                            // SystemMsgBean and go to setSysData.
                            List<SystemMsgBean> data = Utils.parseObjectToListEntry(object.get("list"), SystemMsgBean.class);
                            Integer count = object.getInteger("count");
                            view.setSysData(data, count);
                        } else {
                            HToast.showToast(s.getMsg());
                        }
                    }
                });
    }
}
