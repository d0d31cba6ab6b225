/*
 * A narrower zone contract covering list pages. It has the same category, share and paged
 * ZoneDetailBean callbacks as ZoneContract, without the Yingxiao, Xueyuan and You lists.
 * Implementations must also provide start and finish from BasePresenter.
 */
package com.ixnerix.presenter.contract.home;

import com.ixnerix.model.entity.home.CateBean;
import com.ixnerix.model.entity.home.ShareBean;
import com.ixnerix.model.entity.home.ZoneDetailBean;
import com.ixnerix.model.entity.home.ZoneTypeBean;
import com.ixnerix.model.entity.home.ZoneTypeSubBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import java.util.List;

public interface ZoneListContract {
    interface View extends BaseView<Presenter> {
        void setShareData(ShareBean bean);

        void setCateType(List<ZoneTypeBean> datas);

        void setHomeData(List<ZoneDetailBean> groups, int pageHome);

        void setCate(List<CateBean> optimizationCates, List<CateBean> collegeCates, List<CateBean> sourceCates);

        void setCateIndex(List<ZoneTypeSubBean> datas);
    }

    interface Presenter extends BasePresenter {
        void getCategoryIndex(String typeId);

        void getCategoryType();

        /**
         * Unlike ZoneContract, this contract has no int-typed overload of getHomeData, so type is
         * always passed as a String.
         */
        void getHomeData(int page, int pageSize, String type, String typeId);

        void getShare(String user_id, String shareModuleTypeid);

        void getCate();
    }
}
