/*
 * Entry points for the policy list. One overload also carries a date range and a keyword.
 * isShowLoading decides whether the view's loading indicator is shown before the request starts.
 */
package com.sydetor.jubaochi.ui.mvp.policylist.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface PolicyListQuickPresenter extends BaseCommonPresenter {
    void getPolicyList(int what, String flag, String productType, int pageIndex, int pageSize, String startDate, String endDate, String keyword, boolean isShowLoading);
    void getPolicyList(int what, String flag, String productType, int pageIndex, int pageSize, boolean isShowLoading);
}
