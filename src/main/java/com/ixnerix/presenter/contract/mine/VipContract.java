/*
 * Couples a Presenter with two requests keyed by an int level with a View that receives a VipBean
 * and a VipLevelBean.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.VipBean;
import com.ixnerix.model.entity.mine.VipLevelBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface VipContract {
    interface Presenter extends BasePresenter {

        void getData(int level);
        void userlevel(int level);

    }

    interface View extends BaseView<Presenter> {

        void setData(VipBean vipBean);
        void setUserlevel(VipLevelBean vipBean);

    }
}
