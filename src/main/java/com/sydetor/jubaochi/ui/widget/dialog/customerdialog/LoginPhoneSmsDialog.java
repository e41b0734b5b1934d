/*
 * Builds the whole dialog in code, with no layout file: onCreateView nests a white rounded panel
 * with a title, a hint, a code row, a contact link and a cancel/confirm row inside a padded,
 * centred root. Each click handler reads smsCallback when the tap happens, so setOnCallback works
 * whether it is called before or after the dialog is shown. onStart then widens the window to the
 * screen width.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetor.jubaochi.common.base.dialog.BaseFragmentDialog;

/**
 * Asks an agent logging in for the first time for the SMS code sent to the phone. Confirm hands
 * the code field to the callback (the dialog stays open until the host moves on); "resend" and
 * "contact" go to the callback; cancel closes the dialog after the callback. Back and outside taps
 * do not close it.
 */
public class LoginPhoneSmsDialog extends BaseFragmentDialog {

    private FragmentManager fragmentManager;

    /**
     * A null callback makes every tap do only what the dialog does itself, so only cancel has any
     * effect.
     */
    public LoginPhoneSmsCallback smsCallback;

    /**
     * Made in onCreateView and null before it; confirm passes this same field, so the callback
     * reads what the user typed.
     */
    private EditText editCode;

    public LoginPhoneSmsDialog setArguments(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public LoginPhoneSmsDialog setOnCallback(LoginPhoneSmsCallback callback) {
        this.smsCallback = callback;
        return this;
    }

    /**
     * A class with empty methods rather than an interface, so a caller overrides only the taps it
     * needs.
     */
    public static class LoginPhoneSmsCallback {
        public void onClickConfirm(EditText editText) {

        }

        public void onClickCode() {

        }

        public void onClickContact() {

        }

        public void onClickCancle() {

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context ctx = getActivity();
        float density = ctx.getResources().getDisplayMetrics().density;
        // Sizes are dp scaled by density: at density 3, pad is 48 px, half a pad is 24 px and the
        // corner radius is 24 px.
        int pad = (int) (16 * density);

        LinearLayout panel = new LinearLayout(ctx);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        panel.setBackground(bg);

        TextView title = text(ctx, "验证手机号", 17, 0xff333333);
        title.setGravity(Gravity.CENTER);
        panel.addView(title, matchWrap());

        TextView tip = text(ctx, "首次登录需验证手机号，验证码已发送到您的手机", 14, 0xff666666);
        LinearLayout.LayoutParams tipLp = matchWrap();
        tipLp.topMargin = pad / 2;
        panel.addView(tip, tipLp);

        LinearLayout codeRow = new LinearLayout(ctx);
        codeRow.setOrientation(LinearLayout.HORIZONTAL);
        codeRow.setGravity(Gravity.CENTER_VERTICAL);
        editCode = new EditText(ctx);
        editCode.setHint("请输入验证码");
        editCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        editCode.setSingleLine(true);
        // Zero width with weight 1 gives the code field all of the row that the resend link
        // leaves.
        codeRow.addView(editCode, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView resend = text(ctx, "重新获取", 14, 0xff2f7cf6);
        resend.setPadding(pad / 2, pad / 2, 0, pad / 2);
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (smsCallback != null) {
                    smsCallback.onClickCode();
                }
            }
        });
        codeRow.addView(resend);
        LinearLayout.LayoutParams rowLp = matchWrap();
        rowLp.topMargin = pad / 2;
        panel.addView(codeRow, rowLp);

        TextView contact = text(ctx, "收不到验证码？联系客服", 13, 0xff2f7cf6);
        contact.setPadding(0, pad / 2, 0, pad / 2);
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (smsCallback != null) {
                    smsCallback.onClickContact();
                }
            }
        });
        panel.addView(contact, matchWrap());

        LinearLayout buttons = new LinearLayout(ctx);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = text(ctx, "取消", 16, 0xff999999);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, pad / 2, 0, pad / 2);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (smsCallback != null) {
                    smsCallback.onClickCancle();
                }
                // Dismiss runs after the callback, so the callback still sees the dialog showing.
                dismiss();
            }
        });
        TextView confirm = text(ctx, "确定", 16, 0xff2f7cf6);
        confirm.setGravity(Gravity.CENTER);
        confirm.setPadding(0, pad / 2, 0, pad / 2);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (smsCallback != null) {
                    // The callback gets the EditText itself, not its text, so it can read the code
                    // or change the field.
                    smsCallback.onClickConfirm(editCode);
                }
            }
        });
        // Equal weights split the button row in half between cancel and confirm.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(buttons, matchWrap());

        LinearLayout root = new LinearLayout(ctx);
        root.setGravity(Gravity.CENTER);
        // Side padding of two pads keeps the panel off the screen edges once onStart stretches the
        // window to full width.
        root.setPadding(pad * 2, 0, pad * 2, 0);
        root.addView(panel, matchWrap());
        rootView = root;
        setCancelable(false);
        return rootView;
    }

    /**
     * Text size in sp follows the user's font scale; colors are ARGB, so 0xff333333 is opaque.
     */
    private static TextView text(Context ctx, String value, int sp, int color) {
        TextView tv = new TextView(ctx);
        tv.setText(value);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }

    /**
     * Returns new params on each call, because tipLp and rowLp are given their own margins and
     * must not be shared.
     */
    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Done in onStart, after the dialog window exists. The width is the display width in
        // pixels, for example 1080 on a 1080-wide screen, and the height keeps the window's
        // current value.
        getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);
    }
}
