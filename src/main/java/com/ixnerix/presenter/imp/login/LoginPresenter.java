/*
 * Logs a user in either with an account and password or with a WeChat openid and access token.
 * Password login is delegated to UserData.getUserLogin, which emits a Boolean, and only true
 * reaches view.onSuccess. WeChat login posts to authWechat together with the device's JPush
 * registration ID, then branches on the server's success flag. A flag of 1 passes the user id and
 * invite code to view.regSuccess. Any other value builds a TokenInfo, stores it in UserData, saves
 * the autoLogin and SHOWDIALOG preferences and calls view.wxLoginSuccess.
 */
package com.ixnerix.presenter.imp.login;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.LogInfo;
import com.ixnerix.model.entity.TokenInfo;
import com.ixnerix.model.entity.mine.WXLoginBean;
import com.ixnerix.model.net.api.BaseApi;
import com.ixnerix.model.net.api.PostApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpPostService;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.login.LoginContract;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.HToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class LoginPresenter implements LoginContract.Presenter {
    private final LoginContract.View view;

    public LoginPresenter(LoginContract.View view) {
        this.view = view;
        view.setPresenter(this);

        // Calls start() right after registering with the view; start has an empty body here.
        start();
    }

    @Override
    public void login(String account, String password) {
        if (TextUtils.isEmpty(account)) {
            HToast.showToast("请填写手机号");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            HToast.showToast("请填写密码");
            return;
        }

        // The password route checks only that both fields are non-empty; unlike registration, the
        // account length is not checked.
        LogInfo logInfo = new LogInfo(account, password);
        String message = "正在登录";
        // The true argument is passed on to UserData, and the "正在登录" message is passed to
        // BaseHttpListener. A false result produces no view callback, so the screen stays as it
        // is.
        Observable<Boolean> observable = UserData.getInstance().getUserLogin((RxAppCompatActivity) view.getContext(), logInfo, true);
        observable.subscribe(new BaseHttpListener<Boolean>(view.getContext(), message) {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    view.onSuccess();
                }
            }
        });
    }

    @Override
    public void wxLogin(String openid, String access_token) {
        final Map params = new HashMap<>();
        params.put("openid", openid);
        params.put("access_token", access_token);
        // Appending "" makes the registration ID a String, so a null ID would be sent as the text
        // "null".
        params.put("devid", JPushInterface.getRegistrationID(view.getContext()) + "");

        BaseApi baseApi = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService httpPostService) {
                return httpPostService.authWechat(params);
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
                        if (result.getCode() == 1) {
                            WXLoginBean tokenInfo = Utils.parseObjectToEntry(result.getData(), WXLoginBean.class);
                            // If the data payload converts to null, the user sees the same toast
                            // as for a non-1 result code, asking them to log in with account and
                            // password instead.
                            if (tokenInfo == null) {
                                HToast.showToast("登录失败，请用账号密码登录");
                                return;
                            }
                            if(tokenInfo.getSuccess()==1){
                                view.regSuccess(tokenInfo.getUser().getId(),tokenInfo.getUser().getInvite_code());
                            }else {
                                SPUtils.put("autoLogin", true);
                                // Each WXLoginBean part is converted separately into TokenInfo's
                                // nested UserBean, O2oBean and GroupsBean types before the
                                // combined token is stored in UserData.
                                TokenInfo tokenInfo1=new TokenInfo();
                                tokenInfo1.setUser(Utils.parseObjectToEntry(tokenInfo.getUser(), TokenInfo.UserBean.class));
                                tokenInfo1.setO2o(Utils.parseObjectToEntry(tokenInfo.getO2o(),TokenInfo.O2oBean.class));
                                tokenInfo1.setGroups(Utils.parseObjectToEntry(tokenInfo.getGroups(),TokenInfo.GroupsBean.class));
                                UserData.getInstance().setTokenInfo(tokenInfo1);
                                // SHOWDIALOG is saved as the string "1" only when is_first equals
                                // 1; any other value, such as 0 or 2, saves "0".
                                if (tokenInfo1.getUser().getIs_first() == 1) {
                                    SPUtils.put("SHOWDIALOG", "1");
                                } else {
                                    SPUtils.put("SHOWDIALOG", "0");
                                }
                                view.wxLoginSuccess();
                            }

                        } else {
                            HToast.showToast("登录失败，请用账号密码登录");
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
