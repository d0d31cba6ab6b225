/*
 * Couples a Presenter whose getData takes no arguments with a View that receives a list of
 * QuestionBean entries.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.QuestionBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import java.util.List;

public interface NormalQuestionContract {
    interface Presenter extends BasePresenter {

        void getData();

    }

    interface View extends BaseView<Presenter> {

        void setData( List<QuestionBean> list);

    }
}
