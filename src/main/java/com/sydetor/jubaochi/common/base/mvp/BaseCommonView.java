package com.sydetor.jubaochi.common.base.mvp;

/**
 * 公共View,包含显示的控制和异常信息的接收
 */
public interface BaseCommonView extends OnBaseListener {
    /**
     * 显示加载视图菊花
     */
    public void showLoadingView();

    /**
     * 隐藏加载视图菊花
     */
    public void hideLoading();

    /**
     * 显示加载菊花
     */
    public void showLoading();

}
