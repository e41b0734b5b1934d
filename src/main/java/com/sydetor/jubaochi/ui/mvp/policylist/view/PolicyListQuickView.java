/*
 * Declares the view callback that receives a MyPolicyDListBean result together with an integer
 * code.
 */
package com.sydetor.jubaochi.ui.mvp.policylist.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;
import com.sydetor.jubaochi.entity.MyPolicyDListBean;

public interface PolicyListQuickView extends BaseCommonView {
    void bindData(int code, MyPolicyDListBean bean);
}
