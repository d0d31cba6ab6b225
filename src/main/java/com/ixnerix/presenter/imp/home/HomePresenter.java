/*
 * Serves the home screen, covering banner data, category lists, a version check, the city code and
 * share records. Each method wraps one HttpGetService or HttpPostService call in a GetApi or
 * PostApi and runs it through HttpCall on the view's activity. Replies with code 1 are parsed with
 * Utils into beans. shareRead and shareSave also answer the view with null on any other code.
 * getCityCode stores the code in SPUtils under "cityCode", which the goods list requests in
 * FuLiPresenter and HomeSubOnePresenter read.
 */
package com.ixnerix.presenter.imp.home;

import android.util.Log;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.home.HomeBean;
import com.ixnerix.model.entity.home.HomeCateBean;
import com.ixnerix.model.entity.home.ShareGoodBean;
import com.ixnerix.model.entity.home.VersionBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.api.PostApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.net.service.HttpPostService;
import com.ixnerix.model.sharepref.SPUtils;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.home.HomeContract;

import java.util.List;

import rx.Observable;

public class HomePresenter implements HomeContract.Presenter {

    private final HomeContract.View view;

    /**
     * Binds itself to the view with setPresenter and then runs the empty start(). The view's
     * getContext is later cast to RxAppCompatActivity for every request.
     */
    public HomePresenter(HomeContract.View v) {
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
                    // When the reply parses into a HomeBean whose tb_category list has at least
                    // one entry, entry 0 is marked selected. A null bean skips the marking.
                    HomeBean homeBean = Utils.parseObjectToEntry(result.getData(), HomeBean.class);
                    if (null != homeBean && homeBean.getTb_category().size() > 0) {
                        homeBean.getTb_category().get(0).setSelect(true);
                    }
                }
            }
        });
    }

    @Override
    public void getCateData(String type, String code) {
        // getCategory receives type first and code second, matching this method's own parameter
        // order.
        //API
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.getCategory(type, code);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (1 == result.getCode()) {
                    // The raw data is logged under the tag SHOUYE before parsing, whatever it
                    // holds.
                    Log.i("SHOUYE", "" + result.getData());
                    List<HomeCateBean> list = Utils.parseObjectToListEntry(result.getData(), HomeCateBean.class);
                    // A null or empty list leaves the view's categories unchanged.
                    if (null != list && list.size() > 0) {
                        view.setCateData(list);
                    }
                }
            }
        });
    }

    @Override
    public void appupgrade(String s) {
        //API
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                // The version string goes first and a fixed "2" second.
                return httpGetService.appupgrade(s, "2");
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (1 == result.getCode()) {
                    // Whatever parseObjectToEntry returns goes to setVersion with no null check
                    // here, so the view has to handle a missing bean.
                    VersionBean bean = Utils.parseObjectToEntry(result.getData(), VersionBean.class);
                            view.setVersion(bean);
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
                    // Uses the same cleaning as FaXianPresenter: every [ and ] is removed from the
                    // data's string form, so [440300] is stored as 440300. The new value
                    // overwrites any earlier "cityCode".
                    String citycode = result.getData().toString().replace("[", "").replace("]", "") + "";
                    SPUtils.put("cityCode", "" + citycode);
                }
            }
        });
    }

    @Override
    public void shareRead(String id) {

        //API
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.shareRead(id);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (1 == result.getCode()) {
                    // On code 1 the parsed ShareGoodBean is passed on, and any other code calls
                    // setGood(null). Either way, every reply that reaches onNext produces one
                    // callback.
                    ShareGoodBean goodBean = Utils.parseObjectToEntry(result.getData(), ShareGoodBean.class);
                    view.setGood(goodBean);
                }else {
                    view.setGood(null);
                }
            }
        });
    }

    @Override
    public void shareSave(String type, String goodsId, String userId) {

        //API
        PostApi getApi = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService httpPostService) {
                // Arguments go to shareSave in the order type, goods id, user id, as a POST.
                return httpPostService.shareSave(type,goodsId,userId);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                // Mirrors shareRead: a parsed ShareGoodBean on code 1, null otherwise, through
                // setShareSave.
                if (1 == result.getCode()) {
                    ShareGoodBean goodBean = Utils.parseObjectToEntry(result.getData(), ShareGoodBean.class);
                    view.setShareSave(goodBean);
                }else {
                    view.setShareSave(null);
                }
            }
        });
    }
}
