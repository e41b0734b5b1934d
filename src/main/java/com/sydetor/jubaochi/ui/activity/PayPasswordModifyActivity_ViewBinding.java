/*
 * Connects PayPasswordModifyActivity to its layout. The constructor fills the title bar, prompt
 * text, code field, get-code text and next-button fields. It routes clicks on the get-code text to
 * getSmsCode() and on the next button to nextBtnComit(), and resolves the two title-bar colours.
 * unbind() undoes all of this once. The two clicked views are kept here so their listeners can be
 * removed.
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
 * Binds PayPasswordModifyActivity's views, colours and the get-code and next clicks.
 */
public class PayPasswordModifyActivity_ViewBinding implements Unbinder {
    private PayPasswordModifyActivity target;

    private View getCodeView;
    private View nextButtonView;

    @UiThread
    public PayPasswordModifyActivity_ViewBinding(PayPasswordModifyActivity target) {
        // The decor view is the search root, so the ids may be anywhere in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayPasswordModifyActivity_ViewBinding(final PayPasswordModifyActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired* call throws when the id is missing or has another view type, so
        // layout drift shows up at bind time.
        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        target.txtPhoneSms = Utils.findRequiredViewAsType(source, R.id.txt_phone_sms, "field 'txtPhoneSms'", TextView.class);
        target.etMessageCode = Utils.findRequiredViewAsType(source, R.id.etMessageCode, "field 'etMessageCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'getSmsCode'");
        target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        getCodeView = view;
        // The debouncing listener also drops a quick second tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getSmsCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_naxt_btn, "field 'txtNaxtBtn' and method 'nextBtnComit'");
        target.txtNaxtBtn = Utils.castView(view, R.id.txt_naxt_btn, "field 'txtNaxtBtn'", TextView.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextBtnComit();
            }
        });

        Context context = source.getContext();
        target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
        target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayPasswordModifyActivity target = this.target;
        // A null target means unbind() already ran, so it throws rather than touching cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.txtPhoneSms = null;
        target.etMessageCode = null;
        target.tvGetCode = null;
        target.txtNaxtBtn = null;

        // The listeners capture the activity, so they are detached before the views are released.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
