/*
 * Adapts PopupDialog to the older screens' listener type. getInstance hands out one lazily made
 * wrapper that every caller shares, so a listener or parameters set through it stay until someone
 * replaces them. getPopupDialog makes a new wrapper on each call. The display methods forward
 * straight to the wrapped dialog.
 */
package com.fenvofen.hiyees.ui.widget;

import android.content.Context;
import android.view.View;

import com.sydetor.jubaochi.ui.widget.dialog.popup.PopupDialog;

/**
 * The older screens' popup dialog: a shared {@link PopupDialog} (confirm_btn / cancle_btn of the
 * content view call the listener; the listener dismisses).
 */
public class MyPopupDialog {

    /**
     * Created on the first getInstance call and then held in a static field, so it lives as long
     * as the process.
     */
    private static MyPopupDialog instance;
    private final PopupDialog dialog;

    public interface PopupDlgLintener {
        void confirmDlg(View view);

        void cancleDlg(View view);
    }

    private MyPopupDialog(PopupDialog dialog) {
        this.dialog = dialog;
    }

    public static MyPopupDialog getInstance() {
        if (instance == null) {
            instance = new MyPopupDialog(PopupDialog.getInstance());
        }
        return instance;
    }

    public static MyPopupDialog getPopupDialog() {
        return new MyPopupDialog(PopupDialog.getPopupDialog());
    }

    public void showPopupDialog(Context context, View view, int style) {
        dialog.showPopupDialog(context, view, style);
    }

    public void setDlgParams(int animStyle, int width, int height, int gravity) {
        dialog.setDlgParams(animStyle, width, height, gravity);
    }

    public void showDlg() {
        dialog.showDlg();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnPopupDlgLintener(final PopupDlgLintener listener) {
        // Null is passed on as null rather than wrapped; each callback forwards the clicked view
        // to the older listener.
        dialog.setOnPopupDlgLintener(listener == null ? null : new PopupDialog.PopupListener() {
            @Override
            public void cancleDlg(View view) {
                listener.cancleDlg(view);
            }

            @Override
            public void confirmDlg(View view) {
                listener.confirmDlg(view);
            }
        });
    }
}
