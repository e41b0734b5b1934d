/*
 * Minimal model that makes no requests; its stopDispose only delegates to the inherited dispose.
 */
package com.sydetor.jubaochi.ui.mvp.test.model.impl;

import android.content.Context;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.ui.mvp.test.model.TestModel;

/**
 * Describe: 测试--model实现
 */
public class TestModelImpl extends BaseCommonModelImpl implements TestModel {

    private Context context;

    public TestModelImpl() {
        super();
    }

    /**
     * The presenter's context constructor builds the model through this one.
     */
    public TestModelImpl(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void stopDispose() {
        dispose();
    }
}
