/*
 * View callback that delivers the product filter type list for a request code.
 */
package com.sydetor.jubaochi.ui.mvp.ProductFilter.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;
import com.sydetor.jubaochi.entity.ProductFilterTypeBean;

import java.util.List;

public interface ProductFilterView extends BaseCommonView {
    void onNext(int what, List<ProductFilterTypeBean> typeBeans);
}
