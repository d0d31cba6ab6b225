/*
 * Changes the password by sending the old and new values to HttpGetService.changePwd through the
 * HttpCall singleton bound to the view's activity. Code 1 calls view.success(); any other code
 * toasts the server message. The view set in the constructor is the only state, and no checks run
 * before the request.
 */
package com.ixnerix.presenter.imp.mine.setting;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.presenter.contract.mine.setting.ChangPwdContract;
import com.ixnerix.view.wighet.HToast;

import rx.Observable;

public class ChangePwdPresenter implements ChangPwdContract.Presenter {

    private final ChangPwdContract.View view;

    public ChangePwdPresenter(ChangPwdContract.View view) {
        this.view = view;
        view.setPresenter(this);
        start();
    }

    @Override
    public void saveData(final String oldpwd, final String newpwd) {
        // Both passwords are final so the anonymous GetApi can capture them; they are sent in the
        // order old, then new.
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService methods) {
                return methods.changePwd(oldpwd, newpwd);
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
