/*
 * Declares the view callback receiving the submitted purchase's result text by what.
 */
package com.sydetor.jubaochi.ui.mvp.insurebuynp.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;

public interface InsureBuyNPView extends BaseCommonView {
    void onNext(int what, String data);
}
