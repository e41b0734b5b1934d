/*
 * Wraps the app's animated progress dialog in the older classes' type. The constructor is private,
 * so instances come only from createDialog, and every method forwards straight to the wrapped
 * dialog with no state of its own.
 */
package com.fenvofen.hiyees.ui.widget;

import android.content.Context;

/** The older screens' loading dialog: the app's own animated one, behind the calls they make. */
public class CustomProgressDialog {

    private final com.sydetor.jubaochi.ui.widget.dialog.customerdialog.CustomProgressDialog dialog;

    private CustomProgressDialog(com.sydetor.jubaochi.ui.widget.dialog.customerdialog.CustomProgressDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Each call makes a new wrapper around whatever the app dialog's createDialog returns for the
     * given context.
     */
    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(
                com.sydetor.jubaochi.ui.widget.dialog.customerdialog.CustomProgressDialog.createDialog(context));
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
