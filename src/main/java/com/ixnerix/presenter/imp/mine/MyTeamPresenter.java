/*
 * Fetches one page of team members through the same fans endpoint and arguments that
 * MyFriendPresenter uses, then passes a list and a total to the MyTeamContract view. Unlike that
 * presenter, it parses into TeamTotalBean. On code 1 it always gives the view an int count, and it
 * sends an empty list when the bean itself is missing.
 */
package com.ixnerix.presenter.imp.mine;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.TeamTotalBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.MyTeamContract;

import java.util.ArrayList;

import rx.Observable;

public class MyTeamPresenter implements MyTeamContract.Presenter {

    private final MyTeamContract.View view;

    public MyTeamPresenter(MyTeamContract.View view) {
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
                // Same call as the friend list, with the third argument fixed to "1".
                return service.getFans(type, search, "1", pageIndex, pageSize);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult s) {
                        TeamTotalBean bean = null;
                        if (1 == s.getCode()) {
                            bean = Utils.parseObjectToEntry(s.getData(), TeamTotalBean.class);
                            if (null != bean) {
                                // A null or non-positive total is sent as 0. For example, a total
                                // of 12 is passed as 12, while null or -1 becomes 0.
                                if (null != bean.getTotal() && bean.getTotal() > 0) {
                                    view.setData(bean.getList(), bean.getTotal());
                                } else {
                                    view.setData(bean.getList(), 0);
                                }
                            } else {
                                // A missing bean still updates the view, with an empty list and a
                                // count of 0.
                                view.setData(new ArrayList<>(), 0);
                            }
                        }
                    }
                });
    }
}
