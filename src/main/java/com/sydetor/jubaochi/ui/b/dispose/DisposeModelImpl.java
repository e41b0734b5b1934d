/*
 * A model that starts no requests; stopDispose only calls the inherited dispose, as it holds no
 * callback.
 */
package com.sydetor.jubaochi.ui.b.dispose;

import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.ui.b.dispose.DisposeContract.DisposeModel;

public class DisposeModelImpl extends BaseModel2 implements DisposeModel {
    @Override
    public void stopDispose() {
        dispose();
    }
}
