/*
 * View contract that adds a string-result callback, keyed by request type, to the common view.
 */
package com.sydetor.jubaochi.ui.mvp.UploadFile.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;

public interface UploadFileView extends BaseCommonView {

    void onNext(int type, String info);
}
