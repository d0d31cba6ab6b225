/*
 * Couples a Presenter that loads IncomeBean data for a transfer_date String and loads user data
 * with a View that receives each result.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.IncomeBean;
import com.ixnerix.model.entity.mine.MineDataBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface MyIncomeContract {
    interface Presenter extends BasePresenter {

        void getData(String transfer_date);

        void getUserData();

    }

    interface View extends BaseView<Presenter> {

        void setData(IncomeBean data);

        void setUserData(MineDataBean data);

    }
}
