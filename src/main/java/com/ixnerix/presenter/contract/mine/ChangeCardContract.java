/*
 * Couples a Presenter that loads MineBean data, requests a token from two id card String values,
 * sends a code and submits a card change with a View that takes each result.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.GetTokenBean;
import com.ixnerix.model.entity.mine.MineBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface ChangeCardContract {
    interface Presenter extends BasePresenter {

        void getData();

        void getToken(String id_card_positive, String id_card_opposite);

        void sendCode(String mobile);

        /**
         * Six Strings in a fixed order; because all share one type, swapped arguments still
         * compile.
         */
        void submitData(String name, String bankCardNo, String id_card_no,String mobile, String code, String psd);
        void verifiedPay();
        void checkFail(String check);
    }

    interface View extends BaseView<Presenter> {

        void setData(MineBean mine);

        void setToken(GetTokenBean entity);

        void sendSuccess();

        void changeSuccess();
        void verifiedPay(String payCode);
    }
}
