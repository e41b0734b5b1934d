package com.sydetor.jubaochi.ui.widget.dialog.rxdialog;

import android.app.Activity;
import android.content.Context;

/**
 * Optional-update dialog: version notes, download link, update and later buttons.
 */
public class RxDialogUpdateApk extends UpdateApkDialog {

    public RxDialogUpdateApk(Context context) {
        super(context);
    }

    public RxDialogUpdateApk(Activity context) {
        super(context);
    }
}
