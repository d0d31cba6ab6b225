/*
 * Couples a Presenter that takes resertPwd and sendCode requests with a View, bound to that
 * Presenter through BaseView, that receives each outcome.
 */
package com.ixnerix.presenter.contract.login;

import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface ForgetPwdContract {
    interface Presenter extends BasePresenter {

        void resertPwd(String phone,String pwd,String code);

        void sendCode(String mobile);

    }

    interface View extends BaseView<Presenter> {

        void resertSuccess();

        void sendCode(Boolean isSuccess);

    }
}
