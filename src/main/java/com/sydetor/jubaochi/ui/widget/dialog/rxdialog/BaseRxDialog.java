package com.sydetor.jubaochi.ui.widget.dialog.rxdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.android.treasurepool.R;

/**
 * Base of the app's small dialogs: no title bar, transparent frame, centred, and taps outside
 * close it. setFullScreen stretches the window to the screen width.
 */
public class BaseRxDialog extends Dialog {

    protected WindowManager.LayoutParams mLayoutParams;

    public BaseRxDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public BaseRxDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    public BaseRxDialog(Context context) {
        super(context, R.style.tran_dialog);
        initView(context);
    }

    public BaseRxDialog(Activity context) {
        super(context, R.style.tran_dialog);
        initView(context);
    }

    /**
     * @param alpha   dim amount behind the dialog, 0 (none) to 1 (black)
     * @param gravity window gravity, for example Gravity.BOTTOM
     */
    public BaseRxDialog(Context context, float alpha, int gravity) {
        super(context, R.style.tran_dialog);
        initView(context);
        mLayoutParams.dimAmount = alpha;
        mLayoutParams.gravity = gravity;
        getWindow().setAttributes(mLayoutParams);
    }

    private void initView(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mLayoutParams = getWindow().getAttributes();
        mLayoutParams.alpha = 1f;
        mLayoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(mLayoutParams);
        setCanceledOnTouchOutside(true);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return mLayoutParams;
    }

    /**
     * Window as wide as the screen, height from the content.
     */
    public void setFullScreen() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Window as wide and as high as the screen.
     */
    public void setFullScreenWidthHeight() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }
}
