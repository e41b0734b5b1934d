/*
 * Declares a model call that requests policy download data for a long id and reports it to an
 * OnSimpleDataListener.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;

public interface DownLoadPolicyModel extends BaseCommonModel{
    void getDownLoadPolicy(int what, long id, OnSimpleDataListener onSimpleDataListener);
}
