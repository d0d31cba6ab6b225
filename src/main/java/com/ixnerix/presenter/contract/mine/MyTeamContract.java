/*
 * Couples a Presenter that searches by type, skeyWord, page and page_size with a View that takes a
 * TeamBean list and a total.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.TeamBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import java.util.List;

public interface MyTeamContract {
    interface Presenter extends BasePresenter {

        void getData(String type,String skeyWord,int page,int page_size);

    }

    interface View extends BaseView<Presenter> {

        void setData(List<TeamBean> data,int total);

    }
}
