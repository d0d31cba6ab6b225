/*
 * Uploads feedback attachments and posts a feedback entry. uploadFiles sends a caller-built
 * multipart body and, on code 1, parses the data into a FeedFileBean for the view. feedBack posts
 * four strings and, on code 1, notifies the view. Both run an anonymous PostApi through the
 * HttpCall singleton bound to the view's activity. Nothing here links the two calls: the caller
 * chooses what the image argument carries. The view set in the constructor is the only state.
 */
package com.ixnerix.presenter.imp.mine.setting;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.FeedFileBean;
import com.ixnerix.model.net.api.PostApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpPostService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.setting.FeedBackContract;
import com.ixnerix.view.wighet.HToast;

import okhttp3.MultipartBody;

import rx.Observable;

public class FeedBackPresenter implements FeedBackContract.Presenter {

    private final FeedBackContract.View view;

    public FeedBackPresenter(FeedBackContract.View view) {
        this.view = view;
        view.setPresenter(this);
        start();
    }

    @Override
    public void uploadFiles(final MultipartBody body) {
        PostApi postApi = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService methods) {
                return methods.uploadFiles(body);
            }
        };
        // Throws ClassCastException unless the view's context is an RxAppCompatActivity.
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(),postApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(),"") {
                    @Override
                    public void onNext(HttpResult result) {
                        if (1 == result.getCode()){
                            // The data object is bound to FeedFileBean and passed on even if
                            // parsing yields null.
                            FeedFileBean feedFileBean = Utils.parseObjectToEntry(result.getData(), FeedFileBean.class);
                            view.uploadSuccess(feedFileBean);
                        }else {
                            HToast.showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void feedBack(final String info , final String system, final String model, final String image) {
        PostApi postApi = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService methods) {
                // info, system, model and image are passed unchanged in this order.
                return methods.feedback(info, system, model, image);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(),postApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(),"") {
                    @Override
                    public void onNext(HttpResult result) {
                        if (1 == result.getCode()){
                            // Success also toasts the server message before notifying the view, so
                            // both branches show the message and only code 1 calls feedBack().
                            HToast.showToast(result.getMsg());
                            view.feedBack();
                        }else {
                            HToast.showToast(result.getMsg());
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
