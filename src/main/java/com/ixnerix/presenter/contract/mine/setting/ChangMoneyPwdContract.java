/*
 * Declares the view and presenter for changing the withdrawal password: saveData takes the new
 * password, and the view offers a success() callback.
 */
package com.ixnerix.presenter.contract.mine.setting;

import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

/**
 * 修改提现密码contract
 */

public interface ChangMoneyPwdContract {

    interface View extends BaseView<Presenter> {
        //修改成功
        void success();
    }

    interface Presenter extends BasePresenter {
        /**
         * Receives only the new password; no old password or code is part of this request.
         */
        void saveData(String moneyPwd);
    }
}
