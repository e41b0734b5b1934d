/*
 * Shows a centered 200 by 200 dp dialog that plays a frame animation from its layout. createDialog
 * builds the instance and stores it in a static field. onStart fills that field only when it is
 * empty, and dismiss clears it only when it holds the receiver. The animation starts on window
 * focus changes and stops on dismiss.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.util.DeviceInfoUtil;

public class CustomVoiceProgressDialog extends Dialog {

    private Context context = null;

    private static CustomVoiceProgressDialog customProgressDialog = null;

    public CustomVoiceProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomVoiceProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (customProgressDialog == null) {
            customProgressDialog = this;
        }
    }

    public static CustomVoiceProgressDialog createDialog(Context context) {
        customProgressDialog = new CustomVoiceProgressDialog(context, R.style.CustomProgressDialog);
        customProgressDialog.setContentView(R.layout.search_voice_dialog);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // The dp sizes are converted to pixels and written back with setAttributes so the window
        // picks up the new size.
        WindowManager.LayoutParams lp = customProgressDialog.getWindow().getAttributes();

        lp.width = DeviceInfoUtil.dip2px(context, 200);
        lp.height = DeviceInfoUtil.dip2px(context, 200);
        customProgressDialog.getWindow().setAttributes(lp);
        return customProgressDialog;
    }

    AnimationDrawable animationDrawable;

    ImageView imageView;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (customProgressDialog == null) {
            return;
        }
        // The view and drawable are looked up again on every focus change. The animation starts at
        // once, and only when it is not already running.
        imageView = (ImageView) findViewById(R.id.image_animation);
        animationDrawable = (AnimationDrawable) imageView.getBackground();
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }

    }

    @Override
    public void dismiss() {
        // Stops the drawable found by the last focus change; if focus never changed, the field is
        // null and nothing is stopped.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        System.gc();
        if (customProgressDialog == this) {
            customProgressDialog = null;
        }
        super.dismiss();

    }

}
