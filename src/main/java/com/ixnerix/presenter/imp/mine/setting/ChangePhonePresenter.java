/*
 * Handles a phone change in two steps that the caller runs in turn: sendCode asks the server to
 * send a code to a phone, and saveData submits the phone together with the code. Both build an
 * anonymous GetApi over HttpGetService and run it through the HttpCall singleton bound to the
 * view's activity. Code 1 calls the matching view callback, sendSuccess or success; any other code
 * toasts the server message. Only sendCode checks its input locally. The view is the only state.
 */
package com.ixnerix.presenter.imp.mine.setting;

import android.text.TextUtils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.presenter.contract.mine.setting.ChangPhoneContract;
import com.ixnerix.view.wighet.HToast;

import rx.Observable;

public class ChangePhonePresenter implements ChangPhoneContract.Presenter {

    private final ChangPhoneContract.View view;

    public ChangePhonePresenter(ChangPhoneContract.View view) {
        this.view = view;
        view.setPresenter(this);
        start();
    }

    @Override
    public void saveData(final String phone, final String code) {
        // phone and code are final so the anonymous GetApi can capture them; neither is checked
        // before sending.
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService methods) {
                return methods.changePhone(phone, code);
            }
        };
        // Requires the view's context to be an RxAppCompatActivity, or the cast throws
        // ClassCastException.
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(),getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(),"") {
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
    public void sendCode(final String phone) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one shows a toast and
        // returns without any request.
        if (TextUtils.isEmpty(phone)) {
            HToast.showToast("手机号不能为空");
            return;
        }
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService methods) {
                // The code is always requested with the fixed type value "register", whatever the
                // caller passes.
                return methods.sendMsg(phone, "register");
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(),getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(),"") {
                    @Override
                    public void onNext(HttpResult result) {
                        if (1 == result.getCode()){
                            view.sendSuccess();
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
