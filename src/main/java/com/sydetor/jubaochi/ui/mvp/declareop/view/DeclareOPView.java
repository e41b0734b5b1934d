/*
 * Declares the view callback that receives a request code with a JSON string.
 */
package com.sydetor.jubaochi.ui.mvp.declareop.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;

public interface DeclareOPView extends BaseCommonView {

    void onNext(int what, String json);
}
