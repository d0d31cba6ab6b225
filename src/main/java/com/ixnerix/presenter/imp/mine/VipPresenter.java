/*
 * Fetches VIP upgrade data for a target level and finds the user's own entry in the server's level
 * list, then hands each result to the contract view. Each request method builds an anonymous
 * GetApi whose getObservable picks one HttpGetService endpoint, and the HttpCall singleton runs it
 * bound to the view's activity. The HttpResult is handled in onNext. Only responses with code 1
 * reach the view; other codes are dropped with no message. The view, set once in the constructor,
 * is the only state.
 */
package com.ixnerix.presenter.imp.mine;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.VipBean;
import com.ixnerix.model.entity.mine.VipLevelBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.VipContract;

import java.util.List;

import rx.Observable;

public class VipPresenter implements VipContract.Presenter {

    /**
     * Receives every result and supplies the context that each request is bound to.
     */
    private final VipContract.View view;

    public VipPresenter(VipContract.View view) {
        this.view = view;
        // Registers with the view before start() runs, so the view already holds its presenter
        // when construction ends; start() is empty here.
        view.setPresenter(this);
        start();
    }

    @Override
    public void getData(final int upto_levelid) {
        // upto_levelid is final so this anonymous GetApi can capture it when HttpCall later asks
        // for the observable.
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService methods) {
                return methods.upgrade(upto_levelid);
            }
        };
        // The view's context must be an RxAppCompatActivity, or this cast throws
        // ClassCastException before any request is made.
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        if (1 == result.getCode()) {
                            VipBean bean = Utils.parseObjectToEntry(result.getData(), VipBean.class);
                            view.setData(bean);
                        }
                    }
                });
    }

    @Override
    public void userlevel(final int lv) {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService methods) {
                // The request carries no argument; lv is used only to filter the response.
                return methods.userlevel();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        if (1 == result.getCode()) {
                            List<VipLevelBean> list = Utils.parseObjectToListEntry(result.getData(), VipLevelBean.class);
                            // Forwards only the first entry whose id equals lv. With ids 1, 2, 3
                            // and lv 2 the view gets the second bean; with lv 5 the view is not
                            // called at all.
                            for (VipLevelBean bean : list) {
                                if (bean.getId() == lv) {
                                    view.setUserlevel(bean);
                                    break;
                                }
                            }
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
