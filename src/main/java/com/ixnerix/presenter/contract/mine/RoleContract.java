/*
 * Couples a Presenter that fetches RoleBean info by name and loads user info with a View that
 * receives a RoleBean or a MineBean.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.MineBean;
import com.ixnerix.model.entity.mine.RoleBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface RoleContract {
    interface Presenter extends BasePresenter {

        void getInfo(String name);

        void getUserInfo();
    }

    interface View extends BaseView<Presenter> {
        void success(RoleBean data);
        void setUserData(MineBean userData);
    }
}
