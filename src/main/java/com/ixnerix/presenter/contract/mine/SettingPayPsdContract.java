/*
 * Couples a Presenter asking whether a password is set with a View that takes the is_set_password
 * answer as a String.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface SettingPayPsdContract {
    interface Presenter extends BasePresenter {

        void isSetPassword();

    }

    interface View extends BaseView<Presenter> {

        void isSetPassword(String is_set_password);

    }
}
