/*
 * Couples a Presenter that loads user info, submits mobile, pwd and bank_card_no, sends codes and
 * pages user records with a View that receives each result.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.RecordBean;
import com.ixnerix.model.entity.mine.MineDataBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import java.util.List;

public interface ToCardContract {
    interface Presenter extends BasePresenter {

        void getInfo();

        void subData(String mobile, String pwd, String bank_card_no);

        void sendCode(String mobile);

        /**
         * Paired by name with setUserRecord, which carries a RecordBean list and a total.
         */
        void getUserRecord(int page, int size);

    }

    interface View extends BaseView<Presenter> {

        void setInfo(MineDataBean userInfo);

        void success();

        void sendCode(Boolean isSuccess);

        void setUserRecord(List<RecordBean> list,int total);

    }
}
