/*
 * Shows a fixed-size centered dialog for voice search whose image plays a frame animation. It uses
 * the same static-field pattern as the loading dialog: createDialog builds and stores the dialog,
 * onStart stores itself only when the field is empty, and dismiss clears it only when it still
 * matches. Any focus change looks up the animation and starts it if it is not already running.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.util.DensityUtil;

/**
 * 加载和语音搜索
 */
public class VoiceSearchDialog extends Dialog {

    AnimationDrawable animationDrawable;
    ImageView imageView;
    private Context context = null;
    private static VoiceSearchDialog instance;

    public VoiceSearchDialog(Context context) {
        super(context);
        this.context = context;
    }

    public VoiceSearchDialog(Context context, int theme) {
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
     * Sets both width and height to 200 dp converted to pixels, then writes the attributes back so
     * the window uses the new size.
     */
    public static VoiceSearchDialog createDialog(Context context) {
        instance = new VoiceSearchDialog(context, R.style.CustomProgressDialog);
        instance.setContentView(R.layout.search_voice_dialog);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams params = instance.getWindow().getAttributes();
        params.width = DensityUtil.dp2px(200.0F); // 窗口的宽
        params.height = DensityUtil.dp2px(200.0F); // 窗口的高
        instance.getWindow().setAttributes(params);
        return instance;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null)
            return;
        // Looks up the view through the static field, not this, so with two dialogs open the view
        // comes from the most recent one.
        imageView = instance.findViewById(R.id.image_animation);
        animationDrawable = (AnimationDrawable) (imageView.getBackground());
        // The isRunning check means repeated focus changes do not restart the animation from its
        // first frame.
        if (animationDrawable!= null && !animationDrawable.isRunning()){
            animationDrawable.start();//启动
        }

    }

    @Override
    public void dismiss() {
        if (animationDrawable!= null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        System.gc();
        // Clears the shared field only if it still points here, so a newer dialog stays
        // registered.
        if (instance == this) {
            instance = null;
        }
        super.dismiss();
    }
}
