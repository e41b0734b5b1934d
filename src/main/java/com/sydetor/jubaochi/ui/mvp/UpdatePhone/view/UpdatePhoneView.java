/*
 * View for the phone change, adding a callback that receives the result's info.
 */
package com.sydetor.jubaochi.ui.mvp.UpdatePhone.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;

public interface UpdatePhoneView extends BaseCommonView {

    void onNext(int what, String info);
}
