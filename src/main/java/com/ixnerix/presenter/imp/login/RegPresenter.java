/*
 * Registers a new account in two steps. sendCode asks the server, via a GET, for an SMS code
 * tagged "register". regUser validates the form and posts mobile, code, password, invite code and
 * the JPush device ID to loginRegister. Both requests run through HttpCall with an anonymous Api
 * subclass choosing the service method. Each reply is judged by its result code, where 1 means
 * success and any other code shows the server message as a toast.
 */
package com.ixnerix.presenter.imp.login;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.net.api.BaseApi;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.api.PostApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.net.service.HttpPostService;
import com.ixnerix.presenter.contract.login.RegContract;
import com.ixnerix.view.wighet.HToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class RegPresenter implements RegContract.Presenter {
    private final RegContract.View view;

    public RegPresenter(RegContract.View view) {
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
    public void regUser(String phone, String code, String password,String invite_code) {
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

        if (TextUtils.isEmpty(password)) {
            HToast.showToast("密码不能为空");
            return;
        }

        // The map is filled once here and captured by the anonymous PostApi, so its values are
        // fixed at the moment regUser is called.
        final Map params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("password", password);
        params.put("invite_code", invite_code);
        // Appending "" turns a null registration ID into the text "null".
        params.put("devid", JPushInterface.getRegistrationID(view.getContext()) + "");

        BaseApi baseApi = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService httpPostService) {
                return httpPostService.loginRegister(params);
            }
        };
        baseApi.setNeedSession(false);
        // HttpCall needs the view's context as an RxAppCompatActivity; any other context type
        // makes this cast throw.
        HttpCall.getInstance()
                .call((RxAppCompatActivity) view.getContext(),
                        baseApi,
                        HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult result) {

                        if (1 == result.getCode()) {
                            HToast.showToast("注册成功");
                            view.regSuccess();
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
                return httpGetService.sendMsg(phone, "register");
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

                        // The view is told true for result code 1 and false for any other code,
                        // and the server's message is shown as a toast on failure.
                        if (1 == result.getCode()) {
                            view.sendCode(true);
                            HToast.showToast("发送成功");
                        } else {
                            HToast.showToast(result.getMsg());
                            view.sendCode(false);
                        }
                    }
                });
    }
}
