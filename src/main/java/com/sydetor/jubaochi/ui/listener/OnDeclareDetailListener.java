/*
 * Extends OnBaseListener with one onNext delivering a DecalreDetailBean and its request code.
 */
package com.sydetor.jubaochi.ui.listener;

import com.sydetor.jubaochi.common.base.mvp.OnBaseListener;
import com.sydetor.jubaochi.entity.DecalreDetailBean;

public interface OnDeclareDetailListener extends OnBaseListener {
    void onNext(int requestCode,DecalreDetailBean listBean);
}
