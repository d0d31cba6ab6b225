/*
 * Couples a Presenter that fetches one page of CardDetailBean entries by cate with a View that
 * takes that list and a sum_team count.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.CardDetailBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import java.util.List;

public interface CardDetailContract {
    interface Presenter extends BasePresenter {

        void getData(int cate, int page);

    }

    interface View extends BaseView<Presenter> {

        void setData(List<CardDetailBean> friendListBean,int sum_team);

    }
}
