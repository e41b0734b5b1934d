/*
 * Builds a themed plain Dialog and sends taps on the background, cancel and confirm views to one
 * click handler. That handler dismisses the dialog, then notifies both the subclass hooks and an
 * optional Callback. A subclass assigns rootView and then calls initClickListeners. show notifies
 * onShowing before it adds the fragment. A lazily built loading dialog backs showProgress and is
 * closed in onPause, and the state views go through StateViewHelper with the application context.
 */
package com.sydetor.jubaochi.common.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.util.StateViewHelper;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialogLoading;

public class BaseFragmentDialog extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {

    /**
     * Layout root searched by findViewById and setClickListenerById; no method in this class
     * assigns it, so a subclass must set it before calling either.
     */
    protected View rootView;
    /**
     * Set in onAttach and used by onCreateDialog and by the loading dialog, so both need an
     * attached fragment.
     */
    protected Context context;

    private RxDialogLoading loadingDialog;
    public Callback callback;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(context, R.style.base_dialog);
    }

    /**
     * Never returns null: when no arguments were set it returns a new empty Bundle, so values put
     * into that Bundle are not kept.
     */
    protected Bundle getDialogArguments() {
        Bundle arguments = getArguments();
        if(arguments != null) {
            return arguments;
        }
        return new Bundle();
    }

    public BaseFragmentDialog setOnCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Each of the three ids must exist under rootView, because setClickListenerById calls
     * setOnClickListener on the lookup result without a null check.
     */
    protected void initClickListeners(View rootView) {
        setClickListenerById(R.id.base_dialog_layout);
        setClickListenerById(R.id.dialog_cancel);
        setClickListenerById(R.id.dialog_confirm_btn);
    }

    @Override
    public void onClick(View v) {
        // Background and cancel taps share one path. Both paths dismiss first. Cancel notifies the
        // callback before the onCancel hook, while confirm runs the onConfirm hook before the
        // callback.
        switch (v.getId()) {
            case R.id.base_dialog_layout:
            case R.id.dialog_cancel:
                dismiss();
                if (callback != null) {
                    callback.onClickCancel();
                }
                onCancel();
                break;
            case R.id.dialog_confirm_btn:
                dismiss();
                onConfirm();
                if (callback != null) {
                    callback.onClickConfirm();
                }
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves every key event to the dialog's default handling.
        return false;
    }

    protected View findViewById(@IdRes int id) {
        return rootView.findViewById(id);
    }

    protected void setClickListenerById(@IdRes int id) {
        View view = rootView.findViewById(id);
        view.setOnClickListener(this);
    }

    protected void onConfirm() {

    }

    protected void onCancel() {

    }

    protected void onSetup() {

    }

    public void showProgress() {
        if(loadingDialog == null) {
            loadingDialog = new RxDialogLoading(context, R.style.tran_dialog);
            loadingDialog.setFullScreen();
            loadingDialog.setCancelable(true);
        }
        if(loadingDialog != null)
            loadingDialog.show();
    }

    /**
     * The title is applied only when this call creates the loading dialog; once showProgress has
     * built it, a later title is not shown.
     */
    public void showProgress(String title) {
        if(loadingDialog == null) {
            loadingDialog = new RxDialogLoading(context, R.style.tran_dialog);
            loadingDialog.setFullScreen();
            loadingDialog.setLoadingText(title);
            loadingDialog.setCancelable(true);
        }
        if(loadingDialog != null)
            loadingDialog.show();
    }

    /**
     * Exceptions from dismiss are caught and ignored, so onPause can call this without a guard.
     */
    public void dismissProgress() {
        try{
            if(loadingDialog != null)
                loadingDialog.dismiss();
        }catch (Exception e) {

        }
    }

    protected void showLoadingView(ViewGroup layout) {
        StateViewHelper.showLoadingView(layout, MainApplication.getInstance().getContext());
    }

    protected void showErrorView(ViewGroup layout, View.OnClickListener listener) {
        StateViewHelper.showErrorView(layout, MainApplication.getInstance().getContext(), listener);
    }

    protected void showEmptyView(ViewGroup layout, View.OnClickListener listener) {
        StateViewHelper.showEmptyView(layout, MainApplication.getInstance().getContext(), listener);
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

    /**
     * A null manager shows nothing and skips onShowing. Otherwise onShowing fires before
     * super.show, and the fragment tag is the concrete class's simple name.
     */
    public void show(FragmentManager manager) {
        if(manager !=null) {
            if(callback != null) callback.onShowing();
            super.show(manager, getClass().getSimpleName());
        }
    }

    public void show(ContextThemeWrapper context) {
        // Only a support FragmentActivity supplies a manager; any other context, or null, is
        // ignored silently.
        if(context!=null && context instanceof android.support.v4.app.FragmentActivity) {
            show(((android.support.v4.app.FragmentActivity) context).getSupportFragmentManager());
        }
    }

    /**
     * getDialog() is null until onCreateDialog has run, so this must be called after the dialog
     * exists.
     */
    public boolean isShow() {
        return getDialog().isShowing();
    }

    //暂停时关闭加载框
    @Override
    public void onPause() {
        super.onPause();
        dismissProgress();
    }

    /**
     * All three methods are empty defaults, so a subclass overrides only the events it needs.
     */
    public static class Callback {

        public void onShowing() {

        }

        public void onClickConfirm() {

        }

        public void onClickCancel() {

        }
    }
}
