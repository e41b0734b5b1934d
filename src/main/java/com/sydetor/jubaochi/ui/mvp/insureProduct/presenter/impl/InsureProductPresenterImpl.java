/*
 * Bridges InsureProductView and InsureProductModelImpl. getProcList optionally shows loading and
 * asks the model for the list, passing itself as listener. The model's onNextProc, onError and
 * onComplete callbacks then hide loading and forward the result, with the same what code, to the
 * view. stopDispose releases the view and the model.
 */
package com.sydetor.jubaochi.ui.mvp.insureProduct.presenter.impl;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.ProductInfoListBean;
import com.sydetor.jubaochi.ui.listener.OnInsureProductListener;
import com.sydetor.jubaochi.ui.mvp.insureProduct.model.InsureProductModel;
import com.sydetor.jubaochi.ui.mvp.insureProduct.model.impl.InsureProductModelImpl;
import com.sydetor.jubaochi.ui.mvp.insureProduct.presenter.InsureProductPresenter;
import com.sydetor.jubaochi.ui.mvp.insureProduct.view.InsureProductView;

import java.util.HashMap;

/**
 * 1.Presenter是View和Model的桥梁,对于复杂的指令可以默认写在Presenter里,是一个二级传送
 * 2.Presenter必须实现BaseCommonPresenter接口,管理View和Model对象的释放
 * @description: 保险首页的顶部产品列表的presenter的实现
 */
public class InsureProductPresenterImpl extends BaseCommonPresenterImpl<InsureProductView> implements InsureProductPresenter ,OnInsureProductListener{

	private InsureProductView insureProductView;

	private InsureProductModel insureProductModel;

	/**
	 * Leaves the view and the model null, so getProcList works only on instances built with the
	 * constructor below.
	 */
	public InsureProductPresenterImpl() {
	}

	public InsureProductPresenterImpl(InsureProductView view) {
		this.insureProductView=view;
		//This code communicates with the model layer.
        this.insureProductModel=new InsureProductModelImpl();
	}

	@Override
	public void stopDispose() {
		// Dropping the view before the model is disposed is harmless because dispose cancels
		// pending requests before any callback could reach it.
		this.insureProductView=null;
		if (EmptyUtils.isNotEmpty(insureProductModel)){
			insureProductModel.stopDispose();
			insureProductModel=null;
		}
	}

	@Override
	public void getProcList(int what, HashMap<String, String> params, boolean isShowDialog) {
		if (isShowDialog){
			// With isShowDialog false, hideLoading is still called when the result arrives.
			insureProductView.showLoading();
		}
		// Passing this presenter as listener routes results back through onNextProc, onError and
		// onComplete.
		insureProductModel.getProcList(what,params,this);
	}

	@Override
	public void onNextProc(int what, ProductInfoListBean proList) {
		insureProductView.hideLoading();
		insureProductView.onNext(what,proList);
	}

	@Override
	public void onError(int what, @NonNull Throwable e) {
		insureProductView.hideLoading();
		insureProductView.onError(what,e);
	}

	@Override
	public void onComplete(int what) {
		// After a success this is the second hideLoading call, following the one in onNextProc.
		insureProductView.hideLoading();
		insureProductView.onComplete(what);
	}
}
