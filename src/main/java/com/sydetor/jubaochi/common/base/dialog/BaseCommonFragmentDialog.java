package com.sydetor.jubaochi.common.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialogLoading;

/**
 * Dialog fragment with one presenter. The subclass names its layout, and gets initView with the
 * bound content view and then initData. The presenter comes from createPresenter, is attached in
 * onCreate and detached with the view.
 */
public abstract class BaseCommonFragmentDialog extends DialogFragment {

    protected View contentView;

    private BasePresenter2 presenter;
    private Unbinder unbinder;
    private RxDialogLoading loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    /**
     * The presenter hook the base calls. May return null for a dialog without a presenter.
     */
    protected abstract BasePresenter2 createPresenter();

    /**
     * Kept for subclasses that name their hook this way; it goes through createPresenter.
     */
    protected BasePresenter2 initPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.base_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    /**
     * Looks the id up in the content view; null before onCreateView or when the id is absent.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(@IdRes int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    /**
     * A null manager does nothing. The tag is the simple class name.
     */
    public void show(FragmentManager manager) {
        if (manager != null) {
            super.show(manager, getClass().getSimpleName());
        }
    }

    /**
     * Only a FragmentActivity has a support fragment manager; any other context does nothing.
     */
    public void show(ContextThemeWrapper context) {
        if (context instanceof FragmentActivity) {
            show(((FragmentActivity) context).getSupportFragmentManager());
        }
    }

    /**
     * One loading dialog is built on first use and reused.
     */
    public void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = new RxDialogLoading(getActivity(), R.style.tran_dialog);
            loadingDialog.setFullScreen();
            loadingDialog.setCancelable(true);
        }
        loadingDialog.show();
    }

    public void dismissProgress() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            // the window may already be gone
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
