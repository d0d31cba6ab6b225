/*
 * Fetches one page of questions for a category and passes the list and its total count to the
 * MoreQuestionContract view. When the code is not 1, it shows the server message as a toast
 * instead.
 */
package com.ixnerix.presenter.imp.mine;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.QuestionInfoBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.MoreQuestionContract;
import com.ixnerix.view.wighet.HToast;

import java.util.List;

import rx.Observable;

public class MoreQuesionPresenter implements MoreQuestionContract.Presenter {

    private final MoreQuestionContract.View view;

    /**
     * The view receives this presenter before the empty start() runs.
     */
    public MoreQuesionPresenter(MoreQuestionContract.View view) {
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
    public void getData(int cateId, int pageIndex, int pageSize) {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                // The service takes the arguments in a different order from getData: page index,
                // page size, then category id.
                return service.getMoreQuetion(pageIndex, pageSize, cateId);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class).
                subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult s) {
                        List<QuestionInfoBean> data;
                        if (1 == s.getCode()) {
                            // The data object carries the page under "list" and the overall total
                            // under "count".
                            JSONObject object = Utils.parseObjectToEntry(s.getData(), JSONObject.class);
                            data = Utils.parseObjectToListEntry(object.get("list"), QuestionInfoBean.class);
                            // getInteger returns null when "count" is absent, and that null is
                            // passed to the view unchanged.
                            Integer count = object.getInteger("count");
                            // A null or empty page never reaches the view, so the view keeps what
                            // it showed before. With 0 items, setData is skipped even though the
                            // call succeeded.
                            if (null != data && data.size() > 0) {
                                view.setData(data, count);
                            }
                        } else {
                            HToast.showToast(s.getMsg());
                        }
                    }
                });
    }
}
