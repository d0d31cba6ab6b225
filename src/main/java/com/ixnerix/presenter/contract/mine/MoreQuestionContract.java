/*
 * Couples a Presenter that pages QuestionInfoBean data by cate, pageno and page_size with a View
 * that takes the list and a total.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.QuestionInfoBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import java.util.List;

public interface MoreQuestionContract {
    interface Presenter extends BasePresenter {

        void getData(int cate,int pageno,int page_size);

    }

    interface View extends BaseView<Presenter> {

        void setData( List<QuestionInfoBean> list, int total);

    }
}
