/*
 * Presenter contract for loading the product list; isShowDialog decides whether the view shows a
 * loading indicator first.
 */
package com.sydetor.jubaochi.ui.mvp.insureProduct.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

import java.util.HashMap;

/**
 * @description: 保险首页的顶部产品列表的presenter
 */
public interface InsureProductPresenter extends BaseCommonPresenter {


	public void getProcList(int what, HashMap<String,String> params, boolean isShowDialog);
}
