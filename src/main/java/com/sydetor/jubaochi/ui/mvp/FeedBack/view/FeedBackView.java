/*
 * Feedback screen callback that receives the submission result as a string.
 */
package com.sydetor.jubaochi.ui.mvp.FeedBack.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;

public interface FeedBackView extends BaseCommonView {
    void onNext(int what, String data);
}
