/*
 * A model whose only behaviour is stopDispose, which forwards to the dispose() inherited from
 * BaseCommonModelImpl; the Context constructor only stores the context.
 */
package com.sydetor.jubaochi.ui.mvp.mainMy.model.impl;

import android.content.Context;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.ui.mvp.mainMy.model.MainMyModel;

public class MainMyModelImpl extends BaseCommonModelImpl implements MainMyModel {

    private Context context;

    public MainMyModelImpl() {
    }

    public MainMyModelImpl(Context context) {
        this.context = context;
    }


    @Override
    public void stopDispose() {
        this.dispose();
    }
}
