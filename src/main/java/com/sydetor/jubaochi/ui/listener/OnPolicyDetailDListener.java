/*
 * Success delivers a PolicyDetailDBean; failure carries only the request code.
 */
package com.sydetor.jubaochi.ui.listener;

import com.sydetor.jubaochi.entity.PolicyDetailDBean;

public interface OnPolicyDetailDListener {

    void onSuccess(int requestCode, PolicyDetailDBean policyDetailD);
    void onError(int requestCode);
}
