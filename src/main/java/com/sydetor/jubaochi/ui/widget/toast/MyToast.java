package com.sydetor.jubaochi.ui.widget.toast;

import android.os.Handler;
import android.os.Looper;

/**
 * Toast helper under the name part of the app calls it by; the same show and showToast methods as
 * ToastUtils. show(String) may also be called from a background task: the toast is then shown on
 * the main thread.
 */
public class MyToast extends ToastUtils {

    public static void show(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.show(msg);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(msg);
                }
            });
        }
    }
}
