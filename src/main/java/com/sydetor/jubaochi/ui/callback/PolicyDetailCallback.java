/*
 * Reports a failure by int code alone, or a success with a PolicyDetailDBean.
 */
package com.sydetor.jubaochi.ui.callback;

import com.sydetor.jubaochi.entity.PolicyDetailDBean;

/**
 * 保单详情
 */

public interface PolicyDetailCallback {

    void onError(int code);

    void onSuccess(int code, PolicyDetailDBean bean);

}
