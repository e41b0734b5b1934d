/*
 * Builds an alert panel entirely in code: a title, a message and a row of two equal-width buttons
 * on a white rounded panel inside a transparent, title-less window. Each button's listener is
 * wrapped by dismissClick, so a tap closes the dialog first and then runs whatever the caller set,
 * if anything. The title hides itself when empty. canNotCancel drives both setCancelable and the
 * back-key check in onKeyDown.
 */
package com.sydetor.jubaochi.ui.widget.dialog.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Alert with a title, a message and one or two buttons (button 1 left, button 2 right and
 * hideable); a button tap closes it, then runs its listener. With
 * setCanNotCancel(true) the back key does not close it.
 */
public class CustomAlertDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final TextView btn1;
    private final TextView btn2;
    /**
     * Read only by onKeyDown; setCanNotCancel keeps it in step with setCancelable.
     */
    private boolean canNotCancel = false;

    public CustomAlertDialog(Context context) {
        super(context);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 16dp in pixels, the base unit for all spacing below; at density 2 it is 32px, so the
        // half-pads are 16px.
        int pad = (int) (16 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        panel.setBackground(bg);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xff333333);
        titleView.setGravity(Gravity.CENTER);
        panel.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(0xff666666);
        messageView.setPadding(0, pad / 2, 0, pad / 2);
        panel.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        btn1 = button(context, "确定", pad);
        btn2 = button(context, "取消", pad);
        // Width 0 with weight 1 gives each button half the row; when button 2 is GONE it takes no
        // space and button 1 fills the row.
        buttons.addView(btn1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btn2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(panel);
        // A transparent window background lets the panel's rounded corners show instead of the
        // default window frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // These default listeners only close the dialog; setBtn1ClickListener and
        // setBtn2ClickListener replace them.
        btn1.setOnClickListener(dismissClick(null));
        btn2.setOnClickListener(dismissClick(null));
    }

    private static TextView button(Context context, String text, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xff2f7cf6);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, pad / 2, 0, pad / 2);
        return tv;
    }

    /** A tap closes the dialog, then runs the listener (if any). */
    private View.OnClickListener dismissClick(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
    }

    /**
     * This overloads, and does not override, Dialog.setTitle(CharSequence): a String argument
     * lands here, while other CharSequences go to Dialog's version, which never touches titleView.
     */
    public void setTitle(String title) {
        titleView.setText(title);
        // Null or empty text hides the title row entirely, so the message moves up instead of
        // leaving a blank line.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * @param center true to centre the message, false to start it at the left
     */
    public void setMessage(String message, boolean center) {
        messageView.setText(message);
        messageView.setGravity(center ? Gravity.CENTER : Gravity.START);
    }

    public void setBtn1Text(String text) {
        btn1.setText(text);
    }

    public void setBtn2Text(String text) {
        btn2.setText(text);
    }

    public void setBtn2Visible(boolean visible) {
        btn2.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the previous listener; passing null leaves a button that only closes the dialog.
     */
    public void setBtn1ClickListener(View.OnClickListener listener) {
        btn1.setOnClickListener(dismissClick(listener));
    }

    public void setBtn2ClickListener(View.OnClickListener listener) {
        btn2.setOnClickListener(dismissClick(listener));
    }

    public void setCanNotCancel(boolean canNotCancel) {
        this.canNotCancel = canNotCancel;
        // Cancelable is the inverse of the flag, so passing false makes the dialog cancelable
        // again.
        setCancelable(!canNotCancel);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here stops it before Dialog's own handling; other keys, and back
        // on a cancelable dialog, fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && canNotCancel) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
