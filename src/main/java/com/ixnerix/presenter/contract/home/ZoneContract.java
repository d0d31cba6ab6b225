/*
 * Contract for the zone screen, which combines paged content lists with category data. The View
 * receives share data, three paged XueyuanAndYingxiaoBean or YouBean lists, category types, three
 * separate CateBean groups in one call, category index entries and paged ZoneDetailBean groups.
 * The Presenter mirrors this with category, home-data, cate and share requests.
 */
package com.ixnerix.presenter.contract.home;

import com.ixnerix.model.entity.home.CateBean;
import com.ixnerix.model.entity.home.ShareBean;
import com.ixnerix.model.entity.home.XueyuanAndYingxiaoBean;
import com.ixnerix.model.entity.home.YouBean;
import com.ixnerix.model.entity.home.ZoneDetailBean;
import com.ixnerix.model.entity.home.ZoneTypeBean;
import com.ixnerix.model.entity.home.ZoneTypeSubBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import java.util.List;

public interface ZoneContract {
    interface View extends BaseView<Presenter> {
        void setShareData(ShareBean bean);
        void setYingxiao(List<XueyuanAndYingxiaoBean> items, int page);
        void setXueyuanData(List<XueyuanAndYingxiaoBean> items, int page);
        void setYouData(List<YouBean> items, int page);

        void setCateType(List<ZoneTypeBean> datas);

        void setCate(List<CateBean> optimizationCates, List<CateBean> collegeCates, List<CateBean> sourceCates);

        void setCateIndex(List<ZoneTypeSubBean> datas);

        void setHomeData(List<ZoneDetailBean> groups, int pageHome);
    }

    interface Presenter extends BasePresenter {
        void getCategoryIndex(String typeId);

        void getCategoryType();

        /**
         * The two getHomeData overloads differ only in whether type is a String or an int, so a
         * call with an int literal binds to the int version.
         */
        void getHomeData(int page, int pageSize, String type, String typeId);
        void getHomeData(int page, int pageSize, int type, String typeId);

        void getCate();

        void getShare(String user_id, String shareModuleTypeid);
    }
}
