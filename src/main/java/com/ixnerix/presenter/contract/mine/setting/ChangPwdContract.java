/*
 * Declares the view and presenter for changing the login password: saveData takes the old and the
 * new password, and the view offers a success() callback.
 */
package com.ixnerix.presenter.contract.mine.setting;

import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

/**
 * 修改登录密码contract
 */

public interface ChangPwdContract {

    interface View extends BaseView<Presenter> {
        //修改成功
        void success();
    }

    interface Presenter extends BasePresenter {
        /**
         * Parameter order is old first, new second; swapping them at a call site still compiles.
         */
        void saveData(String oldPassword, String newPassword);
    }
}
