/*
 * View callback for a string result, keyed by request code.
 */
package com.sydetor.jubaochi.ui.mvp.PolicyContact.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;

public interface PolicyContactView extends BaseCommonView {
    void onNext(int what, String info);
}
