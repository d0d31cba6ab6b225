package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.BankCardBean;
import com.ixnerix.model.entity.mine.MineDataBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import java.util.List;

public interface WithdrawContract {
    interface Presenter extends BasePresenter {

        void getBankList();

        void isSetPassword();

        void passwordCheck(String password);

        /**
         * Five Strings in a fixed order: bankcard_id, cashprofit (the amount), cash_password, captcha, desc.
         * The amount is a String, so any number parsing is up to the receiver.
         */
        void withdrawApply(String bankcard_id, String cashprofit, String cash_password, String captcha, String desc);

        void getDefault();
        void getUserData();
        void verifiedPay();
    }

    interface View extends BaseView<Presenter> {

        void setBankList(List<BankCardBean> bankCardBean);

        /**
         * getDefault answers here with a single card, while getBankList answers through
         * setBankList with a list.
         */
        void setDefaultBankCard(BankCardBean bankCardBean);

        void isSetPassword(String is_set_password);

        /**
         * The passwordCheck result is a String, matching BindingBankCardContract.
         */
        void passwordCheck(String checkResult);

        void withdrawApply(String msg);
        void setUserData(MineDataBean bean);
        void verifiedPay(String payCode);
    }
}
