/*
 * Extends BaseView2 with one callback that passes an int code and a list of ProductFilterTypeBean.
 */
package com.sydetor.jubaochi.ui.callback;

import com.sydetor.jubaochi.common.base.presenter.BaseView2;
import com.sydetor.jubaochi.entity.ProductFilterTypeBean;

import java.util.List;

public interface ProcFilterTypeView extends BaseView2 {

    void onNextProcFilter(int code, List<ProductFilterTypeBean> list);

}
