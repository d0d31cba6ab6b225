/*
 * Couples a Presenter that pages IncomeOrderBean data by cate, pageno and member_id with a View
 * that takes lists back.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.IncomeOrderBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import java.util.List;

public interface IncomListContract {
    interface Presenter extends BasePresenter {

        void getData(int cate,int pageno,String member_id);

        /**
         * Paired by name with setFirstDdata, which carries a list but no total.
         */
        void getFirstData();
    }

    interface View extends BaseView<Presenter> {

        void setData( List<IncomeOrderBean> list, int total);

        void setFirstDdata(List<IncomeOrderBean> list);
    }
}
