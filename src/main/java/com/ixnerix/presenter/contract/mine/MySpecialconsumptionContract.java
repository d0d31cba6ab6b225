/*
 * Couples a Presenter that pages data by page and page_size with a View that takes a single
 * MySpecialconsumptionBean.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.MySpecialconsumptionBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface MySpecialconsumptionContract {
    interface Presenter extends BasePresenter {

        void getData(int page,int page_size);

    }

    interface View extends BaseView<Presenter> {

        void setData(MySpecialconsumptionBean data);

    }
}
