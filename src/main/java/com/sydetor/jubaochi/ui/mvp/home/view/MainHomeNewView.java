/*
 * Screen side of MainHomeNewPresenterImpl, adding one result callback per request kind (product
 * info, loop info, function list) to the loading, error and completion calls inherited from
 * BaseCommonView.
 */
package com.sydetor.jubaochi.ui.mvp.home.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;
import com.sydetor.jubaochi.entity.MainFunctionBean;
import com.sydetor.jubaochi.entity.MainLoopInfoListBean;
import com.sydetor.jubaochi.entity.ProductInfoListBean;

import java.util.List;

public interface MainHomeNewView extends BaseCommonView {
    void onNextProc(int what, ProductInfoListBean bean);
    void onNextLoop(int what, MainLoopInfoListBean bean);
    void onNextFunction(int what, List<MainFunctionBean> list);
}
