/*
 * Couples a Presenter whose four requests take no arguments with a View that receives their
 * results as MineBean, MineDataBean, AchievementBean and a payCode String.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.AchievementBean;
import com.ixnerix.model.entity.mine.MineBean;
import com.ixnerix.model.entity.mine.MineDataBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface MineContract {
    interface Presenter extends BasePresenter {

        void getData();
        void getUserData();
        void userAchievement();
        void verifiedPay();

    }

    interface View extends BaseView<Presenter> {

        void setData(MineBean mine);

        void setUserData(MineDataBean data);

        void setAchievement(AchievementBean acv);
        void verifiedPay(String payCode);

    }
}
