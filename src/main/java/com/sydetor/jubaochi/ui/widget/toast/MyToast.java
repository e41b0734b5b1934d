package com.sydetor.jubaochi.ui.widget.toast;

/**
 * Toast helper under the name part of the app calls it by; the same show and showToast methods as
 * ToastUtils.
 */
public class MyToast extends ToastUtils {
}
