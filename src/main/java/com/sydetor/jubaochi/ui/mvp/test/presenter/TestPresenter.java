package com.sydetor.jubaochi.ui.mvp.test.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

/**
 * Describe: 测试--presenter
 */
public interface TestPresenter extends BaseCommonPresenter {

}
