/*
 * Loads data for the zone screen: circle categories at two levels, three category lists fetched
 * together, paged posts and share data. Each method wraps one HttpGetService call in an anonymous
 * GetApi and runs it through the HttpCall singleton with the view's context cast to
 * RxAppCompatActivity. It then passes the parsed results to the ZoneContract view from onNext.
 * Posts are read only in the ZoneDetailBean shape, and their image paths are copied into
 * LocalMedia lists. Codes other than 1 produce no view callback.
 */
package com.ixnerix.presenter.imp.home;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.home.CateBean;
import com.ixnerix.model.entity.home.ShareBean;
import com.ixnerix.model.entity.home.ZoneDetailBean;
import com.ixnerix.model.entity.home.ZoneTypeBean;
import com.ixnerix.model.entity.home.ZoneTypeSubBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.home.ZoneContract;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func3;

public class ZonePresenter implements ZoneContract.Presenter {
    private final ZoneContract.View view;

    /**
     * Attaches to the view first, because each request reads view.getContext().
     */
    public ZonePresenter(ZoneContract.View view) {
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
    public void getCategoryType() {
        GetApi api = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.circleFirst();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), api, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        if (1 == result.getCode()) {
                            List<ZoneTypeBean> list = Utils.parseObjectToListEntry(result.getData(), ZoneTypeBean.class);
                            // A null or empty list is still passed to the view.
                            view.setCateType(list);
                        }
                    }
                });
    }

    @Override
    public void getCategoryIndex(String id) {
        GetApi api = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.circleSecond(id);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), api, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        if (1 == result.getCode()) {
                            List<ZoneTypeSubBean> list = Utils.parseObjectToListEntry(result.getData(), ZoneTypeSubBean.class);
                            // Sub-categories go to the view as parsed, including a null or empty
                            // list.
                            view.setCateIndex(list);
                        }
                    }
                });
    }

    @Override
    public void getCate() {
        // The order of these three calls decides the argument positions in setCate: "optimization"
        // first, "college" second and "source" third.
        final GetApi divideApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.getCateData("optimization");
            }
        };
        final GetApi regionApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.getCateData("college");
            }
        };
        final GetApi marketApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.getCateData("source");
            }
        };
        Observable<HttpResult> divide = HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), divideApi, HttpResult.class);
        Observable<HttpResult> region = HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), regionApi, HttpResult.class);
        Observable<HttpResult> market = HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), marketApi, HttpResult.class);
        // zip emits once, after each request has produced a result. An error in any request goes
        // to onError instead and skips onNext.
        Observable.zip(divide, region, market, new Func3<HttpResult, HttpResult, HttpResult, List<List<CateBean>>>() {
            @Override
            public List<List<CateBean>> call(HttpResult divideResult, HttpResult regionResult, HttpResult marketResult) {

                List<List<CateBean>> cateList = new ArrayList<>();

                // All three codes must be 1. Otherwise the empty list fails the size check below
                // and the view gets nothing, so it never sees a partial set.
                if (divideResult.getCode() == 1 && regionResult.getCode() == 1 && marketResult.getCode() == 1) {
                    List<CateBean> divideList = Utils.parseObjectToListEntry(divideResult.getData(), CateBean.class);
                    List<CateBean> regionList = Utils.parseObjectToListEntry(regionResult.getData(), CateBean.class);
                    List<CateBean> marketList = Utils.parseObjectToListEntry(marketResult.getData(), CateBean.class);

                    cateList.add(divideList);
                    cateList.add(regionList);
                    cateList.add(marketList);
                }
                return cateList;
            }

        }).subscribe(new BaseHttpListener<List<List<CateBean>>>() {
            @Override
            public void onNext(List<List<CateBean>> cateDataResult) {

                if (cateDataResult.size() == 3) {
                    view.setCate(cateDataResult.get(0), cateDataResult.get(1), cateDataResult.get(2));
                }
            }
        });

    }

    @Override
    public void getHomeData(int p, int pr, String order, String id) {
        GetApi api = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.newListGoodsPublish(p, pr, order, id);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), api, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(),"") {
                    @Override
                    public void onNext(HttpResult result) {
                        if (1 == result.getCode()) {
                            JSONObject jsonObject = Utils.parseObjectToEntry(result.getData(), JSONObject.class);

                            // Unlike ZoneListPresenter, the order argument does not change parsing
                            // here: "list" is always read as ZoneDetailBean.
                            List<ZoneDetailBean> list = Utils.parseObjectToListEntry(jsonObject.get("list"), ZoneDetailBean.class);
                            // Each post with images gets one LocalMedia per image, in order,
                            // carrying that image's media_path; for example, three images give a
                            // three-item list. The same list object is set as both the media list
                            // and the select list, and posts with no images are left unchanged.
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    List<ZoneDetailBean.ImagesBean> bean = list.get(i).getImages();
                                    List<LocalMedia> picList = new ArrayList<>();
                                    if (bean != null && bean.size() > 0) {
                                        for (int j = 0; j < bean.size(); j++) {
                                            LocalMedia localMedia = new LocalMedia();
                                            localMedia.setPath(bean.get(j).getMedia_path());
                                            picList.add(localMedia);
                                        }
                                        list.get(i).setMediaLists(picList);
                                        list.get(i).setSelectList(picList);
                                    }
                                }
                            }

                            // list may be null here and is passed on as is. "count" comes from the
                            // response, not from the size of the parsed list.
                            view.setHomeData(list, jsonObject.getInteger("count"));
                        }
                    }
                });
    }

    @Override
    public void getShare(String share_code, String share) {
        GetApi api = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.getShareData(share_code, share);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), api, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // Any code other than 1 gives the view no callback.
                        if (1 == result.getCode()) {
                            ShareBean shareBean = Utils.parseObjectToEntry(result.getData(), ShareBean.class);
                            view.setShareData(shareBean);
                        }
                    }
                });

    }

    @Override
    public void getHomeData(int pageIndex, int pageSize, int type, String cateId) {

    }
}
