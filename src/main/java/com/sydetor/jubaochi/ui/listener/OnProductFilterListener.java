/*
 * Extends OnBaseListener with onNextProcFilter, which delivers a ProductFilterTypeBean list and
 * its int request code.
 */
package com.sydetor.jubaochi.ui.listener;

import com.sydetor.jubaochi.common.base.mvp.OnBaseListener;
import com.sydetor.jubaochi.entity.ProductFilterTypeBean;

import java.util.List;

public interface OnProductFilterListener extends OnBaseListener {

    void onNextProcFilter(int requestCode, List<ProductFilterTypeBean> filterTypeList);

}
