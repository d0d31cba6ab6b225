/*
 * Requests one page of fans, filtered by type and search text, and passes the parsed FriendBean to
 * the MyFriendContract view. Responses with a code other than 1 are ignored without any message.
 */
package com.ixnerix.presenter.imp.mine;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.FriendBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.MyFriendContract;

import rx.Observable;

public class MyFriendPresenter implements MyFriendContract.Presenter {

    private final MyFriendContract.View view;

    /**
     * Hands itself to the view, then runs the empty start().
     */
    public MyFriendPresenter(MyFriendContract.View view) {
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
    public void getData(String type, String search, int pageIndex, int pageSize) {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                // The third argument is fixed to "1" here. Type, search and paging values come
                // straight from the caller.
                return service.getFans(type, search, "1", pageIndex, pageSize);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult s) {
                        FriendBean bean = null;
                        if (1 == s.getCode()) {
                            // The whole data object is mapped onto FriendBean without unwrapping a
                            // key, and the result goes straight to setData.
                            bean = Utils.parseObjectToEntry(s.getData(), FriendBean.class);
                            view.setData(bean);
                        }
                    }
                });
    }
}
