/*
 * Couples a Presenter that pages ShouYiBean data by a type String with a View that takes one
 * ShouYiBean.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.ShouYiBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface MyShouYiContract {
    interface Presenter extends BasePresenter {

        void getData(String type,int page,int page_size);

    }

    interface View extends BaseView<Presenter> {

        void setData(ShouYiBean data);

    }
}
