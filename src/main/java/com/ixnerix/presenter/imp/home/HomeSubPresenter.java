/*
 * Fetches pages of home-screen goods and category lists over HTTP and passes the parsed results to
 * a HomeSubContract view. Each method builds an anonymous GetApi that picks the service call. It
 * runs that call through the HttpCall singleton with the view's context cast to
 * RxAppCompatActivity, and reads the HttpResult payload in onNext. The view is the only state, and
 * the constructor attaches it before any request, because every call reads view.getContext().
 */
package com.ixnerix.presenter.imp.home;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.home.GoodBean2;
import com.ixnerix.model.entity.home.HomeCateBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.home.HomeSubContract;

import java.util.List;

import rx.Observable;

public class HomeSubPresenter implements HomeSubContract.Presenter {
    private final HomeSubContract.View view;

    /**
     * Registers this presenter on the view before calling start(), so the view can issue requests
     * as soon as construction returns.
     */
    public HomeSubPresenter(HomeSubContract.View view) {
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
    public void getGoodslist(String isNew, String field, String type, String category1, int pageIndex, int pageSize) {
        GetApi api = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                // Only the method arguments vary, and every other position is fixed. The stored
                // "cityCode" value is read with "0" as the fallback argument, turned into a
                // String, and sent in each of the last three positions.
                return httpGetService.getGoodslist("1", null, isNew, null, category1, null, null, "0", null, field, type, pageIndex, pageSize, null,""+ SPUtils.get("cityCode","0"), ""+SPUtils.get("cityCode","0"), ""+SPUtils.get("cityCode","0"));
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), api, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // A response with any code other than 1 is dropped, and the view gets no
                        // callback at all.
                        if (1 == result.getCode()) {
                            JSONObject jsonObject = Utils.parseObjectToEntry(result.getData(), JSONObject.class);
                            List<GoodBean2> list = Utils.parseObjectToListEntry(jsonObject.get("data"), GoodBean2.class);
                            // A null or empty "data" array is reported as (null, 0) rather than
                            // skipped, so the view can clear its list. "total" is read only when
                            // there are goods.
                            if (list != null && list.size() > 0) {
                                view.setGoodslist(list,jsonObject.getInteger("total"));
                            }else {
                                view.setGoodslist(null,0);
                            }
                        }
                    }
                });

    }

    @Override
    public void getCateData(String type,String pid) {
        GetApi api = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.getCategory(type,pid);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), api, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        if (1 == result.getCode()) {
                            List<HomeCateBean> list = Utils.parseObjectToListEntry(result.getData(), HomeCateBean.class);
                            // Unlike the goods list, an empty or missing category list produces no
                            // callback, so the view keeps the categories it already had.
                            if (list != null && list.size() > 0) {
                                view.setCateData(list);
                            }
                        }
                    }
                });
    }
}
