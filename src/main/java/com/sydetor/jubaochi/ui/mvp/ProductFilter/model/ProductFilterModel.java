/*
 * Model contract for loading product filter types for a product type, reported to a listener by
 * request code.
 */
package com.sydetor.jubaochi.ui.mvp.ProductFilter.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnProductFilterListener;

public interface ProductFilterModel extends BaseCommonModel {
    void getProcFilter(int what, String providerType, OnProductFilterListener listener);
}
