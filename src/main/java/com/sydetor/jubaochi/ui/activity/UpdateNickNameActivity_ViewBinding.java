/*
 * Binds UpdateNickNameActivity's title bar and nickname field by ID and routes clicks on
 * id_title_right to save through a debouncing listener. unbind clears both fields and the
 * listener, and throws if it is called a second time.
 */
package com.sydetor.jubaochi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

public class UpdateNickNameActivity_ViewBinding implements Unbinder {
    private UpdateNickNameActivity target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View saveView;

    @UiThread
    public UpdateNickNameActivity_ViewBinding(UpdateNickNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateNickNameActivity_ViewBinding(final UpdateNickNameActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        // Throws if edit_text_nick is missing under source or is not an EditText.
        target.editTextNick = Utils.findRequiredViewAsType(source, R.id.edit_text_nick, "field 'editTextNick'", EditText.class);
        view = Utils.findRequiredView(source, R.id.id_title_right, "method 'save'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateNickNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.editTextNick = null;

        saveView.setOnClickListener(null);
        saveView = null;
    }
}
