/*
 * Sends a verification code to a phone and checks an entered captcha, passing each result to its
 * view. Both requests take the same path: an anonymous GetApi or PostApi picks the service
 * endpoint, HttpCall runs it against the view's activity, and a BaseHttpListener maps the reply
 * code, where 1 means success. The constructor registers with the view and then calls start, which
 * does nothing.
 */
package com.ixnerix.presenter.imp.mine;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.net.api.BaseApi;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.api.PostApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.net.service.HttpPostService;
import com.ixnerix.presenter.contract.mine.PayVerificationCodeContract;
import com.ixnerix.view.wighet.HToast;

import rx.Observable;

public class PayVerificationCodePresenter implements PayVerificationCodeContract.Presenter {

    private final PayVerificationCodeContract.View view;

    public PayVerificationCodePresenter(PayVerificationCodeContract.View view) {
        this.view = view;
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void sendCode(String phone) {
        BaseApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpService) {
                return httpService.sendMsg(phone, "binding");
            }
        };
        // The captcha check does not call setNeedSession, so only this request changes that
        // setting.
        getApi.setNeedSession(false);
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // On success a toast is shown and the view gets true; for any other code
                        // the server message is toasted and the view gets false.
                        if (1 == httpResult.getCode()) {
                            HToast.showToast("发送成功");
                            view.sendCode(true);
                        } else {
                            HToast.showToast(httpResult.getMsg());
                            view.sendCode(false);
                        }
                    }
                });
    }

    @Override
    public void captchaCheck(String captcha) {
        PostApi postApi = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService httpService) {
                return httpService.captchaCheck(captcha);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), postApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // The view gets one string: the server message on failure, or "1" on
                        // success, the same convention as the cash password request.
                        if (httpResult.getCode() != 1) {
                            view.captchaCheck(httpResult.getMsg());
                        }else {
                            view.captchaCheck(String.valueOf(httpResult.getCode()));
                        }
                    }
                });
    }

    @Override
    public void finish() {
    }
}
