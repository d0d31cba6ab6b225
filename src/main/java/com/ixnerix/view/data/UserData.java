/*
 * Keeps the signed-in user's token, login details and profile-page data in one static instance,
 * backed by preferences through LogInfoPreferUtils. getTokenInfo and getLogInfo fall back to
 * stored values when the in-memory field is empty. setTokenInfo writes to both memory and storage.
 * getUserLogin sends the login details and, when the server accepts them, stores the login, the
 * token and two preference flags before emitting true. updateUserData parses a response object and
 * replaces the token when that response reports code 200 with data.
 */
package com.ixnerix.view.data;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.LogInfo;
import com.ixnerix.model.entity.TokenInfo;
import com.ixnerix.model.entity.mine.MineBean;
import com.ixnerix.model.net.api.BaseApi;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseSubscriber;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.sharepref.LogInfoPreferUtils;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.model.util.DialogUtil;
import com.ixnerix.model.util.Utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 用户数据缓存
 */
public class UserData {
    public static volatile UserData instance;
    /**
     * token信息，数据缓存，如果有必要，从SHP读取
     */
    private TokenInfo tokenInfo;
    /**
     * 登录信息，数据缓存，如果有必要，从SHP读取
     */
    private LogInfo logInfo;
    /**
     * 用户信息是否已经更新
     */
    private boolean isUserUpdate = false;
    /**
     * 我的页面的信息
     */
    private MineBean mineBean = new MineBean();

    /**
     * Created lazily on the first call.
     */
    public static UserData getInstance() {
        if (instance == null) {
            instance = new UserData();
        }
        return instance;
    }

    /**
     * 获取token信息
     */
    public TokenInfo getTokenInfo() {
        // What is read here is not kept in the field, so each call made while the field is empty
        // goes back to preferences.
        return null == tokenInfo ? LogInfoPreferUtils.getToken() : tokenInfo;
    }

    /**
     * 保存token信息
     */
    public void setTokenInfo(TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
        // Passing null, as clearUserData does, also hands null to saveToken.
        LogInfoPreferUtils.saveToken(tokenInfo);
    }

    /**
     * 获取用户的token
     */
    public String getTokenId() {
        // Tries the in-memory token first and then the stored one. A missing token or a missing
        // user yields an empty string.
        if (tokenInfo == null) {
            return getTokenInfo() == null || getTokenInfo() == null || getTokenInfo().getUser() == null ? "" : getTokenInfo().getUser().getToken();
        } else {
            return tokenInfo.getUser() == null ? "" : tokenInfo.getUser().getToken();
        }
    }

    /**
     * 获取登录信息
     */
    public LogInfo getLogInfo() {
        if (null == logInfo) {
            // Unlike getTokenInfo, this keeps the stored login in the field after the first read.
            logInfo = LogInfoPreferUtils.getLoginfo();
        }
        return logInfo;
    }

    /**
     * 加载用户的登录信息
     */
    public void loadUserPrefernce() {
        LogInfo info = LogInfoPreferUtils.getLoginfo();
        if (null != info) {
            // When no login is stored, the current field is left as it is rather than cleared.
            setLogInfo(info);
        }
    }

    /**
     * 更新用户登录信息数据缓存
     */
    public void setLogInfo(LogInfo logInfo) {
        this.logInfo = logInfo;
    }

    /**
     * 清除用户所有信息
     */
    public void clearUserData() {
        // Both fields are cleared in memory, but only the token is also passed to storage, so a
        // later getLogInfo may reload a stored login.
        setLogInfo(null);
        setTokenInfo(null);
    }

    /**
     * 获取用户登录信息
     */
    public Observable<Boolean> getUserLogin(final RxAppCompatActivity context, final LogInfo logInfo, final boolean showPrompt) {
        BaseApi getapi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                // The registration id is joined with an empty string, so a null id is sent as the
                // text null.
                return httpGetService.loginLogin(logInfo.getAccount(), logInfo.getPassword(), JPushInterface.getRegistrationID(context) + "");
            }
        };
        getapi.setNeedSession(false);
        return HttpCall.getInstance().call(context, getapi, HttpResult.class)
                .flatMap(new Func1<HttpResult, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(HttpResult result) {
                        // Here success means code 1 with data present. The login is then saved,
                        // autoLogin is turned on and the token is parsed from the data.
                        if (result.getCode() == 1 && result.getData() != null) {
                            UserData.getInstance().setLogInfo(logInfo);
                            LogInfoPreferUtils.saveLoginfo(logInfo);
                            SPUtils.put("autoLogin", true);
                            isUserUpdate = false;
                            TokenInfo tokenInfo = Utils.parseObjectToEntry(result.getData(), TokenInfo.class);
                            // An is_first value of 1 stores SHOWDIALOG as 1; any other value
                            // stores 0.
                            if (tokenInfo.getUser().getIs_first() == 1) {
                                //显示登录弹框
                                SPUtils.put("SHOWDIALOG", "1");

                            } else {
                                SPUtils.put("SHOWDIALOG", "0");
                            }
                            UserData.getInstance().setTokenInfo(tokenInfo);
                            return Observable.just(true);
                        } else if (result.getCode() != 200) {//状态码出错，弹出相关提示
                            // The prompt appears only when showPrompt is set and the code is not
                            // 200. It uses the server message, or a generic failure text when that
                            // message is empty.
                            if (showPrompt) {
                                DialogUtil.loginPrompt(context, TextUtils.isEmpty(result.getMsg()) ? "登录失败，请稍候再试" : result.getMsg());
                            }
                        }
                        // Every result that is not code 1 with data ends here, so the observable
                        // emits false.
                        return Observable.just(false);
                    }
                });
    }

    /**
     * 更新用户的所有数据
     */
    public void updateUserData(Object data) {
        // Observable.just takes an already-built value, so the parse runs on the calling thread.
        // subscribeOn only moves the emission, and onNext runs on the main thread.
        Observable.just(Utils.parseObjectToEntry(data, HttpResult.class)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // Here success is code 200, not the code 1 that getUserLogin checks for.
                        if (result.getCode() == 200 && result.getData() != null) {
                            TokenInfo tokenInfo = Utils.parseObjectToEntry(result.getData(), TokenInfo.class);
                            setTokenInfo(tokenInfo);
                        } else {//请求出错，不用弹出错误对话框
                            // A failed update only sets isUserUpdate. A successful getUserLogin
                            // resets it to false.
                            if (!isUserUpdate) {
                                isUserUpdate = true;
                            }
                        }
                    }
                });
    }

    public MineBean getMineBean() {
        return mineBean;
    }

    public void setMineBean(MineBean mineBean) {
        this.mineBean = mineBean;
    }
}
