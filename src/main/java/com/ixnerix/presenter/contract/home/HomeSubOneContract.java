/*
 * Contract for the first home sub-page. Its View takes nine setters covering config count, index
 * data, categories, home goods, banners, a second goods list, version info, a sharing message and
 * time banners. The Presenter requests each of these; the paged calls take a page number p and a
 * page size ps. Like every contract here, the View receives its Presenter through setPresenter
 * from BaseView.
 */
package com.ixnerix.presenter.contract.home;

import com.ixnerix.model.entity.home.BannerBean;
import com.ixnerix.model.entity.home.GoodBean;
import com.ixnerix.model.entity.home.GoodBean2;
import com.ixnerix.model.entity.home.HomeBean;
import com.ixnerix.model.entity.home.IndexBean;
import com.ixnerix.model.entity.home.TimeBean;
import com.ixnerix.model.entity.home.VersionBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import java.util.List;

/**
 * 首页第一个页面
 */

public interface HomeSubOneContract {
    interface View extends BaseView<Presenter> {
        /**
         * setAppConfig receives an int, whereas getAppConfig is asked with a string key.
         */
        void setAppConfig(int num);
        void setIndex(IndexBean indexBean);
        void setCateData( List<HomeBean.TbCategoryBean> data);
        void setHomeData( List<GoodBean> data, int postion);
        void setBanner( List<BannerBean> list);
        void setGoodslist(List<GoodBean2> list, int postion);
        void setVersion(VersionBean bean);
        void setBuyerSharing(String msg);
        void setTimeBanner(List<TimeBean> list);
    }

    interface Presenter extends BasePresenter {
        /**
         * 获取版本号
         */
        void checkVersion();

        /**
         * 获取主页数据
         * @param pid
         * @param p
         * @param ps
         */
        void getHomeData(String pid, final int p, int ps);

        /**
         * 首页数据
         */
        void index();

        /**
         * 获取Banner
         * @param mallChannel
         */
        void getHomeBanner(String mallChannel);

        /**
         * 获取商品信息
         * @param p
         * @param ps
         */
        void getGoodslist(final int p, int ps);

        /**
         * 获取买家分享
         */
        void buyerSharing();

        /**
         * 获取配置
         * @param key
         */
        void getAppConfig(final String key);

        /**
         * Takes no arguments; the View's setTimeBanner accepts a List of TimeBean.
         */
        void getTimeBanner();
    }
}
