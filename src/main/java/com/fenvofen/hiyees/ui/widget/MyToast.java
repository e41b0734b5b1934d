package com.fenvofen.hiyees.ui.widget;

import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

/** The older screens' toast: {@link ToastUtils#show(String)} and {@link ToastUtils#show(android.content.Context, String)}. */
public class MyToast extends ToastUtils {
}
