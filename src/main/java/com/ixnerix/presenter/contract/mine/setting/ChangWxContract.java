/*
 * Declares the view and presenter for changing the WeChat value: changeWx takes a single string,
 * and the view offers a success() callback.
 */
package com.ixnerix.presenter.contract.mine.setting;

import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

/**
 * 修改微信contract
 */

public interface ChangWxContract {

    interface View extends BaseView<Presenter> {
        //修改成功
        void success();
    }

    interface Presenter extends BasePresenter {
        void changeWx(String s) ;
    }
}
