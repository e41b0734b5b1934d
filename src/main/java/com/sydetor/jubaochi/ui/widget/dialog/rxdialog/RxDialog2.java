package com.sydetor.jubaochi.ui.widget.dialog.rxdialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.treasurepool.R;

/**
 * Confirm dialog: title, content, an optional second content line and sure/cancel buttons.
 */
public class RxDialog2 extends RxDialog {

    public RxDialog2(Context context) {
        super(context);
        useConfirmWords();
    }

    public RxDialog2(Activity context) {
        super(context);
        useConfirmWords();
    }

    /**
     * Shows a second content line under the content (for example the question to confirm).
     */
    public void setmTvContent1(String text) {
        if (getTvContentTitle() != null) {
            getTvContentTitle().setVisibility(View.VISIBLE);
            getTvContentTitle().setText(text);
        }
    }

    /** Lets the window slide in and out with the app's dialog animation. */
    public void setDialogAnimal() {
        getWindow().setWindowAnimations(R.style.CustomDialog);
    }
}
