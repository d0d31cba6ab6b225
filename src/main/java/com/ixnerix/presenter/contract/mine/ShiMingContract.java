/*
 * Couples a Presenter that loads MineBean data, requests a token from two id card Strings, submits
 * three Strings, loads newlogs and runs verifiedPay with a View that receives each result.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.GetTokenBean;
import com.ixnerix.model.entity.mine.MineBean;
import com.ixnerix.model.entity.mine.NewLogsBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface ShiMingContract {
    interface Presenter extends BasePresenter {

        void getData();

        void getToken(String id_card_positive, String id_card_opposite);

        /**
         * Three Strings in a fixed order, so swapped arguments still compile.
         */
        void submitData(String name, String bankCardNo, String id_card_no);

        void newlogs();

        void verifiedPay();

        void checkFail(String check);
    }

    interface View extends BaseView<Presenter> {

        void setData(MineBean mine);

        void setToken(GetTokenBean entity);

        void setNewLogs(NewLogsBean entity);

        void changeSuccess();

        void verifiedPay(String payCode);
    }
}
