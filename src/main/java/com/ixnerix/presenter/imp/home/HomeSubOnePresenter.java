/*
 * Loads the data behind a home sub-page: buyer sharing text, the index payload, banners, paged
 * home data, a goods list, a time banner and app configuration. Each method that makes a request
 * builds a GetApi around one HttpGetService call and runs it through HttpCall bound to the view's
 * activity. Only a reply with code 1 reaches the view. The two paged calls send null and 0 when a
 * page comes back empty, while an empty banner list is dropped. The goods list is scoped by the
 * "cityCode" that HomePresenter or FaXianPresenter saves in SPUtils.
 */
package com.ixnerix.presenter.imp.home;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.home.AppConfigBean;
import com.ixnerix.model.entity.home.BannerBean;
import com.ixnerix.model.entity.home.GoodBean;
import com.ixnerix.model.entity.home.GoodBean2;
import com.ixnerix.model.entity.home.IndexBean;
import com.ixnerix.model.entity.home.TimeBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.home.HomeSubOneContract;

import java.util.List;

import rx.Observable;

/**
 * 首页子Presenter
 */

public class HomeSubOnePresenter implements HomeSubOneContract.Presenter {

    private final HomeSubOneContract.View view;

    /**
     * Hooks into the view with setPresenter and then calls start(), which does nothing here.
     */
    public HomeSubOnePresenter(HomeSubOneContract.View v) {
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
    public void buyerSharing() {
        //API
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.buyerSharing();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {

                        if (1 == result.getCode()) {
                            // String concatenation turns the data into text, so a null payload
                            // arrives at the view as the text "null" rather than a null reference.
                            String sharing = result.getData() + "";
                            view.setBuyerSharing(sharing);
                        }
                    }
                });
    }

    @Override
    public void checkVersion() {
    }

    @Override
    public void index() {

        //API
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.index();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {

                        if (1 == result.getCode()) {
                            // The IndexBean is handed on as parsed, with no null check.
                            IndexBean indexBean = Utils.parseObjectToEntry(result.getData(), IndexBean.class);
                            view.setIndex(indexBean);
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
                    List<BannerBean> list = Utils.parseObjectToListEntry(result.getData(), BannerBean.class);
                    if (null != list && list.size() > 0) {
                        view.setBanner(list);
                    }
                }
            }
        });
    }

    @Override
    public void getHomeData(final String type, int page, int listRows) {

        //API
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                // The service takes page and listRows first and type last, the reverse of this
                // method's parameter order.
                return httpGetService.getHomeData(page, listRows, type);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (1 == result.getCode()) {

                    // Here the page sits under "list" and its size under "count", not under the
                    // goods list's "data" and "total". For example, a reply whose list is empty
                    // with count 0 ends in setHomeData(null, 0).
                    JSONObject data = Utils.parseObjectToEntry(result.getData(), JSONObject.class);
                    List<GoodBean> list = Utils.parseObjectToListEntry(data.get("list"), GoodBean.class);
                    if (null != list && list.size() > 0) {
                        view.setHomeData(list, data.getInteger("count"));
                    }else  {
                        view.setHomeData(null, 0);
                    }

                }
            }
        });
    }

    @Override
    public void getGoodslist(int page, int listRows) {

        //API
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                // This is the same positional request as FuLiPresenter's goods list, except that
                // the eighth argument is "0" instead of "1" and the tenth is null instead of
                // "default". With nothing stored under "cityCode", the three city slots all get
                // "0".
                return httpGetService.getGoodslist("1", "2", null, null, null, null, null, "0"
                        , null, null, null, page, listRows, null, SPUtils.get("cityCode", "0") + "", SPUtils.get("cityCode", "0") + "", SPUtils.get("cityCode", "0") + "");
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (1 == result.getCode()) {
                    JSONObject data = Utils.parseObjectToEntry(result.getData(), JSONObject.class);
                    // A page with no entries still reaches the view as setGoodslist(null, 0),
                    // which keeps paging callbacks paired with replies.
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
    public void getTimeBanner() {
        //API
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.getTimeBanner();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (1 == result.getCode()) {
                    // The parsed list goes to setTimeBanner even when it is empty or null, unlike
                    // getHomeBanner, which drops empty lists.
                    List<TimeBean> list = Utils.parseObjectToListEntry(result.getData(), TimeBean.class);
                    view.setTimeBanner(list);
                }
            }
        });
    }

    @Override
    public void getAppConfig(String version) {
        final String str=version;
        //API
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                // A fixed "2" goes first and the captured version second.
                return httpGetService.getAppConfig("2",str);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (1 == result.getCode()) {
                    AppConfigBean appConfigBean = Utils.parseObjectToEntry(result.getData(), AppConfigBean.class);
                    // Only the parsed config's hidden_button value reaches the view, and only when
                    // the bean is non-null.
                    if (null != appConfigBean) {
                        view.setAppConfig(appConfigBean.getHidden_button());
                    }
                }
            }
        });
    }
}
