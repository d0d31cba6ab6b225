package com.ixnerix.presenter.contract.home;

import com.ixnerix.model.entity.home.BannerBean;
import com.ixnerix.model.entity.home.GoodBean2;
import com.ixnerix.model.entity.home.HomeCateBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import java.util.List;

/**
 * 福利
 */

public interface FuLiContract {
    /**
     * Through the BaseView binding, setPresenter accepts only FuLiContract.Presenter.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 设置商品数据
         * @param datas
         * @param TYPE
         */
        void setGoodslist(List<GoodBean2> datas, int TYPE);

        /**
         * 设置商品轮播图
         * @param datas
         */
        void setBanner(List<BannerBean>  datas);

        /**
         * 上部分数据
         * @param datas
         */
        void setCategory( List<HomeCateBean> datas);
    }

    /**
     * final on p has no effect in an interface; implementations choose their own parameter
     * modifiers. getHomeBanner and getCategory both take mallChannel first.
     */
    interface Presenter extends BasePresenter {

        /**
         * 获取 banner
         * @param mallChannel
         */
        void getHomeBanner(String mallChannel);

        /**
         * 获取商品列表
         * @param p
         * @param ps
         */
        void getGoodslist(final int p, int ps);


        /**
         * 获取 类型
         * @param mallChannel
         * @param type
         */
        void getCategory(String mallChannel, String type);
    }
}
