/*
 * Connects UpdateLoginPwdActivity to its layout. The constructor looks up each view by ID, stores
 * it in the activity's package-private fields and attaches debouncing listeners that call
 * getSmsCode, nextBtnComit and contactKefu. It also resolves the two toolbar colours. unbind
 * reverses this and may be called only once. The one-argument constructor searches the window's
 * decor view, so setContentView must already have run.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

public class UpdateLoginPwdActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private UpdateLoginPwdActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View getCodeView;
    private View nextButtonView;
    private View contactKefuView;

    @UiThread
    public UpdateLoginPwdActivity_ViewBinding(UpdateLoginPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateLoginPwdActivity_ViewBinding(final UpdateLoginPwdActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws when the ID is not under source; the quoted text names the
        // field or method in that error.
        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'getSmsCode'");
        target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        getCodeView = view;
        // Butter Knife's DebouncingOnClickListener drops a click that arrives right after another,
        // so a double tap does not restart the countdown twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getSmsCode();
            }
        });
        target.etMessageCode = Utils.findRequiredViewAsType(source, R.id.etMessageCode, "field 'etMessageCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_naxt_btn, "field 'txtNaxtBtn' and method 'nextBtnComit'");
        target.txtNaxtBtn = Utils.castView(view, R.id.txt_naxt_btn, "field 'txtNaxtBtn'", TextView.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextBtnComit();
            }
        });
        target.txtPhoneSms = Utils.findRequiredViewAsType(source, R.id.txt_phone_sms, "field 'txtPhoneSms'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_contact_kefu, "method 'contactKefu'");
        contactKefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.contactKefu();
            }
        });

        // Colours are resolved through the source view's context into the int fields that
        // setupTopBar hands to TitleBarManager.
        Context context = source.getContext();
        target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
        target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateLoginPwdActivity target = this.target;
        // A second call throws here rather than clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.tvGetCode = null;
        target.etMessageCode = null;
        target.txtNaxtBtn = null;
        target.txtPhoneSms = null;

        // Listeners are removed so the views no longer call into the released target.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        contactKefuView.setOnClickListener(null);
        contactKefuView = null;
    }
}
