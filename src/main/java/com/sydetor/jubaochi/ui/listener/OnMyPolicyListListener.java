/*
 * Two onSuccess overloads, one with a MyPolicyBean list and total, one with a hasData flag and
 * message; onError also reports hasData.
 */
package com.sydetor.jubaochi.ui.listener;

import com.sydetor.jubaochi.entity.MyPolicyBean;

import java.util.List;

public interface OnMyPolicyListListener {


    public void onSuccess(int requestCode, List<MyPolicyBean> policyBeanList, int total);
    public void onSuccess(int requestCode, boolean hasData, String message);
    public void onError(int requestCode, boolean hasData);
}
