/*
 * Shows a message with a confirm and a cancel button on a layout the caller picks. Setters store
 * texts and listeners in fields and call applyTexts, which writes only to views already found.
 * onCreate finds the views and calls applyTexts again, so texts set before showing still appear.
 * Button clicks read the listener fields at click time, so listeners may be swapped while the
 * dialog is open.
 */
package com.fenvofen.hiyees.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.treasurepool.R;

/**
 * A two-button message dialog on a given layout, which holds txt_titile_dialog, txt_dialog_content,
 * dialog_confirm_btn and dialog_cancel. The listeners decide whether it closes.
 */
public class CustomDialog extends Dialog {

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    /**
     * Inflated in onCreate; any of the four looked-up ids missing from it is simply skipped.
     */
    private final int layoutId;
    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private onYesOnclickListener yesListener;
    private onNoOnclickListener noListener;
    private TextView titleView;
    private TextView messageView;
    private TextView yesView;
    private TextView noView;

    public CustomDialog(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        // Outside touches do not close it, but the back key still can, because cancelable keeps
        // the Dialog default.
        setCanceledOnTouchOutside(false);
        titleView = (TextView) findViewById(R.id.txt_titile_dialog);
        messageView = (TextView) findViewById(R.id.txt_dialog_content);
        yesView = (TextView) findViewById(R.id.dialog_confirm_btn);
        noView = (TextView) findViewById(R.id.dialog_cancel);
        // The views are null before this point, so texts set before show are applied only here.
        applyTexts();
        if (yesView != null) {
            // Neither button dismisses the dialog; a listener that wants it closed must call
            // dismiss.
            yesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (yesListener != null) {
                        yesListener.onYesClick();
                    }
                }
            });
        }
        if (noView != null) {
            noView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (noListener != null) {
                        noListener.onNoClick();
                    }
                }
            });
        }
    }

    /**
     * Calls with a String pick this overload over Dialog's setTitle(CharSequence), so they fill
     * the layout's title view, not the window title.
     */
    public void setTitle(String title) {
        titleStr = title;
        applyTexts();
    }

    public void setMessage(String message) {
        messageStr = message;
        applyTexts();
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        yesStr = text;
        yesListener = listener;
        applyTexts();
    }

    public void setNoOnclickListener(String text, onNoOnclickListener listener) {
        noStr = text;
        noListener = listener;
        applyTexts();
    }

    /**
     * A null text leaves the layout's own text in place.
     */
    private void applyTexts() {
        if (titleView != null && titleStr != null) {
            titleView.setText(titleStr);
        }
        if (messageView != null && messageStr != null) {
            messageView.setText(messageStr);
        }
        if (yesView != null && yesStr != null) {
            yesView.setText(yesStr);
        }
        if (noView != null && noStr != null) {
            noView.setText(noStr);
        }
    }
}
