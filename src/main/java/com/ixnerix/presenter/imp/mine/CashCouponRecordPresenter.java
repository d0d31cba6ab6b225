/*
 * Loads a page of cash coupon log entries of a given type and reports them with their total to the
 * view. On failure it toasts the server message instead. The constructor registers with the view
 * and calls the empty start(). getData builds the GET request and subscribes through HttpCall on
 * the view's activity.
 */
package com.ixnerix.presenter.imp.mine;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.CashCouponBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.CashCouponRecordContract;
import com.ixnerix.view.wighet.HToast;

import java.util.List;

import rx.Observable;

public class CashCouponRecordPresenter implements CashCouponRecordContract.Presenter {
    private final CashCouponRecordContract.View view;

    public CashCouponRecordPresenter(CashCouponRecordContract.View view) {
        this.view = view;
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void getData(final String type, final int pageIndex, final int pageSize) {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                return service.cashCouponLog(type, pageIndex, pageSize);
            }
        };
        // The cast needs the view's context to be an RxAppCompatActivity; any other context throws
        // ClassCastException.
        HttpCall.getInstance().call(((RxAppCompatActivity) view.getContext()), getApi,
                HttpResult.class).subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
            @Override
            public void onNext(HttpResult httpResult) {
                if (1 == httpResult.getCode()) {
                    JSONObject jsonObject = Utils.parseObjectToEntry(httpResult.getData(), JSONObject.class);
                    // A null conversion result skips the view update silently. Entries come from
                    // the "data" field, and getIntValue turns a missing "total" into 0, so this
                    // branch always passes an int.
                    if (jsonObject != null) {
                        List<CashCouponBean.DataBean> list = Utils.parseObjectToListEntry(jsonObject.get("data"), CashCouponBean.DataBean.class);
                        int total = jsonObject.getIntValue("total");
                        view.setData(list, total);

                    }

                } else {
                    HToast.showToast(httpResult.getMsg());
                }
            }
        });
    }
}
