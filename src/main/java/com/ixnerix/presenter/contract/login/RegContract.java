/*
 * Couples a Presenter that registers a user from four Strings and sends a code to a mobile with a
 * View that receives both outcomes.
 */
package com.ixnerix.presenter.contract.login;

import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface RegContract {
    interface Presenter extends BasePresenter {

        void regUser(String phone, String pwd, String code, String yuqingma);

        void sendCode(String mobile);

    }

    interface View extends BaseView<Presenter> {

        void regSuccess();

        void sendCode(Boolean isSuccess);

    }
}
