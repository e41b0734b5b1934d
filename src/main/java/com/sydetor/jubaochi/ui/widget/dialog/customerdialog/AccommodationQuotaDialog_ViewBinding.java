/*
 * Connects the dialog's three view fields to views in the inflated layout and clears them again on
 * unbind.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

public class AccommodationQuotaDialog_ViewBinding implements Unbinder {
    private AccommodationQuotaDialog target;

    @UiThread
    public AccommodationQuotaDialog_ViewBinding(AccommodationQuotaDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted string
        // names the field in that error.
        target.rlUpdate = Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
        target.llDialog = Utils.findRequiredViewAsType(source, R.id.llDialog, "field 'llDialog'", LinearLayout.class);
        target.editTextMoney = Utils.findRequiredViewAsType(source, R.id.edit_text_money, "field 'editTextMoney'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccommodationQuotaDialog target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields are nulled, so any later unbind hits
        // the check above.
        this.target = null;

        target.rlUpdate = null;
        target.llDialog = null;
        target.editTextMoney = null;
    }
}
