/*
 * Couples a Presenter that pages two kinds of message by page and page_size with a View that takes
 * a MyMsgBean list or a SystemMsgBean list, each with a total.
 */
package com.ixnerix.presenter.contract.mine;

import com.ixnerix.model.entity.mine.MyMsgBean;
import com.ixnerix.model.entity.mine.SystemMsgBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

import java.util.List;

public interface MyMsgContract {
    interface Presenter extends BasePresenter {

        void getData(int page,int page_size);

        void getSysData(int page,int page_size);

    }

    interface View extends BaseView<Presenter> {

        void setData( List<MyMsgBean> list,int total);

        void setSysData( List<SystemMsgBean> sysList,int total);

    }
}
