/*
 * Declares the presenter call that fetches the add-customer list, optionally showing a loading
 * indicator first.
 */
package com.sydetor.jubaochi.ui.mvp.AddCustomer.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface AddCustomerPresenter extends BaseCommonPresenter {

    void getAddCustomer(int requestCode, String queryKey, int queryType, int status, boolean isShow);
}
