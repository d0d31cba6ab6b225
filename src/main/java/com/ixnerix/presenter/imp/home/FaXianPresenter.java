/*
 * Fetches hot areas and a city code and stores them in SPUtils; it also posts a payment id. Each
 * method wraps one HttpGetService or HttpPostService call in an anonymous GetApi or PostApi. It
 * runs that call through HttpCall, bound to the view's context cast to RxAppCompatActivity. A
 * reply counts only when its code is 1. getHotAreas caches the raw JSON and a timestamp and then
 * hands the parsed areas to the view. getCityCode saves a cleaned code under "cityCode", the key
 * that the goods list requests in FuLiPresenter and HomeSubOnePresenter read.
 */
package com.ixnerix.presenter.imp.home;

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.home.HotAreasBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.api.PostApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.net.service.HttpPostService;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.home.FaXianContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class FaXianPresenter implements FaXianContract.Presenter {

    private final FaXianContract.View view;

    /**
     * Registers itself through setPresenter before calling start(), which is empty here. From then
     * on getContext must return an RxAppCompatActivity, or the cast in each request throws a
     * ClassCastException.
     */
    public FaXianPresenter(FaXianContract.View v) {
        view = v;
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
    public void getHotAreas(String location, String level) {
        //API
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.getHotAreas(location, level);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (1 == result.getCode()) {
                    // The raw data is cached under "citys" and the save time in milliseconds under
                    // "citysTime", both as strings. Both are written before parsing, so they are
                    // stored even when the parsed list turns out empty.
                    SPUtils.put("citys", "" + new Gson().toJson(result.getData()));
                    SPUtils.put("citysTime", "" + System.currentTimeMillis());
                    List<HotAreasBean> list = Utils.parseObjectToListEntry(result.getData(), HotAreasBean.class);
                    // A null or empty list leaves the view untouched; only a list with at least
                    // one area reaches setHotAreas.
                    if (null != list && list.size() > 0) {
                        view.setHotAreas(list);
                    }
                }
            }
        });
    }

    @Override
    public void getCityCode(String location, String level) {
        //API
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.getCityCode(location, level);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (1 == result.getCode()) {
                    // Every [ and ] is stripped from the data's string form, so a printed list
                    // [310100] is stored as 310100. A longer list keeps its separators, so [1, 2]
                    // gives 1, 2.
                    String citycode = result.getData().toString().replace("[", "").replace("]", "") + "";
                    SPUtils.put("cityCode", "" + citycode);
                }
            }
        });
    }

    @Override
    public void orderDispose(String paySn) {
        final Map<String, String> params = new HashMap<>();
        params.put("pay_sn", paySn);
        // The pay type is a fixed string; only the pay id varies per call.
        params.put("pay_type", "fuyou");
        //API
        PostApi api = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService service) {
                return service.orderDispose(params);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity)view.getContext(), api, HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {

            }
        });
    }


}
