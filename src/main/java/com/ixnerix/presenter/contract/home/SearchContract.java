/*
 * Search screen contract. The View takes hot-search lists, a ShareGoodBean from a share read or
 * share save, and an int code through setSearAddd. The Presenter issues those requests plus
 * searchAdd by channel and keywords, and orderDispose.
 */
package com.ixnerix.presenter.contract.home;

import com.ixnerix.model.entity.home.SearchBean;
import com.ixnerix.model.entity.home.ShareGoodBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import java.util.List;

/**
 * SearchContract
 *
 */

public interface SearchContract {


    interface View extends BaseView<Presenter> {
        void setHotSouSuo(List<SearchBean> list);

        void setGood(ShareGoodBean bean);

        void setSearAddd(int code);

        void setShareSave(ShareGoodBean shareGoodBean);
    }

    interface Presenter extends BasePresenter {
        void shareSave(String type, String goodsId, String userId);

        void shareRead(String shareId);
        void searchAdd(String mallChannel, String keywords);

        void orderDispose(String orderCode);
        void getHotSouSuo();
    }
}
