/*
 * Shows short toasts. Each call to a show overload makes its own Toast. The two showToast
 * overloads share one static Toast and only replace its text, so a new message takes the place of
 * the last one instead of adding another toast.
 */
package com.sydetor.jubaochi.ui.widget.toast;

import android.content.Context;
import android.widget.Toast;

import com.sydetor.jubaochi.common.base.MainApplication;

/**
 * ToastUtils
 *
 */
public class ToastUtils {

    /**
     * Created by the first showToast call, then reused by both showToast overloads.
     */
    private static Toast toast = null;

    public static void show(String msg) {
        Toast.makeText(MainApplication.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(MainApplication.getInstance().getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context ctx, String text) {
        if (null == toast) {
            // The application context is used so the cached Toast holds no reference to the
            // caller's activity.
            toast = Toast.makeText(ctx.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public static void showToast( String text) {
        if (null == toast) {
            toast = Toast.makeText(MainApplication.getInstance().getContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

}
