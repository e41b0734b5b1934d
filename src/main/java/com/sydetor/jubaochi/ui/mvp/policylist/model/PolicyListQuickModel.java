/*
 * Loads pages of the policy list and reports each result to an OnMyPolicyDListListener, tagged
 * with the caller's what value; stopDispose ends any pending loads.
 */
package com.sydetor.jubaochi.ui.mvp.policylist.model;

import com.sydetor.jubaochi.ui.listener.OnMyPolicyDListListener;

public interface PolicyListQuickModel {
    void getPolicyList(int what, String flag, String productType, int pageIndex, int pageSize, String startDate, String endDate, String keyword, OnMyPolicyDListListener listener);

    void getPolicyData(int what, String flag, String productType, int pageIndex, int pageSize, OnMyPolicyDListListener listener);
    void stopDispose();
}
