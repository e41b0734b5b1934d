/*
 * Wires UpdatePhoneActivity's views, colours and click handlers by resource id. The one-argument
 * constructor uses the window's decor view as the lookup root. Three views route taps to
 * getSmsCode, nextBtnComit and contactKefu, and these views are kept in fields so that unbind can
 * detach their listeners. unbind clears the target's view fields and may be called only once.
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

//CHECKSTYLE:OFF
public class UpdatePhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and it doubles as the already-unbound marker.
     */
    private UpdatePhoneActivity target;

    private View viewGetSmsCode;
    private View viewNextBtnComit;
    private View viewContactKefu;

    @UiThread
    public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the quoted text names
        // the field in that error.
        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'getSmsCode'");
        target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        viewGetSmsCode = view;
        // DebouncingOnClickListener drops clicks that follow too closely, so a double tap does not
        // restart the countdown or send twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getSmsCode();
            }
        });
        target.etMessageCode = Utils.findRequiredViewAsType(source, R.id.etMessageCode, "field 'etMessageCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_naxt_btn, "field 'txtNaxtBtn' and method 'nextBtnComit'");
        target.txtNaxtBtn = Utils.castView(view, R.id.txt_naxt_btn, "field 'txtNaxtBtn'", TextView.class);
        viewNextBtnComit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextBtnComit();
            }
        });
        target.txtPhoneSms = Utils.findRequiredViewAsType(source, R.id.txt_phone_sms, "field 'txtPhoneSms'", TextView.class);
        // This view has no field on the target, so only its listener is wired and it is kept here
        // for unbind.
        view = Utils.findRequiredView(source, R.id.txt_contact_kefu, "method 'contactKefu'");
        viewContactKefu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.contactKefu();
            }
        });

        Context context = source.getContext();
        // Colours are resolved once from the source view's context, so they are ready before
        // initTitleBar reads them.
        target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
        target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePhoneActivity target = this.target;
        // Clearing target before anything else makes a second call fail here instead of touching
        // nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.tvGetCode = null;
        target.etMessageCode = null;
        target.txtNaxtBtn = null;
        target.txtPhoneSms = null;

        // Listeners are removed because they hold the target, and leaving them would keep the
        // activity reachable from its views.
        viewGetSmsCode.setOnClickListener(null);
        viewGetSmsCode = null;
        viewNextBtnComit.setOnClickListener(null);
        viewNextBtnComit = null;
        viewContactKefu.setOnClickListener(null);
        viewContactKefu = null;
    }
}
