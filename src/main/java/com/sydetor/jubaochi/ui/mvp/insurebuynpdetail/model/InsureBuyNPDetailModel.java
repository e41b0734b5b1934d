/*
 * Declares four order-detail fetches: a paged declare list, a replacement count, a paged
 * replacement list and the order detail. Each takes a what code and reports through its own
 * listener type, so a caller can run them side by side.
 */
package com.sydetor.jubaochi.ui.mvp.insurebuynpdetail.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnCustomerOrderDetailListener;
import com.sydetor.jubaochi.ui.listener.OnInsureBuyNPDetailListener;
import com.sydetor.jubaochi.ui.listener.OnNPDetailReplaceListener;
import com.sydetor.jubaochi.ui.listener.OnPeopleReplaceListListener;

public interface InsureBuyNPDetailModel extends BaseCommonModel {

    void getDeclareList(int what, String orderId , int index , int size , OnInsureBuyNPDetailListener listener);
    void getReplaceCount(int what, String orderId , String billSource , OnNPDetailReplaceListener listener);
    void getReplaceList(int what, String orderId , int index , int size , OnPeopleReplaceListListener listener);
    void getNPDetail(int what, String orderId , OnCustomerOrderDetailListener listener);
}
