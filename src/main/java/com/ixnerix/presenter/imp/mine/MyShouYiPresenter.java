/*
 * Requests one page of bill records of a given type and hands the parsed ShouYiBean to the
 * MyShouYiContract view. Codes other than 1 are dropped without a message.
 */
package com.ixnerix.presenter.imp.mine;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.ShouYiBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.MyShouYiContract;

import rx.Observable;

public class MyShouYiPresenter implements MyShouYiContract.Presenter {

    private final MyShouYiContract.View view;

    /**
     * Registers with the view before calling the empty start().
     */
    public MyShouYiPresenter(MyShouYiContract.View view) {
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
    public void getData(String type, int pageIndex, int pageSize) {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                // Type, page index and page size are passed straight to the bill endpoint in that
                // order.
                return service.bill(type, pageIndex, pageSize);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult s) {
                        ShouYiBean bean = null;
                        if (1 == s.getCode()) {
                            // The entire data object is mapped onto ShouYiBean and sent to
                            // setData.
                            bean = Utils.parseObjectToEntry(s.getData(), ShouYiBean.class);
                            view.setData(bean);
                        }
                    }
                });
    }
}
