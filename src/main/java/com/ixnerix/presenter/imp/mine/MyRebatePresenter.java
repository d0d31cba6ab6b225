/*
 * Loads the paged rebate log and the latest rebate entry, and hands each parsed bean to its own
 * MyRebateContract setter. Both requests use the no-argument BaseHttpListener and ignore any code
 * other than 1 without a message. The two calls share nothing but the view, so either may be made
 * first.
 */
package com.ixnerix.presenter.imp.mine;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.MyRebateBean;
import com.ixnerix.model.entity.mine.SharingIndexBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.MyRebateContract;

import rx.Observable;

public class MyRebatePresenter implements MyRebateContract.Presenter {

    private final MyRebateContract.View view;

    /**
     * Gives the view its presenter, then runs start(), which is empty.
     */
    public MyRebatePresenter(MyRebateContract.View view) {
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
                // Page index and size are passed through unchanged, with no range check here.
                return service.userrebatelog(pageIndex, pageSize);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult s) {
                        MyRebateBean data = null;
                        if (1 == s.getCode()) {
                            // The whole data object maps onto MyRebateBean without unwrapping a
                            // key.
                            data = Utils.parseObjectToEntry(s.getData(), MyRebateBean.class);
                            view.setData(data);
                        }
                    }
                });
    }

    @Override
    public void getLastrebateData() {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                return service.lastrebatelog();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult s) {
                        SharingIndexBean mSharingIndexBean = null;
                        if (1 == s.getCode()) {
                            // The latest entry is parsed into SharingIndexBean, a different type
                            // from the paged log, and sent to setLastrebateData.
                            mSharingIndexBean = Utils.parseObjectToEntry(s.getData(), SharingIndexBean.class);
                            view.setLastrebateData(mSharingIndexBean);
                        }
                    }
                });
    }
}
