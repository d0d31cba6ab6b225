/*
 * Loads the user's profile summary and the income for a given source, and passes each to the
 * MyIncomeContract view. Both calls go through the HttpCall singleton with the view's activity and
 * a listener built from the view's context. Both leave the view untouched, with no message, when
 * the code is not 1. The two requests share no state, so callers may make them in either order.
 */
package com.ixnerix.presenter.imp.mine;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.IncomeBean;
import com.ixnerix.model.entity.mine.MineDataBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.MyIncomeContract;

import rx.Observable;

public class MyIncomePresenter implements MyIncomeContract.Presenter {

    private final MyIncomeContract.View view;

    /**
     * Registers with the view before the empty start() runs.
     */
    public MyIncomePresenter(MyIncomeContract.View view) {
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
    public void getUserData() {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                return service.getUserData();
            }
        };
        // Because the context is cast, the view must live in an RxAppCompatActivity.
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult s) {
                        MineDataBean data = null;
                        if (1 == s.getCode()) {
                            // Profile fields are nested under "userinfo", so the data is read as a
                            // JSONObject first and only that entry is mapped to MineDataBean.
                            JSONObject object = Utils.parseObjectToEntry(s.getData(), JSONObject.class);
                            data = Utils.parseObjectToEntry(object.get("userinfo"), MineDataBean.class);
                            view.setUserData(data);
                        }
                    }
                });
    }

    @Override
    public void getData(String source) {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                // The source string is passed to the service as given, with no check here.
                return service.getTypeIncome(source);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult s) {
                        IncomeBean data = null;
                        if (1 == s.getCode()) {
                            // Unlike getUserData, the income data object maps directly onto
                            // IncomeBean without unwrapping a key.
                            data = Utils.parseObjectToEntry(s.getData(), IncomeBean.class);
                            view.setData(data);
                        }
                    }
                });
    }
}
