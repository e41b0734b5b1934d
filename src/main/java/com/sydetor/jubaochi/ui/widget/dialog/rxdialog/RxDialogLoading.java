/*
 * Shows a spinner above a one-line text on a dark, partly see-through rounded panel, built in code
 * and placed in a centring wrapper. BaseRxDialog's constructor first sets up the transparent,
 * centred window, then this class's initView supplies the content and turns off closing on outside
 * taps.
 */
package com.sydetor.jubaochi.ui.widget.dialog.rxdialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner with a short text on a dark rounded panel.
 */
public class RxDialogLoading extends BaseRxDialog {

    private TextView loadingText;

    public RxDialogLoading(Context context, int themeResId) {
        super(context, themeResId);
        // This private initView does not override BaseRxDialog's private one, so both run: the
        // base's inside super, then this one.
        initView(context);
    }

    public RxDialogLoading(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        // Double horizontal padding keeps the panel wider than the spinner; at density 2 that is
        // 64px at the sides and 32px at top and bottom.
        panel.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#B3000000"));
        bg.setCornerRadius(8 * density);
        panel.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(context);
        panel.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        loadingText = new TextView(context);
        loadingText.setTextColor(Color.WHITE);
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loadingText.setText("加载中...");
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textLp.topMargin = (int) (8 * density);
        panel.addView(loadingText, textLp);

        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        root.addView(panel, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Reverses the base's outside-touch closing so a stray tap can't hide the loading state;
        // cancelable is untouched, so back still cancels.
        setCanceledOnTouchOutside(false);
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }

    /**
     * Returns the same view setLoadingText writes to, for callers that need to restyle it.
     */
    public TextView getTextView() {
        return loadingText;
    }
}
