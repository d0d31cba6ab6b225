/*
 * Loads data for a zone list screen: top-level and second-level circle categories, three category
 * lists fetched together, paged posts, and share data. Every method builds an anonymous GetApi and
 * runs it through the HttpCall singleton with the view's context cast to RxAppCompatActivity. It
 * then passes the parsed entities to the ZoneListContract view from onNext. getHomeData accepts
 * posts in two response shapes, chosen by the order argument, and turns both into ZoneDetailBean
 * items whose image paths are also copied into LocalMedia lists. Results with a code other than 1
 * are dropped without a view callback.
 */
package com.ixnerix.presenter.imp.home;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.home.CateBean;
import com.ixnerix.model.entity.home.ShareBean;
import com.ixnerix.model.entity.home.ZoneDetailBean;
import com.ixnerix.model.entity.home.ZoneDetailBean2;
import com.ixnerix.model.entity.home.ZoneTypeBean;
import com.ixnerix.model.entity.home.ZoneTypeSubBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.home.ZoneListContract;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func3;

public class ZoneListPresenter implements ZoneListContract.Presenter {
    private final ZoneListContract.View view;

    /**
     * Registers with the view first, because all requests read view.getContext() and the view must
     * be ready before any method runs.
     */
    public ZoneListPresenter(ZoneListContract.View view) {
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
                            // The parsed list goes to the view even when it is null or empty, so
                            // the view has to handle both cases.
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
                            // As with the first level, a null or empty sub-category list is still
                            // passed on to the view.
                            view.setCateIndex(list);
                        }
                    }
                });
    }

    @Override
    public void getCate() {
        // The three requests differ only in the string passed to getCateData. Their order here
        // decides which list lands in which argument of setCate.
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
        // zip waits until each of the three observables has emitted, pairs their first results and
        // sends one combined list. An error in any of them ends the stream through onError, so
        // onNext never runs.
        Observable.zip(divide, region, market, new Func3<HttpResult, HttpResult, HttpResult, List<List<CateBean>>>() {
            @Override
            public List<List<CateBean>> call(HttpResult divideResult, HttpResult regionResult, HttpResult marketResult) {

                List<List<CateBean>> cateList = new ArrayList<>();

                // The lists are added only when all three codes are 1. If any one fails, the
                // result is empty and the view is not updated, so it never sees a partial set.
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

                // A size of 3 means all three requests succeeded: position 0 holds the
                // "optimization" list, 1 the "college" list and 2 the "source" list.
                if (cateDataResult.size() == 3) {
                    view.setCate(cateDataResult.get(0), cateDataResult.get(1), cateDataResult.get(2));
                }
            }
        });

    }

    @Override
    public void getHomeData(int p,int pr,String order, String id) {
        GetApi api = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpGetService) {
                return httpGetService.newListGoodsPublish(p,pr,order,id);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), api, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(),"") {
                    @Override
                    public void onNext(HttpResult result) {
                        if (1 == result.getCode()) {
                            JSONObject jsonObject = Utils.parseObjectToEntry(result.getData(),JSONObject.class);
                            List<ZoneDetailBean> list  = null;
                            // order must be non-null, because equals is called on it. With "1" the
                            // "list" array maps straight onto ZoneDetailBean; any other value is
                            // read as ZoneDetailBean2 and converted below.
                            if (order.equals("1")) {
                                list = Utils.parseObjectToListEntry(jsonObject.get("list"), ZoneDetailBean.class);
                            }else {
                                List<ZoneDetailBean2> list2 = Utils.parseObjectToListEntry(jsonObject.get("list"), ZoneDetailBean2.class);
                                if (list2 != null && list2.size() > 0) {
                                    list = new ArrayList<>();
                                    for (ZoneDetailBean2 zoneDetailBean2:list2) {
                                        ZoneDetailBean zoneDetailBean = new ZoneDetailBean();
                                        zoneDetailBean.setId(zoneDetailBean2.getId());
                                        zoneDetailBean.setCategory_id(zoneDetailBean2.getCategory_id());
                                        zoneDetailBean.setTitle(zoneDetailBean2.getTitle());
                                        zoneDetailBean.setContent(zoneDetailBean2.getContent());
                                        zoneDetailBean.setImage(zoneDetailBean2.getImage());
                                        // ZoneDetailBean2 carries images as plain path strings, so
                                        // each one is wrapped in an ImagesBean with only
                                        // media_path set; for example, two strings give two
                                        // ImagesBean items in the same order. getImages() must not
                                        // be null here, since it is iterated directly.
                                        List<ZoneDetailBean.ImagesBean> imagesBeans = new ArrayList<>();
                                        for (String href:zoneDetailBean2.getImages()) {
                                            ZoneDetailBean.ImagesBean imagesBean = new ZoneDetailBean.ImagesBean();
                                            imagesBean.setMedia_path(href);
                                            imagesBeans.add(imagesBean);
                                        }
                                        zoneDetailBean.setImages(imagesBeans);
                                        zoneDetailBean.setDescription(zoneDetailBean2.getDescription());
                                        zoneDetailBean.setCreatetime(zoneDetailBean2.getCreatetime());
                                        zoneDetailBean.setCss(zoneDetailBean2.getCss());
                                        list.add(zoneDetailBean);
                                    }
                                }
                            }
                            // For each post with at least one image, builds one LocalMedia per
                            // image whose path is that image's media_path. Posts without images
                            // keep whatever media lists they already had.
                            if (list != null && list.size() > 0) {
                                for (int i = 0;i<list.size();i++) {
                                    List<ZoneDetailBean.ImagesBean> bean = list.get(i).getImages();
                                    List<LocalMedia> picList = new ArrayList<>();
                                    if (bean != null && bean.size()>0) {
                                        for (int j=0;j<bean.size();j++) {
                                            LocalMedia localMedia = new LocalMedia();
                                            localMedia.setPath(bean.get(j).getMedia_path());
                                            picList.add(localMedia);
                                        }
                                        // The same picList instance is stored as both the media
                                        // list and the select list, so a change made through one
                                        // is seen through the other.
                                        list.get(i).setMediaLists(picList);
                                        list.get(i).setSelectList(picList);
                                    }
                                }
                            }

                            // Called even when list is null, for example when a second-shape
                            // response has no posts. "count" is taken from the response, whatever
                            // the number of parsed posts.
                            view.setHomeData(list,jsonObject.getInteger("count"));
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
                        // Only code 1 reaches the view, and any other code gives no callback.
                        if (1 == result.getCode()) {
                            ShareBean shareBean = Utils.parseObjectToEntry(result.getData(),ShareBean.class);
                            view.setShareData(shareBean);
                        }
                    }
                });
    }
}
