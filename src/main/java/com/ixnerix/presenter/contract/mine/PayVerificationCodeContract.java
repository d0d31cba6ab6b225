/*
 * Couples a Presenter that sends a code to a mobile and checks a code with a View that receives a
 * Boolean and a checkResult String.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface PayVerificationCodeContract {
    interface Presenter extends BasePresenter {

        void sendCode(String mobile);

        void captchaCheck(String code);

    }

    interface View extends BaseView<Presenter> {

        void sendCode(Boolean isSuccess);

        void captchaCheck(String checkResult);

    }
}
