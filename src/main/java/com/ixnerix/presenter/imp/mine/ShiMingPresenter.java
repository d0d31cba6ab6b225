/*
 * Drives an identity check for the user and the requests around it, each reporting to its view.
 * Every method wraps one endpoint in an anonymous GetApi, runs it through the shared HttpCall
 * instance against the view's activity, and treats reply code 1 as success, mostly toasting the
 * server message otherwise. getToken validates the name and ID number locally first, submitData
 * and checkFail carry a bizId supplied by the caller, and getData also stores the loaded profile
 * in the UserData singleton so later readers see it. The constructor registers with the view and
 * calls the empty start.
 */
package com.ixnerix.presenter.imp.mine;

import android.text.TextUtils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.GetTokenBean;
import com.ixnerix.model.entity.mine.MineBean;
import com.ixnerix.model.entity.mine.NewLogsBean;
import com.ixnerix.model.entity.mine.VerifiedPayBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.ShiMingContract;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.HToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ShiMingPresenter implements ShiMingContract.Presenter {

    private final ShiMingContract.View view;

    public ShiMingPresenter(ShiMingContract.View view) {
        this.view = view;
        view.setPresenter(this);
        start();
    }

    @Override
    public void submitData(String userName, String idCode,String bizId) {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpService) {
                // The endpoint takes six arguments; only the name, the ID number and bizId are
                // filled, and the other three are sent as empty strings.
                return httpService.changeAli(userName, "", idCode, "", "", bizId);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (1 == httpResult.getCode()) {
                            // Success carries no data; the view is only told that the change went
                            // through.
                            view.changeSuccess();
                        }else {
                            HToast.showToast(httpResult.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getToken(String name, String idCode) {
        // The checks run in this order and stop at the first empty field, so with both empty only
        // the name message is shown and no request is sent; TextUtils.isEmpty treats null the same
        // as an empty string.
        if (TextUtils.isEmpty(name)) {
            HToast.showToast("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(idCode)) {
            HToast.showToast("身份证号不能为空");
            return;
        }

        Map<String, String> par = new HashMap<>();
        par.put("zfb_name", name);
        par.put("zfb_sfz", idCode);
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpService) {
                return httpService.getToken(par);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (1 == httpResult.getCode()) {
                            // The reply data is parsed into a GetTokenBean and handed to the view
                            // as parsed.
                            GetTokenBean getTokenBean=Utils.parseObjectToEntry(httpResult.getData(),GetTokenBean.class);

                            view.setToken(getTokenBean);
                        }else {
                            HToast.showToast(httpResult.getMsg());
                        }
                    }
                });
    }

    @Override
    public void checkFail(String bizId) {
        Map<String, String> par = new HashMap<>();
        par.put("bizid", bizId);

        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpService) {
                return httpService.checkFail(par);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    // The reply is ignored whatever its code, so the caller gets nothing back from
                    // this request.
                    @Override
                    public void onNext(HttpResult httpResult) {
                    }
                });
    }

    @Override
    public void newlogs() {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpService) {
                return httpService.newlogs();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (1 == httpResult.getCode()) {
                            // On success the parsed NewLogsBean goes to the view; other codes only
                            // show the message.
                            NewLogsBean newLogsBean= Utils.parseObjectToEntry(httpResult.getData(),NewLogsBean.class);
                            view.setNewLogs(newLogsBean);
                        }else {
                            HToast.showToast(httpResult.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getData() {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpService) {
                return httpService.getUserInfo();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // The profile is written to UserData before the view gets it, so the
                        // shared copy is updated whatever the view does with it; a non-1 code
                        // changes neither and shows nothing.
                        if (1 == httpResult.getCode()) {
                            MineBean mineBean = Utils.parseObjectToEntry(httpResult.getData(), MineBean.class);
                            UserData.getInstance().setMineBean(mineBean);
                            view.setData(mineBean);
                        }
                    }
                });
    }

    @Override
    public void verifiedPay() {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpService) {
                return httpService.verifiedPay();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (1 == httpResult.getCode()) {
                            VerifiedPayBean verifiedPayBean = Utils.parseObjectToEntry(httpResult.getData(), VerifiedPayBean.class);

                            // The id field holds a number as text; it is parsed as a double and
                            // cast to long, which drops the fraction toward zero, so "12.80"
                            // becomes 12 and the view receives "12". Text that is not a number
                            // makes parseDouble throw NumberFormatException.
                            double idValue= Double.parseDouble(verifiedPayBean.getId());
                            long price= (long) idValue;

                            view.verifiedPay(price+"");
                        }else {
                            HToast.showToast(httpResult.getMsg());
                        }
                    }
                });
    }

    /**
     * start is empty, so the call from the constructor has no effect.
     */
    @Override
    public void start() {

    }

    @Override
    public void finish() {

    }
}
