/*
 * Static helpers that each build a SweetAlertDialog on the given context and show it. The int
 * passed to the constructor picks the kind: 1 in the error helpers, 2 in the success ones and 3 in
 * the warning ones, while the plain dialogs pass none. The ToastDialog variants hide the confirm
 * button and close themselves after a delay, 5 s for success and 1 s for error and warning.
 */
package com.sydetor.jubaochi.ui.widget.toast;

import android.content.Context;
import android.os.Handler;

import com.sydetor.jubaochi.ui.widget.dialog.sweetalertdialog.SweetAlertDialog;

public class DialogUtils {

    public static void showBasicDialog(String text,Context context) {
        // Only this helper sets cancel-by-back and cancel-on-outside-touch explicitly; the others
        // keep the dialog's defaults.
        SweetAlertDialog sDialog = new SweetAlertDialog(context);
        sDialog.setTitleText(text);
        sDialog.setCancelable(true);
        sDialog.setCanceledOnTouchOutside(true);
        sDialog.show();
    }
    public static void showTitleContentDialog(String title,String content,Context context) {
        new SweetAlertDialog(context)
                .setTitleText(title)
                .setContentText(content)
                .show();
    }
    /**
     * 显示成功提示dialog
     */
    public static void showSuccessDialog(String title,String content,Context context) {
        new SweetAlertDialog(context, 2)
                .setTitleText(title)
                .setContentText(content)
                .show();
    }

    /**
     * 显示成功提示Toast
     *
     */
    public static void showSuccessToastDialog(String title, Context context) {
        final SweetAlertDialog sDialog = new SweetAlertDialog(context, 2);
        // new Handler() binds to the calling thread's Looper, so call this from a thread that has
        // one, normally the main thread; dismiss runs 5 s later whether or not the dialog was
        // already closed.
        sDialog.setTitleText(title).showConfirmButton(false).show();
        //延时自动消失
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sDialog.dismiss();
            }
        }, 5 * 1000);
    }

    /**
     * 显示错误提示窗口.
     *
     */
    public static void showErrorDialog(String title,String content,Context context) {
        new SweetAlertDialog(context, 1)
                .setTitleText(title)
                .setContentText(content)
                .show();
    }

    /**
     * 显示失败提示Toast
     *
     */
    public static void showErrorToastDialog(String title, Context context) {
        final SweetAlertDialog sDialog = new SweetAlertDialog(context, 1);
        // Same pattern as the success toast, with a 1 s delay.
        sDialog.setTitleText(title).showConfirmButton(false).show();
        //延时自动消失
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sDialog.dismiss();
            }
        }, 1 * 1000);
    }

    /**
     * 显示警告提示窗口.
     */
    public static void showWaringDialog(String title, String content,Context context) {
        new SweetAlertDialog(context, 3)
                .setTitleText(title)
                .setContentText(content)
                .show();
    }

    /**
     * 显示警告提示Toast
     *
     */
    public static void showWaringToastDialog(String title, Context context) {
        final SweetAlertDialog sDialog = new SweetAlertDialog(context, 3);
        sDialog.setTitleText(title).showConfirmButton(false).show();
        //延时自动消失
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sDialog.dismiss();
            }
        }, 1 * 1000);
    }

    /**
     * 加载窗口（暂未实现）.
     */
    public static void showLodingDialog(String maxProgress,Context context) {
    }
}
