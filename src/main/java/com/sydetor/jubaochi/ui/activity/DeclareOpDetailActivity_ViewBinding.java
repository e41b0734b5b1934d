/*
 * Connects DeclareOpDetailActivity's fields and click handlers to views found under a root view,
 * and reads two colours, then undoes the wiring in unbind. The constructor looks up a title view
 * and eleven repeated groups: a label, a value text view, a content row and an outer row. It also
 * looks up three buttons and stores each in the activity. A missing id or a wrong view class makes
 * the lookup throw, so the layout must hold every id listed here. The three button views are also
 * kept in this object so unbind can detach their listeners; unbind may run only once per binding.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

/**
 * Holds the activity being bound from construction until unbind, plus the three clickable views
 * whose listeners it must later remove.
 */
public class DeclareOpDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private DeclareOpDetailActivity target;
    /**
     * Button views are kept here as well as in the activity, because unbind clears the activity
     * fields before it detaches the listeners.
     */
    private View viewUpdateDetail;
    private View viewDownloadDeclare;
    private View viewUpdateDeclare;

    @UiThread
    public DeclareOpDetailActivity_ViewBinding(DeclareOpDetailActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set; otherwise every required lookup fails and throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeclareOpDetailActivity_ViewBinding(final DeclareOpDetailActivity target, View source) {
        this.target = target;

        View view;
        // The title view is kept as a plain View, so no class check is made on it.
        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        // Each of the eleven groups repeats the same four lookups, with ids and field names that
        // differ only by the trailing number; each lookup throws if the id is absent or the view
        // is not of the given class.
        target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'textView1'", TextView.class);
        target.editView1 = Utils.findRequiredViewAsType(source, R.id.edit_view1, "field 'editView1'", TextView.class);
        target.llLayoutContent1 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content1, "field 'llLayoutContent1'", LinearLayout.class);
        target.llLayout1 = Utils.findRequiredViewAsType(source, R.id.ll_layout1, "field 'llLayout1'", LinearLayout.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'textView2'", TextView.class);
        target.editView2 = Utils.findRequiredViewAsType(source, R.id.edit_view2, "field 'editView2'", TextView.class);
        target.llLayoutContent2 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content2, "field 'llLayoutContent2'", LinearLayout.class);
        target.llLayout2 = Utils.findRequiredViewAsType(source, R.id.ll_layout2, "field 'llLayout2'", LinearLayout.class);
        target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_view3, "field 'textView3'", TextView.class);
        target.editView3 = Utils.findRequiredViewAsType(source, R.id.edit_view3, "field 'editView3'", TextView.class);
        target.llLayoutContent3 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content3, "field 'llLayoutContent3'", LinearLayout.class);
        target.llLayout3 = Utils.findRequiredViewAsType(source, R.id.ll_layout3, "field 'llLayout3'", LinearLayout.class);
        target.textView4 = Utils.findRequiredViewAsType(source, R.id.text_view4, "field 'textView4'", TextView.class);
        target.editView4 = Utils.findRequiredViewAsType(source, R.id.edit_view4, "field 'editView4'", TextView.class);
        target.llLayoutContent4 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content4, "field 'llLayoutContent4'", LinearLayout.class);
        target.llLayout4 = Utils.findRequiredViewAsType(source, R.id.ll_layout4, "field 'llLayout4'", LinearLayout.class);
        target.textView5 = Utils.findRequiredViewAsType(source, R.id.text_view5, "field 'textView5'", TextView.class);
        target.editView5 = Utils.findRequiredViewAsType(source, R.id.edit_view5, "field 'editView5'", TextView.class);
        target.llLayoutContent5 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content5, "field 'llLayoutContent5'", LinearLayout.class);
        target.llLayout5 = Utils.findRequiredViewAsType(source, R.id.ll_layout5, "field 'llLayout5'", LinearLayout.class);
        target.textView6 = Utils.findRequiredViewAsType(source, R.id.text_view6, "field 'textView6'", TextView.class);
        target.editView6 = Utils.findRequiredViewAsType(source, R.id.edit_view6, "field 'editView6'", TextView.class);
        target.llLayoutContent6 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content6, "field 'llLayoutContent6'", LinearLayout.class);
        target.llLayout6 = Utils.findRequiredViewAsType(source, R.id.ll_layout6, "field 'llLayout6'", LinearLayout.class);
        target.textView7 = Utils.findRequiredViewAsType(source, R.id.text_view7, "field 'textView7'", TextView.class);
        target.editView7 = Utils.findRequiredViewAsType(source, R.id.edit_view7, "field 'editView7'", TextView.class);
        target.llLayoutContent7 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content7, "field 'llLayoutContent7'", LinearLayout.class);
        target.llLayout7 = Utils.findRequiredViewAsType(source, R.id.ll_layout7, "field 'llLayout7'", LinearLayout.class);
        target.textView8 = Utils.findRequiredViewAsType(source, R.id.text_view8, "field 'textView8'", TextView.class);
        target.editView8 = Utils.findRequiredViewAsType(source, R.id.edit_view8, "field 'editView8'", TextView.class);
        target.llLayoutContent8 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content8, "field 'llLayoutContent8'", LinearLayout.class);
        target.llLayout8 = Utils.findRequiredViewAsType(source, R.id.ll_layout8, "field 'llLayout8'", LinearLayout.class);
        target.textView9 = Utils.findRequiredViewAsType(source, R.id.text_view9, "field 'textView9'", TextView.class);
        target.editView9 = Utils.findRequiredViewAsType(source, R.id.edit_view9, "field 'editView9'", TextView.class);
        target.llLayoutContent9 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content9, "field 'llLayoutContent9'", LinearLayout.class);
        target.llLayout9 = Utils.findRequiredViewAsType(source, R.id.ll_layout9, "field 'llLayout9'", LinearLayout.class);
        target.textView10 = Utils.findRequiredViewAsType(source, R.id.text_view10, "field 'textView10'", TextView.class);
        target.editView10 = Utils.findRequiredViewAsType(source, R.id.edit_view10, "field 'editView10'", TextView.class);
        target.llLayoutContent10 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content10, "field 'llLayoutContent10'", LinearLayout.class);
        target.llLayout10 = Utils.findRequiredViewAsType(source, R.id.ll_layout10, "field 'llLayout10'", LinearLayout.class);
        target.textView11 = Utils.findRequiredViewAsType(source, R.id.text_view11, "field 'textView11'", TextView.class);
        target.editView11 = Utils.findRequiredViewAsType(source, R.id.edit_view11, "field 'editView11'", TextView.class);
        target.llLayoutContent11 = Utils.findRequiredViewAsType(source, R.id.ll_layout_content11, "field 'llLayoutContent11'", LinearLayout.class);
        target.llLayout11 = Utils.findRequiredViewAsType(source, R.id.ll_layout11, "field 'llLayout11'", LinearLayout.class);
        // The description names both the field and the method, so an error for a missing button id
        // points at both of the activity members that depend on it.
        view = Utils.findRequiredView(source, R.id.btn_update_detail, "field 'btnUpdateDetail' and method 'btnUpdateDetail'");
        // Cast to Button with a class check; a view of another class under this id fails here
        // rather than later in the activity.
        target.btnUpdateDetail = Utils.castView(view, R.id.btn_update_detail, "field 'btnUpdateDetail'", Button.class);
        // Kept so unbind can still reach the view after target.btnUpdateDetail has been nulled.
        viewUpdateDetail = view;
        // The debouncing listener ignores a second click that lands before the main thread
        // re-enables clicks, so a rapid double tap calls btnUpdateDetail once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnUpdateDetail();
            }
        });
        // Same pattern as the detail button: the button is stored in the activity, remembered for
        // unbind, and its clicks are forwarded to btnUpdateDeclare.
        view = Utils.findRequiredView(source, R.id.btn_update_declare, "field 'btnUpdateDeclare' and method 'btnUpdateDeclare'");
        target.btnUpdateDeclare = Utils.castView(view, R.id.btn_update_declare, "field 'btnUpdateDeclare'", Button.class);
        viewUpdateDeclare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnUpdateDeclare();
            }
        });
        // Third button, forwarding clicks to btnDownloadDeclare; it is the last of the views that
        // unbind must detach.
        view = Utils.findRequiredView(source, R.id.btn_download_declare, "field 'btnDownloadDeclare' and method 'btnDownloadDeclare'");
        target.btnDownloadDeclare = Utils.castView(view, R.id.btn_download_declare, "field 'btnDownloadDeclare'", Button.class);
        viewDownloadDeclare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnDownloadDeclare();
            }
        });

        // The colours come from the root view's context at bind time; the stored ints do not
        // follow any later change in resources.
        Context context = source.getContext();
        target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
        target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is nulled, so the rest of the method can still clear
        // the activity's fields.
        DeclareOpDetailActivity target = this.target;
        // A second unbind lands here and throws instead of clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field goes back to null, so the activity stops referencing its views; any
        // use of them after unbind throws NullPointerException.
        target.topView = null;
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
        target.textView4 = null;
        target.editView4 = null;
        target.llLayoutContent4 = null;
        target.llLayout4 = null;
        target.textView5 = null;
        target.editView5 = null;
        target.llLayoutContent5 = null;
        target.llLayout5 = null;
        target.textView6 = null;
        target.editView6 = null;
        target.llLayoutContent6 = null;
        target.llLayout6 = null;
        target.textView7 = null;
        target.editView7 = null;
        target.llLayoutContent7 = null;
        target.llLayout7 = null;
        target.textView8 = null;
        target.editView8 = null;
        target.llLayoutContent8 = null;
        target.llLayout8 = null;
        target.textView9 = null;
        target.editView9 = null;
        target.llLayoutContent9 = null;
        target.llLayout9 = null;
        target.textView10 = null;
        target.editView10 = null;
        target.llLayoutContent10 = null;
        target.llLayout10 = null;
        target.textView11 = null;
        target.editView11 = null;
        target.llLayoutContent11 = null;
        target.llLayout11 = null;
        target.btnUpdateDetail = null;
        target.btnUpdateDeclare = null;
        target.btnDownloadDeclare = null;

        // The listeners are removed through the views held here, because the matching activity
        // fields were nulled just above.
        viewUpdateDetail.setOnClickListener(null);
        viewUpdateDetail = null;
        viewUpdateDeclare.setOnClickListener(null);
        viewUpdateDeclare = null;
        viewDownloadDeclare.setOnClickListener(null);
        viewDownloadDeclare = null;
    }
}
