/*
 * Declares the view and presenter for feedback. uploadFiles sends a multipart body from OkHttp,
 * and the view has uploadSuccess, which takes a FeedFileBean. feedBack submits the content, a
 * phone, a QQ value and an image string, and the view has its own feedBack() callback.
 */
package com.ixnerix.presenter.contract.mine.setting;

import com.ixnerix.model.entity.mine.FeedFileBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import okhttp3.MultipartBody;

public interface FeedBackContract {
    interface View extends BaseView<Presenter> {

        void uploadSuccess(FeedFileBean bean);

        void feedBack();
    }

    interface Presenter extends BasePresenter {

        void uploadFiles(MultipartBody part);

        /**
         * The image travels as a plain string, not as a file part.
         */
        void feedBack(String content, String telphone, String QQ,String image);
    }

}
