package com.sydetor.jubaochi.ui.mvp.test.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;

/**
 * Describe: 测试--model
 */
public interface TestModel extends BaseCommonModel {

}
