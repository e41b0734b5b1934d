/*
 * Extends BaseView2 with three separate callbacks, each taking an int code: one for a
 * MainFunctionBean list, one for a ProductInfoListBean and one for a MainLoopInfoListBean.
 */
package com.sydetor.jubaochi.ui.callback;

import com.sydetor.jubaochi.common.base.presenter.BaseView2;
import com.sydetor.jubaochi.entity.MainFunctionBean;
import com.sydetor.jubaochi.entity.MainLoopInfoListBean;
import com.sydetor.jubaochi.entity.ProductInfoListBean;

import java.util.List;

public interface MainView extends BaseView2 {

    void onNextFunction(int code, List<MainFunctionBean> list);

    void onNextProc(int code, ProductInfoListBean bean);

    void onNextLoop(int code, MainLoopInfoListBean bean);

}
