/*
 * Supplies a support Fragment base that keeps its host activity from onAttach and reports an app
 * start to the push agent in onCreate. It binds ButterKnife to each created view and logs resume
 * and pause to AnalyticsLogger under the concrete class name. Helpers wrap StatusBarUtil for
 * status bar color and translucency, and StateViewHelper for loading, error and empty overlays. It
 * also offers a reused loading dialog that closes on pause, and a bottom date picker popup that
 * writes its value into a text view. The status bar and progress helpers use the activity captured
 * in onAttach, so they need an attached fragment.
 */
package com.sydetor.jubaochi.common.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.util.DensityUtil;
import com.sydetor.jubaochi.common.util.StatusBarUtil;
import com.sydetor.jubaochi.common.util.StateViewHelper;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.ui.widget.dialog.popup.PopupDialog;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialogLoading;
import com.sydetor.jubaochi.ui.widget.wheel.MyDatePicker;
import com.umeng.message.PushAgent;

public class BaseFragment extends Fragment {

    /**
     * This field and activity hold the same host activity; both stay null until onAttach.
     */
    private Context context;
    private Activity activity;
    /**
     * Built on the first showProgress call and reused for every later one.
     */
    private com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialogLoading progressDialog;

    private Unbinder unbinder;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        this.activity = (Activity)context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity stored by onAttach, which the lifecycle calls before onCreate.
        PushAgent.getInstance(getBaseFragmentActivity()).onAppStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding happens after the view exists. The unbinder is released in onDestroyView.
        super.onViewCreated(view, savedInstanceState);
        //绑定ButterKnife
        unbinder = ButterKnife.bind(this,view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled after unbinding so the second unbind in onDestroy skips it.
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getClass().getName() makes each subclass report under its own fully qualified name.
        AnalyticsLogger.analyticsFragmentOnResume(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsLogger.analyticsFragmentOnPause(getClass().getName());
        //暂停时关闭加载框
        dismissProgress();
    }

    /**
     * 默认设置tab主题色
     */
    protected void setDefaultToolbarColor() {
        StatusBarUtil.setColor(getBaseFragmentActivity(),getResources().getColor(R.color.toolbar_color), 0);
    }

    /**
     * 设置toolbar的颜色
     * @param color
     */
    protected void setToolbarColor(int color) {
        StatusBarUtil.setColor(getBaseFragmentActivity(),color, 0);
    }

    /**
     * 设置toolbar的颜色以及透明度
     * @param color
     * @param alpha
     */
    protected void setToolbarColors(int color,int alpha) {
        StatusBarUtil.setColor(getBaseFragmentActivity(),color, alpha);
    }

    /**
     * Uses the toolbar_color resource like setDefaultToolbarColor, but with the caller's alpha
     * instead of 0.
     */
    protected void setToolbarColorWithAlpha(int alpha) {
        StatusBarUtil.setColor(getBaseFragmentActivity(),getResources().getColor(R.color.toolbar_color), alpha);
    }

    /**
     * 设置层叠在栏目在方的背景图片的沉浸式
     * @param needOffsetView
     * @param alpha
     */
    protected void setTranslucentImageView(View needOffsetView,int alpha) {
        StatusBarUtil.setTranslucentForImageViewInFragment(getBaseFragmentActivity(), alpha, needOffsetView);
    }

    /**
     * 设置层叠在栏目在方的背景图片的沉浸式
     * @param needOffsetView
     */
    protected void setTranslucentImageView(View needOffsetView) {
        StatusBarUtil.setTranslucentForImageViewInFragment(getBaseFragmentActivity(), needOffsetView);
    }

    /**
     * 返回所依附的Activity
     */
    public Activity getBaseFragmentActivity(){
        return activity;
    }

    /**
     * State views are created with the application context from MainApplication, not with the
     * captured activity.
     */
    protected void showLoadingView(ViewGroup mainLayout) {
        StateViewHelper.showLoadingView(mainLayout, MainApplication.getInstance().getContext());
    }

    protected void showErrorView(ViewGroup mainLayout, View.OnClickListener listener) {
        StateViewHelper.showErrorView(mainLayout, MainApplication.getInstance().getContext(), listener);
    }

    protected void showEmptyView(ViewGroup mainLayout, View.OnClickListener listener) {
        StateViewHelper.showEmptyView(mainLayout, MainApplication.getInstance().getContext(), listener);
    }

    protected void removeErrorView(ViewGroup layout) {
        StateViewHelper.removeErrorView(layout);
    }

    protected void removeLoadingView(ViewGroup layout) {
        StateViewHelper.removeLoadingView(layout);
    }

    protected void removeEmptyView(ViewGroup layout) {
        StateViewHelper.removeEmptyView(layout);
    }

    public void showProgress() {
        if(progressDialog == null) {
            progressDialog = new com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialogLoading(getBaseFragmentActivity(), R.style.tran_dialog);
            progressDialog.setCancelable(true);
            progressDialog.setFullScreen();
        }
        if(progressDialog != null)
            progressDialog.show();
    }

    /**
     * The title only applies when this call creates the dialog; after showProgress() has built it,
     * showProgress("Saving") shows the dialog without that text.
     */
    public void showProgress(String title) {
        if(progressDialog == null) {
            progressDialog = new com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialogLoading(getBaseFragmentActivity(), R.style.tran_dialog);
            progressDialog.setLoadingText(title);
            progressDialog.setCancelable(true);
            progressDialog.setFullScreen();
        }
        if(progressDialog != null)
            progressDialog.show();
    }

    /**
     * Any exception from dismiss is caught and ignored, so onPause can call this unconditionally.
     */
    public void dismissProgress() {
        try{
            if(progressDialog != null)
                progressDialog.dismiss();
        }catch (Exception e) {

        }
    }

    /**
     * view must contain a MyDatePicker with id select_date. The popup comes from
     * PopupDialog.getInstance, is as wide as DensityUtil.getWidth reports for the context, and
     * sits at the bottom.
     */
    public void showTimePopup(View view, final View targetView, final boolean withTime) {
        final MyDatePicker datePicker = view.findViewById(R.id.select_date);
        datePicker.showTime(withTime);
        view.invalidate();//刷新一下view
        final PopupDialog popupDialog = PopupDialog.getInstance();
        popupDialog.showPopupDialog(context, view, R.style.dialog_style);
        popupDialog.setDlgParams(R.anim.push_bottom_in, DensityUtil.getWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        popupDialog.showDlg();
        popupDialog.setOnPopupDlgLintener(new PopupDialog.PopupListener() {
            @Override
            public void confirmDlg(View view) {
                String dateTime;
                if(withTime) {
                    dateTime = datePicker.getWheelDate();
                } else {
                    // Keeps the first 10 characters of the picker string; a string shorter than
                    // that would throw StringIndexOutOfBoundsException.
                    dateTime =datePicker.getWheelDate().substring(0, 10);
                }
                // EditText is tested first although it extends TextView; any other view type gets
                // no text, but the popup is still dismissed.
                if(targetView instanceof EditText) {
                    ((EditText)targetView).setText(dateTime);
                } else if(targetView instanceof TextView) {
                    ((TextView)targetView).setText(dateTime);
                }
                // Dismisses only after the text is written, so an exception from substring leaves
                // the popup open.
                popupDialog.dismiss();
            }

            @Override
            public void cancleDlg(View view) {
                // Cancel leaves targetView unchanged.
                popupDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any ButterKnife binding still held is released here, when the fragment itself is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
