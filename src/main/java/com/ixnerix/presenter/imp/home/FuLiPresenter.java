/*
 * Loads goods, banners and categories for a list screen, each through a GetApi wrapping one
 * HttpGetService call that HttpCall runs against the view's activity. A reply counts only when its
 * code is 1. Its data is then parsed with Utils into beans and handed to the matching view setter.
 * The goods request reads the "cityCode" that the home presenters store in SPUtils and falls back
 * to "0" when none was saved.
 */
package com.ixnerix.presenter.imp.home;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.home.BannerBean;
import com.ixnerix.model.entity.home.GoodBean2;
import com.ixnerix.model.entity.home.HomeCateBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.home.FuLiContract;

import java.util.List;

import rx.Observable;

public class FuLiPresenter implements FuLiContract.Presenter {

    private final FuLiContract.View view;

    /**
     * Binds itself to the view through setPresenter and then calls start(), which does nothing.
     * The view's getContext must be an RxAppCompatActivity for the later casts.
     */
    public FuLiPresenter(FuLiContract.View v) {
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
    public void getGoodslist(int page, int listRows) {

        //API
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                // All positional arguments are fixed except page and listRows. The eighth is "1"
                // and the tenth is "default". The stored city code, or "0" when none exists, fills
                // each of the last three slots.
                return httpGetService.getGoodslist("1", "2", null, null, null, null, null, "1"
                        , null, "default", null, page, listRows, null, SPUtils.get("cityCode", "0") + "", SPUtils.get("cityCode", "0") + "", SPUtils.get("cityCode", "0") + "");
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (1 == result.getCode()) {
                    // The data is an object holding the page under "data" and the overall count
                    // under "total". A null or empty page still calls setGoodslist(null, 0), so
                    // the view hears back for every code-1 reply.
                    JSONObject data = Utils.parseObjectToEntry(result.getData(), JSONObject.class);
                    List<GoodBean2> list = Utils.parseObjectToListEntry(data.get("data"), GoodBean2.class);
                    if (null != list && list.size() > 0) {
                        view.setGoodslist(list, data.getInteger("total"));
                    } else {
                        view.setGoodslist(null, 0);
                    }
                }
            }
        });
    }

    @Override
    public void getHomeBanner(String type) {

        //API
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.getHomeBanner(type);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (1 == result.getCode()) {
                    // Banners reach the view only when the list has at least one entry. An empty
                    // list, a null list or any other code leaves the current banners as they were.
                    List<BannerBean> list = Utils.parseObjectToListEntry(result.getData(), BannerBean.class);
                    if (null != list && list.size() > 0) {
                        view.setBanner(list);
                    }
                }
            }
        });
    }

    @Override
    public void getCategory(String code, String type) {
        //API
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                // Arguments go to getCategory in this method's own order, code then type.
                return httpGetService.getCategory(code, type);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (1 == result.getCode()) {
                    // As with banners, an empty or null category list does not call the view.
                    List<HomeCateBean> list = Utils.parseObjectToListEntry(result.getData(), HomeCateBean.class);
                    if (null != list && list.size() > 0) {
                        view.setCategory(list);
                    }
                }
            }
        });

    }
}
