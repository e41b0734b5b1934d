/*
 * Counts down on a button, typically after a verification-code request. It shows the remaining
 * seconds, keeps the button unclickable while counting, and puts back the "重新获取" label and
 * clickability when the count finishes.
 */
package com.fenvofen.hiyees.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.android.treasurepool.R;

public class TimeCount extends CountDownTimer {
    private Button btn;
    private Context ctx;
    private boolean isChangeColor;

    public TimeCount(long millisInFuture, long countDownInterval, Button btn, Context ctx, boolean isChangeColor) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
        this.ctx = ctx;
        this.isChangeColor = isChangeColor;
    }

    @Override
    public void onFinish() {
        btn.setText("重新获取");
        if (isChangeColor)
            btn.setBackgroundResource(R.color.app_fore_bg);
        btn.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Clickability is turned off again on every tick, so the button stays locked for the whole
        // countdown.
        btn.setClickable(false);
        if (isChangeColor)
            btn.setBackgroundResource(R.color.app_fore_bg);
        // Integer division drops the fraction. Example: 59400 ms left shows "59s".
        btn.setText(millisUntilFinished / 1000 + "s");
    }

}
