/*
 * Wraps an Android Dialog around a view that the caller supplies, using the theme id passed in.
 * The dialog's confirm_btn and cancle_btn, when present in that view, forward to a PopupListener
 * together with the view itself. The calls must come in this order: showPopupDialog, then
 * setDlgParams if needed, then showDlg, and later dismiss. showPopupDialog only builds the dialog,
 * and dialog stays null until it runs. getInstance shares one lazily created object, while
 * getPopupDialog returns a new one each time.
 */
package com.sydetor.jubaochi.ui.widget.dialog.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.android.treasurepool.R;

public class PopupDialog {
    private static PopupDialog instance;
    private View contentView;
    private Dialog dialog = null;
    /**
     * Read when a button is clicked, so it may be set before or after showPopupDialog.
     */
    private PopupListener listener;

    public interface PopupListener {
        void cancleDlg(View view);

        void confirmDlg(View view);
    }

    public void setOnPopupDlgLintener(PopupListener listener2) {
        listener = listener2;
    }

    private PopupDialog() {
    }

    /**
     * The shared instance is created on the first call and returned on every later call.
     */
    public static PopupDialog getInstance() {
        if (instance == null) {
            instance = new PopupDialog();
        }
        return instance;
    }

    public static PopupDialog getPopupDialog() {
        return new PopupDialog();
    }

    public void showPopupDialog(Context context, View view, int codId) {
        // Every call builds a new Dialog and replaces the stored one; a dialog that is already
        // showing is not dismissed here.
        dialog = new Dialog(context, codId);
        contentView = view;
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        // A button is wired only if the view contains it; the click hands over the whole content
        // view so callers can read its inputs. The dialog is not closed here, so callers call
        // dismiss themselves.
        if (contentView != null && contentView.findViewById(R.id.confirm_btn) != null) {
            contentView.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (PopupDialog.this.listener != null) {
                        PopupDialog.this.listener.confirmDlg(PopupDialog.this.contentView);
                    }
                }
            });
        }
        if (contentView != null && contentView.findViewById(R.id.cancle_btn) != null) {
            contentView.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (PopupDialog.this.listener != null) {
                        PopupDialog.this.listener.cancleDlg(PopupDialog.this.contentView);
                    }
                }
            });
        }
    }

    /**
     * Requires showPopupDialog to have run, since dialog is null before that; width, height and
     * gravity take standard WindowManager.LayoutParams values.
     */
    public void setDlgParams(int animStyle, int dlgWidth, int dlgHeight, int location) {
        dialog.getWindow().setWindowAnimations(animStyle);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = dlgWidth;
        params.height = dlgHeight;
        params.gravity = location;
        dialog.getWindow().setAttributes(params);
    }

    public View getLayoutView() {
        return contentView;
    }

    /**
     * Does nothing if no dialog exists or it is already showing.
     */
    public void showDlg() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
