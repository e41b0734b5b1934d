/*
 * Shows a centered, themed loading dialog whose layout holds an animated image and a message line.
 * createDialog builds the instance and records it in a static field. onStart records the receiver
 * there only if the field is empty, and dismiss clears it only when it holds the receiver. Each
 * window focus change posts a delayed start of the image's frame animation. dismiss cancels
 * pending posts and stops the animation before closing.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.treasurepool.R;

public class CustomProgressDialog extends Dialog {

    private Context context = null;

    /**
     * createDialog stores the latest instance here. setTitile returns that stored instance, not
     * the receiver.
     */
    private static CustomProgressDialog customProgressDialog = null;

    public CustomProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (customProgressDialog == null) {
            customProgressDialog = this;
        }
    }

    /**
     * Each call replaces the static reference with a new dialog, so an earlier instance stays
     * reachable only through whoever holds it.
     */
    public static CustomProgressDialog createDialog(Context context) {
        customProgressDialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
        customProgressDialog.setContentView(R.layout.dlg_customprogress);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        return customProgressDialog;
    }

    AnimationDrawable animationDrawable;
    Handler mHandler = new Handler();

    ImageView imageView;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Skips animation setup while no instance is recorded, for example after dismiss has
        // cleared the static field.
        if (customProgressDialog == null) {
            return;
        }
        // The view and its background are looked up once and cached; the background must be an
        // AnimationDrawable or the cast throws.
        if (imageView == null) {
            imageView = (ImageView) findViewById(R.id.loadingImageView);
        }
        if (animationDrawable == null) {
            animationDrawable = (AnimationDrawable) imageView.getBackground();
        }

        // The start is deferred by 300 ms. Every focus change posts another runnable, and dismiss
        // removes any that are still pending.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                if (animationDrawable != null) {
                    animationDrawable.start();
                }

            }
        }, 300);

        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void dismiss() {

        // Cancelling queued runnables first keeps a delayed start from firing after the dialog has
        // closed.
        mHandler.removeCallbacksAndMessages(null);
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        System.gc();
        if (customProgressDialog == this) {
            customProgressDialog = null;
        }
        super.dismiss();

    }

    /**
     * [Summary] setTitile 标题（未使用，直接返回对话框）
     */
    public CustomProgressDialog setTitile(String strTitle) {
        return customProgressDialog;
    }

    /**
     * [Summary] setMessage 提示内容
     */
    public CustomProgressDialog setMessage(String strMessage) {
        // Makes the message view visible before setting its text, and returns the receiver so the
        // call can be chained after createDialog.
        TextView tvMsg = (TextView) findViewById(R.id.id_tv_loadingmsg);
        tvMsg.setVisibility(View.VISIBLE);
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }

        return this;
    }
}
