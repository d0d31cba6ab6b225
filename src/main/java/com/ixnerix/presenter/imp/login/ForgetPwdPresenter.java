/*
 * Validates password-reset input on the client, then sends two GET requests through HttpCall: one
 * asks the server to text a verification code, the other submits phone, code and new password.
 * Each request is wrapped in an anonymous GetApi whose getObservable picks the HttpGetService
 * endpoint. The reply is handled in a BaseHttpListener, where a result code of 1 counts as success
 * and any other code shows the server's message. Outcomes reach the screen only through the View
 * callbacks resertSuccess and sendCode.
 */
package com.ixnerix.presenter.imp.login;

import android.text.TextUtils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.net.api.BaseApi;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.presenter.contract.login.ForgetPwdContract;
import com.ixnerix.view.wighet.HToast;

import rx.Observable;

public class ForgetPwdPresenter implements ForgetPwdContract.Presenter {

    private final ForgetPwdContract.View view;

    /**
     * Registers itself with the view during construction, so the view can call back into this
     * presenter as soon as it exists.
     */
    public ForgetPwdPresenter(ForgetPwdContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void resertPwd(final String phone, final String code, final String pwd) {
        if (TextUtils.isEmpty(phone)) {
            HToast.showToast("手机号不能为空");
            return;
        }

        if (phone.length() != 11) {
            HToast.showToast("请输入11位手机号");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            HToast.showToast("验证码不能为空");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            HToast.showToast("密码不能为空");
            return;
        }

        BaseApi baseApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.resetPwd(phone, code, pwd);
            }
        };
        baseApi.setNeedSession(false);
        // The view's context must be an RxAppCompatActivity, or this cast throws
        // ClassCastException before any request is made.
        HttpCall.getInstance()
                .call((RxAppCompatActivity) view.getContext(),
                        baseApi,
                        HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult result) {

                        if (1 == result.getCode()) {
                            HToast.showToast("操作成功");
                            view.resertSuccess();
                        } else {
                            HToast.showToast(result.getMsg());
                        }
                    }
                });

    }

    @Override
    public void sendCode(String phone) {
        BaseApi baseApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.sendMsg(phone, "resetpwd");
            }
        };
        baseApi.setNeedSession(false);
        HttpCall.getInstance()
                .call((RxAppCompatActivity) view.getContext(),
                        baseApi,
                        HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult result) {

                        if (1 == result.getCode()) {
                            HToast.showToast("发送成功");
                            view.sendCode(true);
                        } else {
                            HToast.showToast(result.getMsg());
                            view.sendCode(false);
                        }
                    }
                });
    }
}
