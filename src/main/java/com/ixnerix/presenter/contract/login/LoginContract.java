/*
 * Couples a Presenter offering a phone-and-password login and an open_id/unionid login with a
 * View, typed on that Presenter, that holds three success callbacks.
 */
package com.ixnerix.presenter.contract.login;

import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface LoginContract {
    interface Presenter extends BasePresenter {

        void login(String phone, String pwd);

        void wxLogin(String open_id, String unionid);

    }

    interface View extends BaseView<Presenter> {

        void onSuccess();

        void regSuccess(String phone, String pwd);

        void wxLoginSuccess();

    }
}
