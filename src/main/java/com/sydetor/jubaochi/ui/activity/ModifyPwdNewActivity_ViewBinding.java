/*
 * Connects a ModifyPwdNewActivity to its layout. The constructor finds the title bar, the phone
 * field, the code field, both password fields and the two clickable text views, sends their clicks
 * to getSmsCode and sureModify, and resolves the two toolbar colours. unbind clears the view
 * fields and both listeners. The one-argument form uses the window's decor view, so it runs after
 * setContentView, and each binding can be unbound once.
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
 * Binds ModifyPwdNewActivity's views, colours and the get-code and confirm clicks.
 */
public class ModifyPwdNewActivity_ViewBinding implements Unbinder {
    private ModifyPwdNewActivity target;

    /**
     * The two clickable views are kept so unbind can detach listeners that capture the activity.
     */
    private View getCodeView;
    private View sureView;

    @UiThread
    public ModifyPwdNewActivity_ViewBinding(ModifyPwdNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPwdNewActivity_ViewBinding(final ModifyPwdNewActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        target.etBusinessName = Utils.findRequiredViewAsType(source, R.id.etBusinessName, "field 'etBusinessName'", EditText.class);
        target.etMessageCode = Utils.findRequiredViewAsType(source, R.id.etMessageCode, "field 'etMessageCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'getSmsCode'");
        target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        getCodeView = view;
        // A debounced listener drops a tap that lands before the previous click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getSmsCode();
            }
        });
        target.etBusinessPwd = Utils.findRequiredViewAsType(source, R.id.etBusinessPwd, "field 'etBusinessPwd'", EditText.class);
        target.etNew2Pwd = Utils.findRequiredViewAsType(source, R.id.etNew2Pwd, "field 'etNew2Pwd'", EditText.class);
        // The description names both field and handler, so a missing btSure id reports both when
        // findRequiredView throws.
        view = Utils.findRequiredView(source, R.id.btSure, "field 'btSure' and method 'sureModify'");
        target.btSure = Utils.castView(view, R.id.btSure, "field 'btSure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sureModify();
            }
        });

        Context context = source.getContext();
        // Colours are read through the source view's context. They are ints, so unbind leaves them
        // untouched.
        target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
        target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPwdNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a second unbind fails the check above and throws.
        this.target = null;

        target.topView = null;
        target.etBusinessName = null;
        target.etMessageCode = null;
        target.tvGetCode = null;
        target.etBusinessPwd = null;
        target.etNew2Pwd = null;
        target.btSure = null;

        getCodeView.setOnClickListener(null);
        getCodeView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
