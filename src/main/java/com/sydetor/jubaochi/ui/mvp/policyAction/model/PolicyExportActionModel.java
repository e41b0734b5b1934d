/*
 * Declares a people-list export call for an int policy id and a config string, and reports results
 * to an OnResponseListener under what.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnResponseListener;

public interface PolicyExportActionModel extends BaseCommonModel {

    void exportPeopleList(int what, int policyId, String config, OnResponseListener onResponseListener);

}
