/*
 * Declares the version-check roles. The presenter requests update data for a platform and, as the
 * model's VersionUpdateView callback, passes the parsed VersionUpdateBean to the view's onNext.
 */
package com.sydetor.jubaochi.ui.version;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.VersionUpdateBean;
import com.sydetor.jubaochi.ui.callback.VersionUpdateView;

public interface VersionContract {

    //view
    interface View2 extends BaseView {
        //数据
        void onNext(int what, VersionUpdateBean dataBean);

    }

    //Presenter
    interface Presenter extends BasePresenter {
        //数据
        void getVersionData(int what, String platform, boolean showLoading);
    }

    //model
    interface Model extends BaseModel {

        /**
         * The model echoes what unchanged into each callback.
         */
        void getVersionData(int what, String platform, VersionUpdateView callback);

    }
}
