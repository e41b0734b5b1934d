package com.sydetor.jubaochi.common.util;

import com.fenvofen.hiyees.util.IconBack;

/**
 * 标题栏返回键：bcak(Activity) 沿用 {@link IconBack} 的实现，点击返回区域结束当前页面
 */
public class StatusBarUtil2 extends IconBack {

    private StatusBarUtil2() {
    }
}
