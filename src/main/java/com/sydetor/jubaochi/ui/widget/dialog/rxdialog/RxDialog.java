package com.sydetor.jubaochi.ui.widget.dialog.rxdialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.treasurepool.R;

/**
 * Sure/cancel dialog with a title and a content line. It shares the update dialog's layout. A plain
 * RxDialog is the dialog after a feedback submit and has its words; the confirm dialogs that extend it
 * start from {@link #useConfirmWords()}. Nothing closes the dialog on a button tap, the caller's
 * listeners do.
 */
public class RxDialog extends UpdateApkDialog {

    public RxDialog(Context context) {
        super(context);
        hideUpdateParts();
    }

    public RxDialog(Activity context) {
        super(context);
        hideUpdateParts();
    }

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        hideUpdateParts();
    }

    /** The logo, second title and link belong to the update dialog only. */
    private void hideUpdateParts() {
        if (getLogoView() != null) {
            getLogoView().setVisibility(View.GONE);
        }
        if (getTvContentTitle() != null) {
            getTvContentTitle().setVisibility(View.GONE);
        }
        if (getTvContentUrl() != null) {
            getTvContentUrl().setVisibility(View.GONE);
        }
        setTitle(getContext().getString(R.string.feedback_done_title));
        setContent(getContext().getString(R.string.feedback_done_content));
        setSure(getContext().getString(R.string.feedback_back_home));
        setCancel(getContext().getString(R.string.feedback_one_more));
    }

    /** A question to confirm: no title or content until the caller sets them, buttons 确定 / 取消. */
    protected void useConfirmWords() {
        setTitle("");
        setContent("");
        setSure(getContext().getString(R.string.dialog_sure));
        setCancel(getContext().getString(R.string.dialog_cancel));
    }
}
