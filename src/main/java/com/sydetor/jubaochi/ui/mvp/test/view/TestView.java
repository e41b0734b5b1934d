/*
 * View contract for the test screen, adding one per-request data callback to the common view.
 */
package com.sydetor.jubaochi.ui.mvp.test.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;

/**
 * Describe: 测试--view
 */
public interface TestView extends BaseCommonView {
    void onNext(int what, String data);

}
