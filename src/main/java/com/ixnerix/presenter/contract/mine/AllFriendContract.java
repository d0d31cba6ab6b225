/*
 * Couples a Presenter that fetches friends by tab, level and mobile with a View that takes a
 * FriendListBean list plus a sum_team count.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.FriendListBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import java.util.List;

public interface AllFriendContract {
    interface Presenter extends BasePresenter {

        void getData(int tab, int level, String mobile);

    }

    interface View extends BaseView<Presenter> {

        void setData(List<FriendListBean> friendListBean,int sum_team);

    }
}
