/*
 * Extends OnBaseListener with onNextProc, which delivers a ProductInfoListBean with its int
 * request code.
 */
package com.sydetor.jubaochi.ui.listener;

import com.sydetor.jubaochi.common.base.mvp.OnBaseListener;
import com.sydetor.jubaochi.entity.ProductInfoListBean;

public interface OnInsureProductListener extends OnBaseListener {
    void onNextProc(int requestCode, ProductInfoListBean productInfoListBean);
}
