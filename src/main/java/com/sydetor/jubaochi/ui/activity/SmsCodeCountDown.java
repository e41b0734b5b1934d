package com.sydetor.jubaochi.ui.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 短信验证码倒计时：while a sent code is fresh (60 s) the get-code button shows the seconds left,
 * then "重新发送".
 */
class SmsCodeCountDown extends CountDownTimer {

    private final TextView button;
    private boolean counting = false;

    SmsCodeCountDown(TextView button) {
        super(60500, 1000);
        this.button = button;
    }

    boolean isCounting() {
        return counting;
    }

    /**
     * The code could not be sent: the button offers a new one at once.
     */
    void stop() {
        cancel();
        onFinish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        counting = true;
        button.setText((millisUntilFinished / 1000) + "秒");
    }

    @Override
    public void onFinish() {
        counting = false;
        button.setText("重新发送");
    }
}
