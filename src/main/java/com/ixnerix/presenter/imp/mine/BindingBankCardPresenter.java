/*
 * Drives the bank-card binding steps: checking whether a cash password is set, verifying that
 * password, sending a code to a phone number, checking the captcha and binding the card. Each step
 * issues one request through HttpCall tied to the view's activity. It reports back through a
 * matching view method, mostly as a string flag. The presenter keeps no state between calls and
 * itself imposes no order on the steps.
 */
package com.ixnerix.presenter.imp.mine;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.net.api.BaseApi;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.api.PostApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.net.service.HttpPostService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.BindingBankCardContract;
import com.ixnerix.view.wighet.HToast;

import rx.Observable;

public class BindingBankCardPresenter implements BindingBankCardContract.Presenter {
    private BindingBankCardContract.View view;

    /**
     * Only stores the view. Unlike the other presenters here, it neither calls
     * view.setPresenter(this) nor start(), so whoever creates it must wire it to the view if that
     * is needed.
     */
    public BindingBankCardPresenter(BindingBankCardContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void isSetPassword() {
        PostApi isSetPassword = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService service) {
                return service.isSetPassword();
            }
        };
        // Every request here casts view.getContext() to RxAppCompatActivity, so the view must be
        // hosted in one or the cast throws ClassCastException.
        HttpCall.getInstance().call(((RxAppCompatActivity) view.getContext()), isSetPassword, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {

                        if (httpResult.getCode() == 1) {
                            if (httpResult.getData() != null) {
                                JSONObject jsonobject = Utils.parseObjectToEntry(httpResult.getData(), JSONObject.class);
                                if (jsonobject != null) {
                                    // getIntValue yields 0 for a missing status, so only an
                                    // explicit status of 1 reports "1"; a status of 2, or no
                                    // status at all, reports "0". Null data or a null conversion
                                    // result reports nothing.
                                    int status = jsonobject.getIntValue("status");
                                    if (status == 1) {
                                        view.isSetPassword("1");
                                    } else {
                                        view.isSetPassword("0");
                                    }
                                }
                            }
                        } else {
                            HToast.showToast(httpResult.getMsg());
                        }
                    }
                });
    }


    @Override
    public void passwordCheck(final String cashPassword) {
        PostApi passwordCheck = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService service) {
                return service.passwordCheck(cashPassword);
            }
        };
        HttpCall.getInstance().call(((RxAppCompatActivity) view.getContext()), passwordCheck, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // On success the view gets "1"; on failure it gets the server message
                        // itself, so the view must tell the literal "1" apart from message text.
                        if (httpResult.getCode() == 1) {
                            view.passwordCheck("1");
                        } else {
                            view.passwordCheck(httpResult.getMsg());
                        }

                    }
                });
    }

    @Override
    public void bankcardBind(String card) {
        PostApi bankcardBind = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService service) {
                return service.bankcardBind(card);
            }
        };


        HttpCall.getInstance().call(((RxAppCompatActivity) view.getContext()), bankcardBind, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // Code 1 sends "0" to the view and any other code sends "1", the same
                        // mapping used by the bank card list presenter.
                        if (httpResult.getCode()!=1)

                            view.bankcardBind("1");
                        else {
                            view.bankcardBind("0");

                        }

                    }
                });
    }


    @Override
    public void sendCode(String phone) {
        BaseApi sendCodeApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                return service.sendMsg(phone, "binding");
            }
        };
        // The code request is marked as not needing a session, and the purpose string "binding" is
        // sent with the phone number.
        sendCodeApi.setNeedSession(false);
        HttpCall.getInstance().call(((RxAppCompatActivity) view.getContext()), sendCodeApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // Success shows a fixed confirmation toast and passes true; failure shows
                        // the server message and passes false, so the view hears back in both
                        // cases.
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
    public void captchaCheck(final String captcha) {
        PostApi captchaCheck = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService service) {
                return service.captchaCheck(captcha);
            }
        };


        HttpCall.getInstance().call(((RxAppCompatActivity) view.getContext()), captchaCheck, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {

                        // A failed check passes the server message. A passed check passes
                        // String.valueOf(1), that is "1", the same success flag that passwordCheck
                        // uses.
                        if (httpResult.getCode() != 1)

                            view.captchaCheck(httpResult.getMsg());
                        else {
                            view.captchaCheck(String.valueOf(httpResult.getCode()));

                        }


                    }
                });
    }
}
