/*
 * Home screen contract. The View exposes four setters: one takes a HomeCateBean list, two take a
 * ShareGoodBean and one takes a VersionBean. The Presenter issues category, upgrade, city-code,
 * share read, share save and banner requests, all with string arguments.
 */
package com.ixnerix.presenter.contract.home;

import com.ixnerix.model.entity.home.HomeCateBean;
import com.ixnerix.model.entity.home.ShareGoodBean;
import com.ixnerix.model.entity.home.VersionBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import java.util.List;

public interface HomeContract {
    interface View extends BaseView<Presenter> {
        void setCateData(List<HomeCateBean> list);

        void setGood(ShareGoodBean bean);

        void setVersion(VersionBean versionBean);

        void setShareSave(ShareGoodBean shareGoodBean);

    }

    interface Presenter extends BasePresenter {

        /**
         * 获取分类
         * @param channelId
         * @param shareType
         */
        void getCateData(String channelId, String shareType);

        /**
         * 版本管家
         * @param version
         */
        void appupgrade(String version);

        /**
         * 获取城市id
         * @param name
         * @param value
         */
        void getCityCode(String name, String value);

        /**
         * 读取分享信息
         * @param shareId
         */
        void shareRead(String shareId);

        /**
         * 分享并保存
         * @param shareid
         * @param downloadtypeid
         * @param shareModuleTypeid
         */
        void shareSave(String type, String goodsId, String userId);
        /**
         * getHomeBanner takes a mall channel string, as the same method does in FuLiContract and
         * HomeSubOneContract.
         */
        void getHomeBanner(String mallChannel);

    }
}
