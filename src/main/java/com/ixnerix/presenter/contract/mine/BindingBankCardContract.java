/*
 * Couples a Presenter covering a password-set query, a password check, code sending, code checking
 * and card binding with a View that holds one same-named callback for each of those five requests.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface BindingBankCardContract {
    interface Presenter extends BasePresenter {

        void isSetPassword();

        void passwordCheck(String password);

        void sendCode(String mobile);

        void captchaCheck(String code);

        void bankcardBind(String bankCardNo);

    }

    interface View extends BaseView<Presenter> {

        void isSetPassword(String is_set_password);

        void passwordCheck(String checkResult);

        void sendCode(Boolean isSuccess);

        void captchaCheck(String captchaToken);

        void bankcardBind(String msg);

    }
}
