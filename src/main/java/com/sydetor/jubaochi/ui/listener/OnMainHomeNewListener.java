/*
 * Extends OnBaseListener with three differently named result callbacks delivering a
 * MainLoopInfoListBean, a ProductInfoListBean and a MainFunctionBean list, each with an int
 * request code.
 */
package com.sydetor.jubaochi.ui.listener;

import com.sydetor.jubaochi.common.base.mvp.OnBaseListener;
import com.sydetor.jubaochi.entity.MainFunctionBean;
import com.sydetor.jubaochi.entity.MainLoopInfoListBean;
import com.sydetor.jubaochi.entity.ProductInfoListBean;

import java.util.List;

public interface OnMainHomeNewListener extends OnBaseListener {

    void onNextLoop(int requestCode, MainLoopInfoListBean bean);

    void onNextProc(int requestCode, ProductInfoListBean bean);

    void onNextFunction(int requestCode, List<MainFunctionBean> list);

}
