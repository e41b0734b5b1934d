package com.sydetor.jubaochi.ui.activity;

/**
 * 我的消息：消息中心的 H5 页面。打开方传入的 loadUrl / titleStr 与 WebViewNewActivity 相同，
 * 页面加载、返回键与 JS 交互都沿用它。
 */
public class MessageManagerActivity extends WebViewNewActivity {
}
