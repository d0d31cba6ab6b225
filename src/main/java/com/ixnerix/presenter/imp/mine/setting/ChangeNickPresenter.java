/*
 * Saves a new nickname by passing the value given to saveData to HttpGetService.changeNickName.
 * The HttpCall singleton runs it bound to the view's activity. Code 1 calls view.success(); any
 * other code shows the server message as a toast. The view set in the constructor is the only
 * state.
 */
package com.ixnerix.presenter.imp.mine.setting;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.presenter.contract.mine.setting.ChangNickContract;
import com.ixnerix.view.wighet.HToast;

import rx.Observable;

public class ChangeNickPresenter implements ChangNickContract.Presenter {

    private final ChangNickContract.View view;

    public ChangeNickPresenter(ChangNickContract.View view) {
        this.view = view;
        view.setPresenter(this);
        start();
    }

    @Override
    public void saveData(final String name) {
        // name goes to the server unchecked; being final lets this anonymous GetApi capture it.
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService methods) {
                return methods.changeNickName(name);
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
