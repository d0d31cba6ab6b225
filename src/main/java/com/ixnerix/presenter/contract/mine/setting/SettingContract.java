/*
 * Declares the settings screen's view callbacks and the presenter requests behind them: loading
 * user data as a MineBean, saving a LocalMedia picked through the picture library, fetching a
 * NewLogsBean, logging out, and wxbind.
 */
package com.ixnerix.presenter.contract.mine.setting;

import com.luck.picture.lib.entity.LocalMedia;
import com.ixnerix.model.entity.mine.MineBean;
import com.ixnerix.model.entity.mine.NewLogsBean;
import com.ixnerix.presenter.BasePresenter;
import com.ixnerix.presenter.BaseView;

public interface SettingContract {
    interface View extends BaseView<Presenter> {

        void setData(MineBean t);

        void changeSuccess(String src);

        void success();

        void setNewLogs(NewLogsBean newLogs);

        void setWxbind();
    }

    interface Presenter extends BasePresenter {

        void getData();

        /**
         * Takes the picture library's LocalMedia directly, so callers pass the picker's own entry.
         */
        void saveData(LocalMedia media);

        void newlogs();

        void logout();

        /**
         * All five profile values go as strings, including sex.
         */
        void wxbind(String unionId, String headimgurl, String nickname, String openid, String sex);
    }

}
