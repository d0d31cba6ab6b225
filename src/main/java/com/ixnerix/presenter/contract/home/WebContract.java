/*
 * Web-page contract: the View receives a ShareBean through setShareData, and the Presenter fetches
 * share data by id and channel and handles an order code.
 */
package com.ixnerix.presenter.contract.home;

import com.ixnerix.model.entity.home.ShareBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

/**
 * WebContract
 *
 */

public interface WebContract {
    interface View extends BaseView<Presenter> {
        void setShareData(ShareBean bean);
    }

    interface Presenter extends BasePresenter {

        void getShareData(String shareId, String mallChannel);

        void orderDispose(String orderCode);
    }
}
