/*
 * Shows a two-button alert through one static CustomAlertDialog and static listeners that each
 * fire at most once. Callers store left, right or cancel listeners through the static setters and
 * then call one of the showAlertDialog overloads. The overloads default center and shouldQuit to
 * false. The button and cancel handlers read the stored listeners when the event happens and then
 * clear them. Because all of this state is static, the dialog last shown and the listeners last
 * set are shared by every caller.
 */
package com.sydetor.jubaochi.ui.widget.dialog.popup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

public class AlertDialogHelper {
    /**
     * The dialog most recently created by showAlertDialog; isDlgShow and the duplicate check read
     * it.
     */
    private static CustomAlertDialog alertDialog;
    private static DialogInterface.OnCancelListener cancelListener;
    private static LeftClickListener leftListener;
    private static RightClickListener rightListener;

    public static void setLeftListener(LeftClickListener leftListener2) {
        leftListener = leftListener2;
    }

    public static void setRightListener(RightClickListener rightListener2) {
        rightListener = rightListener2;
    }

    /**
     * Stored until a cancel event uses it and clears it.
     */
    public static void setCancelListener(DialogInterface.OnCancelListener cancelListener2) {
        cancelListener = cancelListener2;
    }

    public static void showAlertDialog(Context context, String title, String message) {
        showAlertDialog(context, title, message, null, null, false, false);
    }

    public static void showAlertDialog(Context context, String title, String message, String btn1, String btn2) {
        showAlertDialog(context, title, message, btn1, btn2, false, false);
    }

    public static void showAlertDialog(Context context, String title, String message, String btn1, String btn2, boolean shouldQuit) {
        showAlertDialog(context, title, message, btn1, btn2, false, shouldQuit);
    }

    public static void showAlertDialog(Context context, String title, String message, String btn1, String btn2, boolean center, boolean shouldQuit) {
        // A call for the same context while that dialog is still showing is dropped, so the
        // visible dialog and the stored listeners stay as they are.
        if (alertDialog != null && alertDialog.isShowing() && context != null && alertDialog.getContext() == context) {
            return;
        }
        // Nothing is shown for an Activity that is already finishing.
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return;
        }
        alertDialog = new CustomAlertDialog(context);
        alertDialog.setTitle(title);
        // shouldQuit true makes the dialog non-cancelable through setCanNotCancel and also stops
        // taps outside it from cancelling it.
        alertDialog.setCanNotCancel(shouldQuit);
        alertDialog.setCanceledOnTouchOutside(!shouldQuit);
        if (title != null && !"".equals(title)) {
            alertDialog.setTitle(title);
        }
        alertDialog.setMessage(message, center);
        // A null or empty btn1 leaves the dialog's own default text on the first button.
        if (btn1 != null && !"".equals(btn1)) {
            alertDialog.setBtn1Text(btn1);
        }
        alertDialog.setBtn1ClickListener(new View.OnClickListener() {
            // The left listener runs, and then both button listeners are cleared; the cancel
            // listener stays stored.
            public void onClick(View v) {
                if (AlertDialogHelper.leftListener != null) {
                    AlertDialogHelper.leftListener.onClick();
                }
                AlertDialogHelper.leftListener = null;
                AlertDialogHelper.rightListener = null;
            }
        });
        // Without btn2 text the second button is hidden and gets no click handler.
        if (btn2 == null || "".equals(btn2)) {
            alertDialog.setBtn2Visible(false);
        } else {
            alertDialog.setBtn2Visible(true);
            alertDialog.setBtn2Text(btn2);
            alertDialog.setBtn2ClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (AlertDialogHelper.rightListener != null) {
                        AlertDialogHelper.rightListener.onClick();
                    }
                    AlertDialogHelper.rightListener = null;
                    AlertDialogHelper.leftListener = null;
                }
            });
        }
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            // Cancelling clears all three stored listeners after running the cancel listener.
            public void onCancel(DialogInterface dialog) {
                if (AlertDialogHelper.cancelListener != null) {
                    AlertDialogHelper.cancelListener.onCancel(dialog);
                }
                AlertDialogHelper.cancelListener = null;
                AlertDialogHelper.leftListener = null;
                AlertDialogHelper.rightListener = null;
            }
        });
        alertDialog.show();
    }

    public interface LeftClickListener {
        void onClick();
    }

    public interface RightClickListener {
        void onClick();
    }

    /**
     * True only when a dialog has been created and is currently showing.
     */
    public static boolean isDlgShow() {
        if (alertDialog == null || !alertDialog.isShowing()) {
            return false;
        }
        Log.v("aaa", alertDialog.isShowing() + " ----------->");
        return true;
    }
}
