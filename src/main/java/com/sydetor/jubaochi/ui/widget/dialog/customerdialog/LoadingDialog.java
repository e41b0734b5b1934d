/*
 * Shows a centered loading dialog whose image background is a frame animation, started 300 ms
 * after a focus change and stopped on dismissal. A static field tracks the current dialog:
 * createDialog builds one with the custom progress style and layout and stores it, onStart stores
 * itself only if the field is empty, and dismiss clears the field only if it still points here.
 * onWindowFocusChanged does nothing while the field is empty. Build with createDialog and then
 * call setMessage, since setMessage looks up a view from that layout.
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

/**
 * loading
 */
public class LoadingDialog extends Dialog {

    /**
     * Both this field and imageView start null and are filled on the first focus change, then
     * reused on later ones.
     */
    AnimationDrawable animationDrawable;
    ImageView imageView;
    /**
     * Runs the delayed animation start on the looper of the thread that built the dialog; dismiss
     * clears its queue.
     */
    Handler handler = new Handler();
    private Context context = null;
    /**
     * This is static and replaced by every createDialog call. setTitile returns the latest
     * instance, not necessarily this.
     */
    private static LoadingDialog instance;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (instance == null) {
            instance = this;
        }
    }

    /**
     * Each call overwrites the static field, so an older dialog no longer matches it and its
     * dismiss leaves the newer one in place.
     */
    public static LoadingDialog createDialog(Context context) {
        instance = new LoadingDialog(context, R.style.CustomProgressDialog);
        instance.setContentView(R.layout.dlg_customprogress);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;

        return instance;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null)
            return;


        if (imageView == null) {
            imageView = (ImageView) findViewById(R.id.loadingImageView);
        }

        if (animationDrawable == null) {
            animationDrawable = (AnimationDrawable) (imageView.getBackground());
        }

        // Every focus change, gained or lost, queues another start 300 ms later; the null check
        // covers a layout whose image background is missing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if  (animationDrawable!= null) {
                    animationDrawable.start();
                }
            }
        }, 300);

        super.onWindowFocusChanged(hasFocus);
    }

    public LoadingDialog setTitile(String strTitle) {
        return instance;
    }

    /**
     * Returns this so the call can be chained after createDialog.
     */
    public LoadingDialog setMessage(String strMessage) {
        TextView tvMsg = (TextView) findViewById(R.id.id_tv_loadingmsg);
        tvMsg.setVisibility(View.VISIBLE);
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
        return this;
    }

    @Override
    public void dismiss() {
        // Drops queued starts so the animation is not restarted after the dialog has gone.
        handler.removeCallbacksAndMessages(null);
        if (animationDrawable!= null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        System.gc();
        // Dismissing an older dialog must not clear the field that now holds a newer one.
        if (instance == this) {
            instance = null;
        }
        super.dismiss();
    }
}
