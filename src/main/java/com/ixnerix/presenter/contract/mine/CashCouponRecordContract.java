/*
 * Couples a Presenter that pages CashCouponBean records by min, page number and page size with a
 * View that takes the DataBean list and a count.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.CashCouponBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import java.util.List;

public interface CashCouponRecordContract {
    interface Presenter extends BasePresenter {

        void getData(String min,int pageno,int pagesize);

    }

    interface View extends BaseView<Presenter> {

        void setData(List<CashCouponBean.DataBean> list, int sum_team);

    }
}
