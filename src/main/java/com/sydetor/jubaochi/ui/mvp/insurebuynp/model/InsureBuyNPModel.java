/*
 * Declares the model call that submits an insurance purchase and reports its outcome, keyed by
 * what, to a listener.
 */
package com.sydetor.jubaochi.ui.mvp.insurebuynp.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;

public interface InsureBuyNPModel extends BaseCommonModel {

    void submitInsure(int what,String userId,long orderType,String orderId,String userName,String phone,OnSimpleDataListener listener);
}
