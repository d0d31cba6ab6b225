/*
 * Couples a Presenter that pages MyRebateBean data and loads the last rebate with a View that
 * receives a MyRebateBean and a SharingIndexBean.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.MyRebateBean;
import com.ixnerix.model.entity.mine.SharingIndexBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface MyRebateContract {
    interface Presenter extends BasePresenter {

        void getData(int page,int page_size);

        void getLastrebateData();

    }

    interface View extends BaseView<Presenter> {

        void setData(MyRebateBean data);
        void setLastrebateData(SharingIndexBean  date);

    }
}
