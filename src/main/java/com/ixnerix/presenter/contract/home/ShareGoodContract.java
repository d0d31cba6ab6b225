/*
 * Minimal contract: one no-argument getCate request and one setYingxiao callback taking an item
 * list and a page number.
 */
package com.ixnerix.presenter.contract.home;

import com.ixnerix.model.entity.home.XueyuanAndYingxiaoBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import java.util.List;

public interface ShareGoodContract {
    interface View extends BaseView<Presenter> {
        void setYingxiao(List<XueyuanAndYingxiaoBean> items, int page);
    }

    interface Presenter extends BasePresenter {
        void getCate();
    }
}
