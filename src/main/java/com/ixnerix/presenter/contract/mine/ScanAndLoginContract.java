/*
 * Couples a Presenter that overloads getData on one or two Strings with a View that overloads
 * setData on a ScanAndLoginBean or a boolean, so the argument count and type pick the method.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.ScanAndLoginBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface ScanAndLoginContract {
    interface Presenter extends BasePresenter {
        void getData(String code,String token);

        void getData(String code);

    }
    interface View extends BaseView<Presenter> {
        void setData(ScanAndLoginBean data);

        void setData(boolean sweep);

    }
}
