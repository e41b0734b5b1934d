/*
 * Extends BaseView2 with one callback that passes an int code and a ProductInfoListBean.
 */
package com.sydetor.jubaochi.ui.callback;

import com.sydetor.jubaochi.common.base.presenter.BaseView2;
import com.sydetor.jubaochi.entity.ProductInfoListBean;

public interface ProductInfoView extends BaseView2 {

    void onNextProc(int code, ProductInfoListBean bean);

}
