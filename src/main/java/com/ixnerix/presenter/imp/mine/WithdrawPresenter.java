/*
 * Drives a withdrawal screen against the server. It loads the default bank card, the card list,
 * whether a cash password is set, the user's profile and a verified-pay id, checks a cash password
 * and submits the withdrawal. Each request method wraps one HttpPostService or HttpGetService call
 * in an anonymous PostApi or GetApi, runs it through the HttpCall singleton bound to the view's
 * activity, and reacts in onNext. Code 1 counts as success and usually leads to parsing
 * result.getData() into a bean for the view. How failures are shown differs per method, as noted
 * at each handler. Requests are independent, and the view is the only shared state.
 */
package com.ixnerix.presenter.imp.mine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.BankCardBean;
import com.ixnerix.model.entity.mine.MineDataBean;
import com.ixnerix.model.entity.mine.VerifiedPayBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.api.PostApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.net.service.HttpPostService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.WithdrawContract;
import com.ixnerix.view.wighet.HToast;

import java.util.List;

import rx.Observable;

public class WithdrawPresenter implements WithdrawContract.Presenter {

    private final WithdrawContract.View view;

    public WithdrawPresenter(WithdrawContract.View view) {
        this.view = view;
        // Hands this presenter to the view before the empty start() runs.
        view.setPresenter(this);
        start();
    }

    @Override
    public void getDefault() {
        PostApi postApi = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService methods) {
                return methods.getDefault();
            }
        };
        // Requires the view's context to be an RxAppCompatActivity; any other context throws
        // ClassCastException here.
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(),postApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        if (1 == result.getCode()){
                            // Round-trips the data through Gson to a JSON string so fastjson can
                            // bind it to BankCardBean, whatever object type getData() holds.
                            String listStr = new Gson().toJson(result.getData());
                            BankCardBean bankCardBean = JSON.parseObject(listStr, BankCardBean.class);
                            // A null parse result, such as from a JSON null, leaves the view
                            // untouched and shows no toast.
                            if (bankCardBean != null)
                                view.setDefaultBankCard(bankCardBean);
                        }else {
                            HToast.showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getBankList() {
        PostApi postApi = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService methods) {
                return methods.getBankList();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(),postApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        if (1 == result.getCode()){
                            // Null data ends the handler with no view update and no toast, unlike
                            // a failing code, which toasts the message.
                            if (result.getData() == null) return;
                            String listStr = new Gson().toJson(result.getData());
                            // parseArray expects a JSON array; each element becomes one
                            // BankCardBean in the same order.
                            List<BankCardBean> list = JSON.parseArray(listStr, BankCardBean.class);
                            view.setBankList(list);
                        }else {
                            HToast.showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void isSetPassword() {
        PostApi postApi = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService methods) {
                return methods.isSetPassword();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(),postApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        if (1 == result.getCode()){
                            if (result.getData() == null) return;
                            JSONObject jsonObject = Utils.parseObjectToEntry(result.getData(), JSONObject.class);
                            if (jsonObject != null){
                                // fastjson's getIntValue gives 0 when status is absent, so only an
                                // explicit status of 1 reports "1"; 0, 2 or a missing key all
                                // report "0".
                                if (jsonObject.getIntValue("status")==1){
                                    view.isSetPassword("1");
                                }else {
                                    view.isSetPassword("0");
                                }
                            }
                        }else {
                            HToast.showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void passwordCheck(final String cashPassword) {
        PostApi postApi = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService methods) {
                return methods.passwordCheck(cashPassword);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(),postApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // The view gets the literal "1" on success and the server message
                        // otherwise, so it tells the outcomes apart by that string alone.
                        if (result.getCode() == 1){
                            view.passwordCheck("1");
                        }else {
                            view.passwordCheck(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void withdrawApply(final String bankCardId, final String cashprofit, final String cashPassword, final String captcha, final String desc) {
        PostApi postApi = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService methods) {
                // All five strings are passed in this order, unchecked and unchanged.
                return methods.withdrawApply(bankCardId, cashprofit, cashPassword, captcha, desc);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(),postApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // Forwards the server message for every code, success or failure; the view
                        // alone interprets it.
                        view.withdrawApply(result.getMsg());
                    }
                });
    }

    @Override
    public void getUserData() {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService methods) {
                return methods.getUserData();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(),getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(),"") {
                    @Override
                    public void onNext(HttpResult result) {
                        // A non-1 code is ignored here with no toast.
                        if (1 == result.getCode()){
                            JSONObject object = Utils.parseObjectToEntry(result.getData(), JSONObject.class);
                            // The profile sits under the key userinfo inside the data object, so
                            // it is parsed in two steps: first data to a JSONObject, then that
                            // entry to MineDataBean.
                            MineDataBean bean = Utils.parseObjectToEntry(object.get("userinfo"), MineDataBean.class);
                            view.setUserData(bean);
                        }
                    }
                });
    }

    @Override
    public void verifiedPay() {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService methods) {
                return methods.verifiedPay();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(),getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(),"") {
                    @Override
                    public void onNext(HttpResult result) {
                        if (1 == result.getCode()){
                            VerifiedPayBean verifiedPayBean = Utils.parseObjectToEntry(result.getData(), VerifiedPayBean.class);
                            // The id passes through Double and is truncated by longValue, so 12.0
                            // reaches the view as "12" and 12.7 also as "12".
                            view.verifiedPay(String.valueOf(Double.valueOf(verifiedPayBean.getId()).longValue()));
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
