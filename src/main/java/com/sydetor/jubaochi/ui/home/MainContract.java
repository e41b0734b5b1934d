/*
 * Declares the home screen's roles. The presenter asks for product info, notice entries and
 * function entries, each with a loading flag. The model fetches them and reports to a MainView
 * callback. The view gets one typed callback per kind of result, each tagged with the caller's
 * request code.
 */
package com.sydetor.jubaochi.ui.home;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.MainFunctionBean;
import com.sydetor.jubaochi.entity.MainLoopInfoListBean;
import com.sydetor.jubaochi.entity.ProductInfoListBean;
import com.sydetor.jubaochi.ui.callback.MainView;

import java.util.List;

public interface MainContract {
    interface View2 extends BaseView {

        void onNextProc(int requestCode, ProductInfoListBean bean);

        void onNextLoop(int requestCode, MainLoopInfoListBean bean);

        void onNextFunction(int requestCode, List<MainFunctionBean> list);
    }

    interface Model extends BaseModel {
        void getProcList(int requestCode, MainView listener);

        /**
         * platform is sent as a query parameter of the notice request.
         */
        void getLoopList(int requestCode, String platform, MainView listener);

        void getFunctionList(int requestCode, MainView listener);
    }

    interface Presenter extends BasePresenter {

        void getProcList(int requestCode, boolean isLoading);

        /**
         * The value named type here reaches the model as the platform query parameter.
         */
        void getLoopList(int requestCode, String type, boolean isLoading);

        void getFunctionList(int requestCode, boolean isLoading);
    }
}
