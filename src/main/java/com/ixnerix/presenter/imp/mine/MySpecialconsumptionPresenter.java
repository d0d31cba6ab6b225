/*
 * Fetches one page of the user's special consumption log and passes the parsed
 * MySpecialconsumptionBean to the view. Any code other than 1 leaves the view unchanged and shows
 * no message.
 */
package com.ixnerix.presenter.imp.mine;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.MySpecialconsumptionBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.MySpecialconsumptionContract;

import rx.Observable;

public class MySpecialconsumptionPresenter implements MySpecialconsumptionContract.Presenter {

    private final MySpecialconsumptionContract.View view;

    /**
     * The view gets this presenter before the empty start() runs.
     */
    public MySpecialconsumptionPresenter(MySpecialconsumptionContract.View view) {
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
                // Paging values are forwarded as given, with no range check here.
                return service.userspecialconsumptionlog(pageIndex, pageSize);
            }
        };
        // The view's context is cast to RxAppCompatActivity, so it must be one or the cast throws
        // ClassCastException.
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult s) {
                        MySpecialconsumptionBean data = null;
                        if (1 == s.getCode()) {
                            // The whole data object maps onto MySpecialconsumptionBean without
                            // unwrapping a key.
                            data = Utils.parseObjectToEntry(s.getData(), MySpecialconsumptionBean.class);
                            view.setData(data);
                        }
                    }
                });
    }
}
