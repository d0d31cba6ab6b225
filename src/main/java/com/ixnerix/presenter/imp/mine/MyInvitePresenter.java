/*
 * Fetches the user's invite details and passes two strings from the response, the "qrcode" and
 * "path" values, to the MyInviteContract view.
 */
package com.ixnerix.presenter.imp.mine;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.MyInviteContract;

import rx.Observable;

public class MyInvitePresenter implements MyInviteContract.Presenter {

    private final MyInviteContract.View view;

    /**
     * Binds itself to the view, then calls the empty start().
     */
    public MyInvitePresenter(MyInviteContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void getQRcode() {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                return service.getUserInvite();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult s) {
                        JSONObject obj = null;
                        // A code other than 1 leaves the view untouched and shows no message.
                        if (1 == s.getCode()) {
                            // The data is read as a generic JSONObject so that its two fields can
                            // be pulled out by key.
                            obj = Utils.parseObjectToEntry(s.getData(), JSONObject.class);
                            // getString returns null for a missing key, so the view may receive
                            // null for either value.
                            view.setData(obj.getString("qrcode"), obj.getString("path"));
                        }
                    }
                });
    }
}
