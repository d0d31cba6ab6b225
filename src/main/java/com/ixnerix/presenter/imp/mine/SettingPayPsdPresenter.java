/*
 * Asks the server whether a payment password is already set and tells the view "1" or "0".
 * isSetPassword posts through HttpCall with the view's activity and reads an integer status from
 * the reply data. The constructor only stores the view and does not register itself with it,
 * unlike the other presenters here.
 */
package com.ixnerix.presenter.imp.mine;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.net.api.PostApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpPostService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.SettingPayPsdContract;
import com.ixnerix.view.wighet.HToast;

import rx.Observable;

public class SettingPayPsdPresenter implements SettingPayPsdContract.Presenter {

    private SettingPayPsdContract.View view;

    public SettingPayPsdPresenter(SettingPayPsdContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void isSetPassword() {
        PostApi postApi = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService httpService) {
                return httpService.isSetPassword();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), postApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (1 == httpResult.getCode()) {
                            // A code-1 reply with missing data, or data that does not parse into a
                            // JSON object, leads to no view call and no toast.
                            if (null != httpResult.getData()){
                                JSONObject object= Utils.parseObjectToEntry(httpResult.getData(),JSONObject.class);
                                if (null != object){
                                    // getIntValue gives 0 when status is absent, so a missing
                                    // status is reported as "0"; only exactly 1 yields "1", and a
                                    // status of 2 also yields "0".
                                    int status=object.getIntValue("status");
                                    if (status == 1){
                                        // 已设置
                                        view.isSetPassword("1");
                                    }else {
                                        // 未设置
                                        view.isSetPassword("0");
                                    }
                                }
                            }
                        }else {
                            // Non-1 codes show the server message and leave the view without a
                            // result.
                            HToast.showToast(httpResult.getMsg());
                        }
                    }
                });
    }

    @Override
    public void finish() {

    }
}
