package com.ixnerix.presenter.contract.home;

import com.ixnerix.model.entity.home.GoodBean2;
import com.ixnerix.model.entity.home.HomeCateBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import java.util.List;

/**
 * 首页子菜单页面
 */

public interface HomeSubContract {
    /**
     * setGoodslist carries an extra int type, like FuLiContract.View.setGoodslist.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 设置Tag
         * @param list
         */
        void setCateData(List<HomeCateBean> list);

        /**
         * 设置商品数据
         * @param data
         */
        void setGoodslist(List<GoodBean2> data, int type);

    }

    /**
     * getGoodslist takes four positional String arguments, then p and ps, so swapped Strings still
     * compile. final on p does not bind implementations.
     */
    interface Presenter extends BasePresenter {
        /**
         * 获取Tag
         * @param parentId
         * @param mallChannel
         */
        void getCateData(String parentId, String mallChannel);

        /**
         * 获取商品数数据
         * @param productSecondLevelId
         * @param keyword
         * @param volumeSortType
         * @param pricePriority
         * @param p
         * @param ps
         */
        void getGoodslist(String productSecondLevelId, String keyword, String volumeSortType, String pricePriority, final int p, int ps);


    }
}
