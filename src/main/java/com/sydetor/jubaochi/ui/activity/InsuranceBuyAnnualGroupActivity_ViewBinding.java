/*
 * Populates the target activity's view fields from a root view, wires the submit button to
 * target.btnSubmit(), and resolves two toolbar colours from that root's context. Each lookup
 * throws if its id is absent, so construction needs a fully inflated layout on the UI thread.
 * unbind() undoes the work: it nulls every view field, detaches the button listener and drops the
 * target, after which the object cannot be unbound again.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

public class InsuranceBuyAnnualGroupActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses its null state to detect a second
     * call.
     */
    private InsuranceBuyAnnualGroupActivity target;

    /**
     * The button is held here because its listener captures target, and unbind() must clear that
     * listener, not only the field references.
     */
    private View buttonView;

    @UiThread
    public InsuranceBuyAnnualGroupActivity_ViewBinding(InsuranceBuyAnnualGroupActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InsuranceBuyAnnualGroupActivity_ViewBinding(final InsuranceBuyAnnualGroupActivity target, View source) {
        this.target = target;

        // topView is fetched as a plain View with no type check, while the other fields go through
        // findRequiredViewAsType, which also casts to the given class; the quoted string only
        // names the field in the exception message when a view is missing.
        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'",TextView.class);
        target.textViewContent = Utils.findRequiredViewAsType(source, R.id.text_view_content, "field 'textViewContent'",TextView.class);
        target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'",LinearLayout.class);
        target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'textView1'",TextView.class);
        target.editView1 = Utils.findRequiredViewAsType(source, R.id.edit_view1, "field 'editView1'",EditText.class);
        target.llLayoutContent1 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content1, "field 'llLayoutContent1'",LinearLayout.class);
        target.llLayout1 = Utils.findRequiredViewAsType(source, R.id.ll_layout1, "field 'llLayout1'",LinearLayout.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'textView2'",TextView.class);
        target.editView2 = Utils.findRequiredViewAsType(source, R.id.edit_view2, "field 'editView2'",EditText.class);
        target.llLayoutContent2 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content2, "field 'llLayoutContent2'",LinearLayout.class);
        target.llLayout2 = Utils.findRequiredViewAsType(source, R.id.ll_layout2, "field 'llLayout2'",LinearLayout.class);
        target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_view3, "field 'textView3'",TextView.class);
        target.editView3 = Utils.findRequiredViewAsType(source, R.id.edit_view3, "field 'editView3'",EditText.class);
        target.llLayoutContent3 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content3, "field 'llLayoutContent3'",LinearLayout.class);
        target.llLayout3 = Utils.findRequiredViewAsType(source, R.id.ll_layout3, "field 'llLayout3'",LinearLayout.class);
        target.checkBox11 = Utils.findRequiredViewAsType(source,R.id.check_box11, "field 'checkBox11'", CheckBox.class);

        // The "method 'btnSubmit'" text only labels the error thrown if the button id is absent.
        View view = Utils.findRequiredView(source, R.id.button_btn11, "method 'btnSubmit'");
        buttonView = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so
        // a fast double tap calls btnSubmit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSubmit();
            }
        });

        Context context = source.getContext();
        // Colours are resolved from the root view's context as packed int values and stored on the
        // activity instead of being read on each use.
        target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
        target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
    }

    @Override
    @CallSuper
    public void unbind() {
        InsuranceBuyAnnualGroupActivity target = this.target;
        // A second unbind() throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.textView = null;
        target.textViewContent = null;
        target.llLayout = null;
        target.textView1 = null;
        target.editView1 = null;
        target.llLayoutContent1 = null;
        target.llLayout1 = null;
        target.textView2 = null;
        target.editView2 = null;
        target.llLayoutContent2 = null;
        target.llLayout2 = null;
        target.textView3 = null;
        target.editView3 = null;
        target.llLayoutContent3 = null;
        target.llLayout3 = null;
        target.checkBox11 = null;

        // Removing the listener breaks the button's reference to the activity through the
        // anonymous class that captured target.
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
