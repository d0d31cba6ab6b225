/*
 * Declares the view and presenter for changing the nickname: saveData takes the new nickname, and
 * the view offers a success() callback.
 */
package com.ixnerix.presenter.contract.mine.setting;

import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

/**
 * 修改昵称contract
 */

public interface ChangNickContract {

    interface View extends BaseView<Presenter> {
        //修改成功
        void success();
    }

    interface Presenter extends BasePresenter {
        void saveData(String nickName);
    }
}
