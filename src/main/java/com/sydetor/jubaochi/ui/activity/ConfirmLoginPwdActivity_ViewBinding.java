/*
 * Connects a ConfirmLoginPwdActivity to its inflated layout: the constructor looks up the title
 * bar, both password fields and the next button in the source view, sends button clicks to
 * nextBtnComit, and resolves the two toolbar colours, while unbind releases the views again. The
 * one-argument constructor reads from the window's decor view, so it has to run after the activity
 * has set its content view, and each binding can be unbound only once.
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
 * Binds ConfirmLoginPwdActivity's views, colours and the next-button click.
 */
public class ConfirmLoginPwdActivity_ViewBinding implements Unbinder {
    private ConfirmLoginPwdActivity target;

    /**
     * Kept apart from target.txtNaxtBtn so unbind can still detach the click listener after the
     * activity's own field has been nulled.
     */
    private View nextButtonView;

    @UiThread
    public ConfirmLoginPwdActivity_ViewBinding(ConfirmLoginPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmLoginPwdActivity_ViewBinding(final ConfirmLoginPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted field description when the id is absent from the
        // layout, so a renamed or removed id fails at bind time rather than later.
        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        target.edtLoginPwd = Utils.findRequiredViewAsType(source, R.id.edt_login_pwd, "field 'edtLoginPwd'", EditText.class);
        target.edtLoginPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edt_login_pwd_confirm, "field 'edtLoginPwdConfirm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_naxt_btn, "field 'txtNaxtBtn' and method 'nextBtnComit'");
        target.txtNaxtBtn = Utils.castView(view, R.id.txt_naxt_btn, "field 'txtNaxtBtn'", TextView.class);
        nextButtonView = view;
        // Butter Knife's debouncing listener drops a tap that arrives before the previous click
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextBtnComit();
            }
        });

        Context context = source.getContext();
        // Colours are read through the source view's context; they are ints, so unbind leaves them
        // in place.
        target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
        target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmLoginPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a second unbind call fails the check above and
        // throws.
        this.target = null;

        target.topView = null;
        target.edtLoginPwd = null;
        target.edtLoginPwdConfirm = null;
        target.txtNaxtBtn = null;

        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
