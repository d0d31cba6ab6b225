/*
 * Declares the view and presenter for changing the phone number in two requests: sendCode takes
 * the phone, and saveData takes the phone together with the verification code. The view gets
 * separate callbacks for sending the code and for the finished change.
 */
package com.ixnerix.presenter.contract.mine.setting;

import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

/**
 * 修改手机contract
 */

public interface ChangPhoneContract {

    interface View extends BaseView<Presenter> {
        //修改成功
        void success();

        //发送验证码成功
        void sendSuccess();
    }

    interface Presenter extends BasePresenter {
        /**
         * Takes the phone again alongside the code rather than reusing the one given to sendCode.
         */
        void saveData(String phone, String code);

        void sendCode(String phone);
    }
}
