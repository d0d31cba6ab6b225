/*
 * Pairs a screen with its presenter. The View receives hot-area lists through setHotAreas and gets
 * its Presenter through setPresenter. The Presenter accepts area-type and parent-code requests, a
 * city-code lookup and order handling, and must also implement start and finish.
 */
package com.ixnerix.presenter.contract.home;

import com.ixnerix.model.entity.home.HotAreasBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import java.util.List;

/**
 * 说道
 */

public interface FaXianContract {
    interface View extends BaseView<Presenter> {
        /**
         * 设置热点城市
         */
        void setHotAreas(List<HotAreasBean> datas);
    }

    interface Presenter extends BasePresenter {
        /**
         * 获取热点城市
         * @param areaType
         * @param parentAreaCode
         */
        void getHotAreas(String areaType, String parentAreaCode);

        /**
         * 获取城市码
         * @param name
         * @param code
         */
        void getCityCode(String name, String code);

        /**
         * 订单处理
         * @param orderCode
         */
        void orderDispose(String orderCode);
    }
}
