/*
 * Extends BaseView2 with one callback that passes an int code and a String annotated as non-null.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BaseView2;

public interface StringView extends BaseView2 {

    void onNext(int code, @NonNull String str);

}
