/*
 * Couples a Presenter that fetches a QR code with a View that takes a url and an invite_code.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface MyInviteContract {
    interface Presenter extends BasePresenter {

        void getQRcode();

    }

    interface View extends BaseView<Presenter> {

        void setData(String url,String invite_code);

    }
}
