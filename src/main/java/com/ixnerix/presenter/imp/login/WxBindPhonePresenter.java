/*
 * Completes a WeChat sign-in by tying the WeChat user id to a phone number. sendCode requests an
 * SMS code tagged "binding". wxcheckmobile sends the user id, phone, code and JPush device ID to
 * authWechatCheckMobile, stores the returned TokenInfo and tells the view whether the phone is
 * already registered. bindPhone posts the user id, phone, password and invite code to
 * authWechatLogin, and on success stores the TokenInfo, turns on autoLogin and calls bindSuccess.
 * Every request is flagged with setNeedSession(false) and run through HttpCall, and a result code
 * of 1 is the only success case.
 */
package com.ixnerix.presenter.imp.login;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.TokenInfo;
import com.ixnerix.model.net.api.BaseApi;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.api.PostApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.net.service.HttpPostService;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.login.WxbindPhoneContract;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.HToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class WxBindPhonePresenter implements WxbindPhoneContract.Presenter {
    private final WxbindPhoneContract.View view;

    public WxBindPhonePresenter(WxbindPhoneContract.View view) {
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
    public void bindPhone(final String phone, final String password, final String userid, final String invite_code) {

        if (TextUtils.isEmpty(userid)) {
            HToast.showToast("出错了，请重新登录");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            HToast.showToast("手机号不能为空");
            return;
        }

        if (phone.length() != 11) {
            HToast.showToast("请输入11位手机号");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            HToast.showToast("密码不能为空");
            return;
        }

        BaseApi baseApi = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService httpPostService) {
                // The map is built inside getObservable, so it is filled, and the registration ID
                // is read, only when HttpCall asks for the observable rather than when bindPhone
                // starts.
                Map map = new HashMap<>();
                map.put("user_id", userid);
                map.put("mobile", phone);
                map.put("password", password);
                map.put("invite_code", invite_code);
                map.put("devid", JPushInterface.getRegistrationID(view.getContext()) + "");
                return httpPostService.authWechatLogin(map);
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
                            TokenInfo tokenInfo = Utils.parseObjectToEntry(result.getData(), TokenInfo.class);
                            // A data payload that converts to null is reported as a login failure,
                            // and nothing is stored or saved.
                            if (tokenInfo == null) {
                                HToast.showToast("登录失败，请用账号密码登录");
                                return;
                            }
                            // The token is stored before autoLogin is set and before bindSuccess
                            // is called, so the view's callback runs with UserData already holding
                            // the new token.
                            UserData.getInstance().setTokenInfo(tokenInfo);
                            SPUtils.put("autoLogin", true);
                            view.bindSuccess();
                        } else {
                            HToast.showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void wxcheckmobile(final String phone, final String code, final String userid) {

        BaseApi baseApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.authWechatCheckMobile(userid, phone, code,
                        JPushInterface.getRegistrationID(view.getContext()) + "");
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
                            TokenInfo tokenInfo = Utils.parseObjectToEntry(result.getData(), TokenInfo.class);
                            // The converted token is handed to UserData whatever its value.
                            // isRegister is called only when the token is non-null, and
                            // sendCode(true) is called in both cases.
                            UserData.getInstance().setTokenInfo(tokenInfo);
                            if (tokenInfo != null) {
                                view.isRegister(tokenInfo.getIs_register());
                            }
                            view.sendCode(true);
                        } else {
                            view.sendCode(false);
                            HToast.showToast(result.getMsg());
                        }
                    }
                });

    }

    @Override
    public void sendCode(String phone) {
        // Only an empty phone is rejected here. There is no 11-character check, so a shorter
        // number still reaches the server, tagged with the purpose string "binding".
        if (TextUtils.isEmpty(phone)) {
            HToast.showToast("手机号不能为空");
            return;
        }
        BaseApi baseApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.sendMsg(phone, "binding");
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
                            view.sendCode(true);
                            HToast.showToast("发送成功");
                        } else {
                            view.sendCode(false);
                            HToast.showToast(result.getMsg());
                        }
                    }
                });
    }
}
