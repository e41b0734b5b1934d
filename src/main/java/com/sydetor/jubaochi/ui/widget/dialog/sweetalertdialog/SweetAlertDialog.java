/*
 * Builds its panel in code inside a transparent, title-less window. The panel holds a title whose
 * colour is fixed by the type passed at construction, a content line hidden until it gets text,
 * and a confirm button whose only action is to close the dialog. The setters return the dialog, so
 * they can be chained before show().
 */
package com.sydetor.jubaochi.ui.widget.dialog.sweetalertdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message dialog of a given type (NORMAL, ERROR or SUCCESS; the type sets the title colour) with
 * a title, optional content and a confirm button that closes it.
 */
public class SweetAlertDialog extends Dialog {

    /**
     * Any int is accepted as a type; values other than ERROR_TYPE and SUCCESS_TYPE get the same
     * title colour as NORMAL_TYPE.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;

    private final int alertType;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView confirmButton;

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
        // Must precede setContentView, which Android enforces for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        panel.setBackground(bg);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        // Chosen once here; the type is final, so the title colour never changes afterwards.
        titleView.setTextColor(alertType == ERROR_TYPE ? 0xffe94e4e : alertType == SUCCESS_TYPE ? 0xff4caf50 : 0xff333333);
        panel.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(0xff666666);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, pad / 2, 0, pad / 2);
        // Starts hidden so a dialog with only a title shows no empty gap; setContentText reveals
        // it.
        contentView.setVisibility(View.GONE);
        panel.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        confirmButton = new TextView(context);
        confirmButton.setText("确定");
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirmButton.setTextColor(0xff2f7cf6);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setPadding(pad, pad / 2, pad, 0);
        // Closing is the button's only action: there is no hook for a caller's confirm listener,
        // and hiding the button leaves closing to the back key or to code.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        panel.addView(confirmButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(panel);
        // Lets the rounded panel corners show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public int getAlerType() {
        return alertType;
    }

    /**
     * Chains, for example new SweetAlertDialog(ctx,
     * ERROR_TYPE).setTitleText(a).setContentText(b).show().
     */
    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentView.setText(text);
        // Null or empty text hides the content line again.
        contentView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog showConfirmButton(boolean show) {
        confirmButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }
}
