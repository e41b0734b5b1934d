package com.sydetor.jubaochi.ui.widget.dialog.rxdialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Forced-update dialog: like RxDialogUpdateApk but without a later button, and neither back nor
 * a tap outside closes it.
 */
public class RxDialogUpdateApkForce extends UpdateApkDialog {

    public RxDialogUpdateApkForce(Context context) {
        super(context);
        init();
    }

    public RxDialogUpdateApkForce(Activity context) {
        super(context);
        init();
    }

    private void init() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getCancelView() != null) {
            getCancelView().setVisibility(View.GONE);
        }
    }
}
