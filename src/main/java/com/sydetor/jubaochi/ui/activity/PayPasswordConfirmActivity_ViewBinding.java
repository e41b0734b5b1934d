/*
 * Connects PayPasswordConfirmActivity to its layout. The constructor looks up the title bar,
 * amount text, password field and confirm button, and stores them in the activity's fields. It
 * wires the forgot-password text to forgetPayPwd() and the confirm button to confirmPay(), then
 * resolves the two title-bar colours. unbind() reverses all of this once. This binding keeps the
 * target and both clicked views so it can detach their listeners later.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

/**
 * Binds PayPasswordConfirmActivity's views, colours and the confirm and forgot-password clicks.
 */
public class PayPasswordConfirmActivity_ViewBinding implements Unbinder {
    private PayPasswordConfirmActivity target;

    private View forgetView;
    private View nextButtonView;

    @UiThread
    public PayPasswordConfirmActivity_ViewBinding(PayPasswordConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayPasswordConfirmActivity_ViewBinding(final PayPasswordConfirmActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired* call throws when the id is missing or is another view type, so a
        // layout change that drops one of these views fails here at bind time rather than later as
        // a null field.
        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        target.txtPayAmount = Utils.findRequiredViewAsType(source, R.id.txt_pay_amount, "field 'txtPayAmount'", TextView.class);
        target.edtPayPwd = Utils.findRequiredViewAsType(source, R.id.edt_pay_pwd, "field 'edtPayPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_forget_pay_pwd, "method 'forgetPayPwd'");
        forgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgetPayPwd();
            }
        });
        // One lookup serves both the txtNaxtBtn field and the confirmPay() click.
        view = Utils.findRequiredView(source, R.id.txt_naxt_btn, "field 'txtNaxtBtn' and method 'confirmPay'");
        target.txtNaxtBtn = Utils.castView(view, R.id.txt_naxt_btn, "field 'txtNaxtBtn'", TextView.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirmPay();
            }
        });

        Context context = source.getContext();
        target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
        target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayPasswordConfirmActivity target = this.target;
        // Clearing target before the fields makes a second call throw rather than clear again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.txtPayAmount = null;
        target.edtPayPwd = null;
        target.txtNaxtBtn = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // referencing it.
        forgetView.setOnClickListener(null);
        forgetView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
