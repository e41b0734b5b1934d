/*
 * Declares a policy download call and a people-list export call, both reporting to an
 * OnResponseListener. Unlike its neighbours it extends no base model interface.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.model;

import com.sydetor.jubaochi.ui.listener.OnResponseListener;

public interface PolicyActionModel {
    void downloadPolicy(int what, String config, String url, OnResponseListener onResponseListener);
    void exportPeopleList(int what, String config, OnResponseListener onResponseListener);
}
