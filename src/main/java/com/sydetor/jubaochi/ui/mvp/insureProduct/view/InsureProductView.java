/*
 * View contract that adds onNext, which receives the fetched product list together with the
 * request's what code.
 */
package com.sydetor.jubaochi.ui.mvp.insureProduct.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;
import com.sydetor.jubaochi.entity.ProductInfoListBean;

/**
 * @description: 保险首页的顶部产品列表的view
 *
 */
public interface InsureProductView extends BaseCommonView {
	void onNext(int what, ProductInfoListBean proList);
}
