/*
 * Wires BindPhoneActivity to its layout in the ButterKnife style. The constructor finds each view
 * in the given root, stores it in the activity's fields, attaches debounced click listeners that
 * call nextBtnComit and contactKefu, and resolves two colours. It keeps its own references to the
 * two clickable views so that unbind can detach their listeners. unbind clears what the
 * constructor set and throws if called a second time.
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
 * Binds BindPhoneActivity's views, colours and click handlers. Each findRequired call throws if
 * the id is absent from the layout.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    private View nextButtonView;
    private View kefuView;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        target.etMessageCode = Utils.findRequiredViewAsType(source, R.id.etMessageCode, "field 'etMessageCode'", EditText.class);
        // One view serves both a field and a click method, so it is looked up once and then cast,
        // with an error message naming only the field.
        view = Utils.findRequiredView(source, R.id.txt_naxt_btn, "field 'txtNaxtBtn' and method 'nextBtnComit'");
        target.txtNaxtBtn = Utils.castView(view, R.id.txt_naxt_btn, "field 'txtNaxtBtn'", TextView.class);
        nextButtonView = view;
        // ButterKnife's debouncing listener drops taps that arrive before the previous click has
        // finished posting, so a quick double tap calls nextBtnComit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextBtnComit();
            }
        });
        target.txtPhoneSms = Utils.findRequiredViewAsType(source, R.id.txt_phone_sms, "field 'txtPhoneSms'", TextView.class);
        // txt_kefu is bound only for its click, so no field on the activity receives this view.
        view = Utils.findRequiredView(source, R.id.txt_kefu, "method 'contactKefu'");
        kefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.contactKefu();
            }
        });

        Context context = source.getContext();
        // Colours are resolved once, at bind time, from the root view's context. unbind leaves
        // them alone, since they are plain ints.
        target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
        target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        // Clearing target first makes a second unbind throw rather than run the cleanup twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.etMessageCode = null;
        target.txtNaxtBtn = null;
        target.txtPhoneSms = null;

        // Listeners are removed through the saved views, because the activity fields were just
        // nulled and the kefu view never had one.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        kefuView.setOnClickListener(null);
        kefuView = null;
    }
}
