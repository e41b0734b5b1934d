/*
 * RxDialog's constructor first fills in the feedback words, then useConfirmWords clears the title
 * and content and sets the sure/cancel labels.
 */
package com.sydetor.jubaochi.ui.widget.dialog.rxdialog;

import android.app.Activity;
import android.content.Context;

/**
 * Sure/cancel question dialog.
 */
public class RxDialogSureCancel extends RxDialog {

    public RxDialogSureCancel(Context context) {
        super(context);
        useConfirmWords();
    }

    public RxDialogSureCancel(Activity context) {
        super(context);
        useConfirmWords();
    }
}
