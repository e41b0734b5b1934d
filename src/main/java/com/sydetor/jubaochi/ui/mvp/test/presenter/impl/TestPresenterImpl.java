/*
 * Skeleton presenter that pairs a view with a model built from a context and offers only teardown:
 * stopDispose drops the view, then stops and drops the model.
 */
package com.sydetor.jubaochi.ui.mvp.test.presenter.impl;

import android.content.Context;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.ui.mvp.test.model.TestModel;
import com.sydetor.jubaochi.ui.mvp.test.model.impl.TestModelImpl;
import com.sydetor.jubaochi.ui.mvp.test.presenter.TestPresenter;
import com.sydetor.jubaochi.ui.mvp.test.view.TestView;

/**
 * Describe: 测试--presenter实现
 */
public class TestPresenterImpl extends BaseCommonPresenterImpl<TestView> implements TestPresenter {

    private TestView testView;
    private TestModel testModel;

    public TestPresenterImpl() {
        super();
    }

    /**
     * Only this constructor creates a model; the no-argument one leaves both fields null, which
     * stopDispose handles through its emptiness check.
     */
    public TestPresenterImpl(Context context, TestView view) {
        super();
        this.testView = view;
        testModel = new TestModelImpl(context);
    }

    @Override
    public void stopDispose() {
        //置空view
        testView = null;
        // The field is nulled after the first stop, so this guard makes a second stopDispose call
        // skip the model.
        if (EmptyUtils.isNotEmpty(testModel)) {
            //停止数据流处理
            testModel.stopDispose();
            testModel = null;
        }
    }

}
