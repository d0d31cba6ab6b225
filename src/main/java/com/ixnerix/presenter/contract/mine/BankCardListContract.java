/*
 * Couples a Presenter that lists bank cards and binds or unbinds one by its String id with a View
 * whose same-named callbacks each take a result message.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.BankCardBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import java.util.List;

public interface BankCardListContract {
    interface Presenter extends BasePresenter {
        void getBankList();

        void bankcardUnbind(String id);

        void bankcardBind(String id);
    }

    interface View extends BaseView<Presenter> {

        void setBankList(List<BankCardBean> bankCardBean);

        void bankcardUnbind(String msg);

        void bankcardBind(String msg);
    }
}
