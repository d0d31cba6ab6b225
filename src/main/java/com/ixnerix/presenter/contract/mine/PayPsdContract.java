/*
 * Couples a Presenter that sets a password using a captcha_token with a View that takes the result
 * message.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface PayPsdContract {
    interface Presenter extends BasePresenter {
        void passwordSet(String password,String captcha_token);
    }

    interface View extends BaseView<Presenter> {

        void passwordSet(String msg);

    }
}
