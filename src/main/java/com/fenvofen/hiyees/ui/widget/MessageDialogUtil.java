/*
 * Forwards both showAlertDialog overloads to AlertDialogHelper unchanged and adapts the older
 * button callbacks to AlertDialogHelper's listener types. The listeners are set through static
 * setters that take no dialog, so they are not tied to any one showAlertDialog call.
 */
package com.fenvofen.hiyees.ui.widget;

import android.content.Context;

import com.sydetor.jubaochi.ui.widget.dialog.popup.AlertDialogHelper;

/** The older screens' two-button message dialog: {@link AlertDialogHelper}. */
public class MessageDialogUtil {

    public interface OnLeftListener {
        void onClick();
    }

    public interface OnRightListener {
        void onClick();
    }

    private MessageDialogUtil() {
    }

    public static void showAlertDialog(Context context, String title, String message, String btn1, String btn2,
                                       boolean shouldQuit) {
        AlertDialogHelper.showAlertDialog(context, title, message, btn1, btn2, shouldQuit);
    }

    /**
     * Same as the shorter overload, with the center flag passed through to AlertDialogHelper.
     */
    public static void showAlertDialog(Context context, String title, String message, String btn1, String btn2,
                                       boolean center, boolean shouldQuit) {
        AlertDialogHelper.showAlertDialog(context, title, message, btn1, btn2, center, shouldQuit);
    }

    public static void setLeftListener(final OnLeftListener listener) {
        // A null listener is passed on as null instead of being wrapped, so the adapter below
        // never calls through a null reference.
        AlertDialogHelper.setLeftListener(listener == null ? null : new AlertDialogHelper.LeftClickListener() {
            @Override
            public void onClick() {
                listener.onClick();
            }
        });
    }

    public static void setRightListener(final OnRightListener listener) {
        AlertDialogHelper.setRightListener(listener == null ? null : new AlertDialogHelper.RightClickListener() {
            @Override
            public void onClick() {
                listener.onClick();
            }
        });
    }
}
