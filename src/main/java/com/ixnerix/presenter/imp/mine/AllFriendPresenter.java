/*
 * Loads one page of friend entries, optionally filtered by a search string, and hands them to the
 * view with a total count. The constructor registers the presenter with the view and calls
 * start(), which does nothing. getData builds a GET request and runs it through HttpCall, bound to
 * the view's activity. On a reply with code 1 it unpacks the "list" and "count" fields of the
 * data.
 */
package com.ixnerix.presenter.imp.mine;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.FriendListBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.AllFriendContract;

import java.util.List;

import rx.Observable;

public class AllFriendPresenter implements AllFriendContract.Presenter {

    private final AllFriendContract.View view;

    /**
     * view.getContext() must be an RxAppCompatActivity by the time getData runs, because getData
     * casts it for HttpCall; any other context throws ClassCastException there.
     */
    public AllFriendPresenter(AllFriendContract.View view) {
        this.view = view;
        view.setPresenter(this);
        start();
    }

    @Override
    public void getData(final int pageIndex, final int pageSize, final String search) {
        GetApi getApi = new GetApi() {

            @Override
            public Observable getObservable(HttpGetService service) {
                return service.getAllFriend(pageIndex, pageSize, search);
            }
        };
        HttpCall.getInstance().call(((RxAppCompatActivity) view.getContext()), getApi,
                HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                // Replies with any other code are dropped without telling the view.
                if (1 == httpResult.getCode()) {
                    JSONObject jsonObject = Utils.parseObjectToEntry(httpResult.getData(), JSONObject.class);
                    if (jsonObject == null) {
                        return;
                    }
                    List<FriendListBean> list = Utils.parseObjectToListEntry(jsonObject.get("list"), FriendListBean.class);
                    view.setData(list,jsonObject.getInteger("count"));

                }
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void finish() {

    }
}
