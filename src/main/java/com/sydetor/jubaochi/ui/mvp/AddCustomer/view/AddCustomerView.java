/*
 * View callback that receives the parsed add-customer list, tagged with the requestCode of its
 * request.
 */
package com.sydetor.jubaochi.ui.mvp.AddCustomer.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;
import com.sydetor.jubaochi.entity.AddCustomerListBean;

public interface AddCustomerView extends BaseCommonView {

    void onNext(int requestCode, AddCustomerListBean mAddCustomerBean);
}
