/*
 * Handles withdrawing money to a card and the data around it: the withdrawal itself, a paged
 * record list, the user's info and a verification code. Each method wraps one endpoint in an
 * anonymous GetApi, runs it through HttpCall with the view's activity and treats reply code 1 as
 * success. subData checks its amount and code locally before sending, while the other methods send
 * their arguments unchanged. The constructor registers with the view and then calls the empty
 * start.
 */
package com.ixnerix.presenter.imp.mine;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.RecordBean;
import com.ixnerix.model.entity.mine.MineDataBean;
import com.ixnerix.model.net.api.BaseApi;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.ToCardContract;
import com.ixnerix.view.wighet.HToast;

import java.util.List;

import rx.Observable;

public class ToCardPresenter implements ToCardContract.Presenter {

    private final ToCardContract.View view;

    public ToCardPresenter(ToCardContract.View view) {
        this.view = view;
        view.setPresenter(this);
        start();
    }

    @Override
    public void subData(String money, String note, String pwd) {
        // The amount is checked first and the code second, stopping at the first empty value; note
        // is not checked, so an empty or null note is passed on. Neither check looks at the
        // content, so "0" or "abc" as the amount still reaches the server.
        if (TextUtils.isEmpty(money)) {
            HToast.showToast("请输入提现金额");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            HToast.showToast("请输入验证码");
            return;
        }

        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpService) {
                // The service takes amount, code, note in that order, which differs from the order
                // of this method's parameters.
                return httpService.moneyToCard(money, pwd, note);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (1 == httpResult.getCode()) {
                            view.success();
                        } else {
                            HToast.showToast(httpResult.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getUserRecord(int pageNo, int pageSize) {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpService) {
                // pageNo and pageSize go to the server unchanged; this presenter applies no
                // bounds.
                return httpService.getUserRecord(pageNo, pageSize);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (1 == httpResult.getCode()) {
                            JSONObject object = Utils.parseObjectToEntry(httpResult.getData(), JSONObject.class);
                            if (null != object) {
                                // The reply data holds one page under data and the full count
                                // under total; for example a reply with 10 records and total 45
                                // gives the view a list of 10 and the number 45, and a missing
                                // total gives 0.
                                List<RecordBean> list = Utils.parseObjectToListEntry(object.get("data"), RecordBean.class);
                                int total = object.getIntValue("total");
                                view.setUserRecord(list, total);
                            }
                        }
                    }
                });
    }

    @Override
    public void getInfo() {


        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpService) {
                return httpService.getUserData();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (1 == httpResult.getCode()) {
                            JSONObject object = Utils.parseObjectToEntry(httpResult.getData(), JSONObject.class);
                            // The profile sits under the userinfo key of the reply data and is
                            // parsed into a MineDataBean for the view.
                            MineDataBean userData = Utils.parseObjectToEntry(object.get("userinfo"), MineDataBean.class);
                            view.setInfo(userData);
                        }
                    }
                });
    }

    @Override
    public void sendCode(String phone) {
        BaseApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpService) {
                return httpService.sendMsg(phone, "binding");
            }
        };
        // As in PayVerificationCodePresenter.sendCode, this request is marked as not needing a
        // session.
        getApi.setNeedSession(false);
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // On success the view is told the result before the toast appears; on
                        // failure the order is reversed, the toast first and then false.
                        if (1 == httpResult.getCode()) {
                            view.sendCode(true);
                            HToast.showToast("发送成功");

                        } else {
                            HToast.showToast(httpResult.getMsg());
                            view.sendCode(false);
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
