/*
 * Couples a Presenter for phone binding, mobile checks and code sending with a View that takes
 * each result.
 */
package com.ixnerix.presenter.contract.login;

import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface WxbindPhoneContract {
    interface Presenter extends BasePresenter {

        void bindPhone(String phone, String code, String open_id, String unionid);

        /**
         * unionid and union_id are separate String arguments of the same type, so swapping their
         * positions still compiles.
         */
        void wxcheckmobile(String open_id, String unionid, String union_id);

        void sendCode(String mobile);

    }

    interface View extends BaseView<Presenter> {

        void bindSuccess();

        void isRegister(int is_register);

        void sendCode(Boolean isSuccess);

    }
}
