/*
 * Couples a Presenter that searches friends by type, skeyWord, page and page_size with a View that
 * takes a single FriendBean.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.FriendBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface MyFriendContract {
    interface Presenter extends BasePresenter {

        void getData(String type,String skeyWord,int page,int page_size);

    }

    interface View extends BaseView<Presenter> {

        void setData(FriendBean data);

    }
}
