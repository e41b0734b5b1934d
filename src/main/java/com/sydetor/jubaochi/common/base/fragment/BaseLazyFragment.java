/*
 * Inflates the layout from getLayoutId, binds ButterKnife, and drives data loading through
 * refreshLazyLoad from both view creation and setUserVisibleHint. Nothing loads until a view
 * exists. After that, a visible fragment calls loadData, and a hidden one that had loaded calls
 * unloadData. onDestroyView clears viewCreated and dataLoaded, so a recreated view loads again
 * when it becomes visible. The class also carries status bar, state view, progress dialog and date
 * popup helpers, with state views built on the host activity, and an initRootView plus initSpacing
 * pair that pads a view for a translucent status bar.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.util.DensityUtil;
import com.sydetor.jubaochi.common.util.StatusBarUtil;
import com.sydetor.jubaochi.common.util.StateViewHelper;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.ui.widget.dialog.popup.PopupDialog;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialogLoading;
import com.sydetor.jubaochi.ui.widget.wheel.MyDatePicker;
import com.umeng.message.PushAgent;

/**
 * 具有懒加载特性的基础fragment
 */

public abstract class BaseLazyFragment extends Fragment {

    /**
     * This field and activity hold the host activity from onAttach and stay null until then.
     */
    private Context context;
    private Activity activity;
    private View rootView;//缓存view
    private RxDialogLoading progressDialog;

    private Unbinder unbinder;

    /**
     * True from onViewCreated until onDestroyView; keeps refreshLazyLoad from calling loadData
     * when a visibility hint arrives before any view exists.
     */
    protected boolean viewCreated = false;
    /**
     * Set after a visible load and reset in onDestroyView, so unloadData runs only when the
     * current view has loaded at least once.
     */
    protected boolean dataLoaded = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        this.activity = (Activity)context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(getBaseFragmentActivity()).onAppStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the root's layout_ attributes are not resolved against
        // container. Returning 0 falls back to Fragment's default, which gives no view, so
        // onViewCreated and lazy loading never run.
        if (getLayoutId() != 0) {
            return inflater.inflate(getLayoutId(), null);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView and viewCreated are set before refreshLazyLoad, which returns early while
        // viewCreated is false; the bindings also exist before loadData runs.
        this.rootView = view;
        viewCreated = true;
        //绑定ButterKnife
        unbinder = ButterKnife.bind(this, view);
        refreshLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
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
     * 返回所依附的Activity
     */
    public Activity getBaseFragmentActivity() {
        return activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first so that refreshLazyLoad reads the new value through getUserVisibleHint.
        super.setUserVisibleHint(isVisibleToUser);
        refreshLazyLoad();
    }

    private void refreshLazyLoad() {
        if(!viewCreated) {
            return;
        }
        // loadData runs on every refresh that finds the fragment visible, not just once: hidden
        // then visible calls it, hidden again calls unloadData, and visible again calls loadData a
        // second time.
        if(getUserVisibleHint()){
            loadData();
            dataLoaded = true;
        } else if(dataLoaded) {
            unloadData();
        }
    }

    /**
     * Empty by default; called only for a hidden fragment whose data was loaded.
     */
    protected void unloadData() {

    }

    protected abstract void loadData();

    protected View getRootView() {
        return rootView;
    }

    private View spacingView;

    /**
     * Names the view that initSpacing pads, normally the fragment's root view.
     */
    protected void initRootView(View view) {
        spacingView = view;
    }

    /**
     * Pads the view from initRootView by dp at the top, so its title bar clears the status bar,
     * when the host window draws under a translucent status bar. Otherwise nothing changes.
     */
    protected void initSpacing(int dp) {
        if (spacingView == null || getActivity() == null) {
            return;
        }
        int flags = getActivity().getWindow().getAttributes().flags;
        if ((flags & android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            // Converts dp to pixels with rounding: 20 dp at density 3.0 gives 60.5, which the cast
            // truncates to 60.
            int px = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
            // The top padding is replaced rather than added to, so repeated calls do not stack.
            spacingView.setPadding(spacingView.getPaddingLeft(), px, spacingView.getPaddingRight(), spacingView.getPaddingBottom());
        }
    }

    /**
     * Searches rootView, which is null before onViewCreated, so calls must come after the view
     * exists.
     */
    protected <T extends View> T findViewById(int id){
        return getRootView().findViewById(id);
    }

    /**
     * 默认设置tab主题色
     */
    protected void setDefaultToolbarColor() {
        StatusBarUtil.setColor(getBaseFragmentActivity(),getResources().getColor(R.color.toolbar_color), 0);
    }

    /**
     * 设置toolbar的颜色
     *
     * @param color
     */
    protected void setToolbarColor(int color) {
        StatusBarUtil.setColor(getBaseFragmentActivity(),color, 0);
    }

    /**
     * 设置toolbar的颜色以及透明度
     *
     * @param color
     * @param alpha
     */
    protected void setToolbarColors(int color,int alpha) {
        StatusBarUtil.setColor(getBaseFragmentActivity(),color, alpha);
    }

    /**
     * Same toolbar_color resource as setDefaultToolbarColor, but with the caller's alpha instead
     * of 0.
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
     * State views are built with the host activity, so they need an attached fragment.
     */
    protected void showLoadingView(ViewGroup mainLayout) {
        StateViewHelper.showLoadingView(mainLayout, getBaseFragmentActivity());
    }

    protected void showErrorView(ViewGroup mainLayout, View.OnClickListener listener) {
        StateViewHelper.showErrorView(mainLayout, getBaseFragmentActivity(), listener);
    }

    protected void showEmptyView(ViewGroup mainLayout, View.OnClickListener listener) {
        StateViewHelper.showEmptyView(mainLayout, getBaseFragmentActivity(), listener);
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
            progressDialog = new RxDialogLoading(getBaseFragmentActivity(), R.style.tran_dialog);
            progressDialog.setCancelable(true);
            progressDialog.setFullScreen();
        }
        if(progressDialog != null)
            progressDialog.show();
    }

    /**
     * The title only applies if this call creates the dialog; an existing dialog keeps its earlier
     * text.
     */
    public void showProgress(String title) {
        if(progressDialog == null) {
            progressDialog = new RxDialogLoading(getBaseFragmentActivity(), R.style.tran_dialog);
            progressDialog.setLoadingText(title);
            progressDialog.setCancelable(true);
            progressDialog.setFullScreen();
        }
        if(progressDialog != null)
            progressDialog.show();
    }

    /**
     * Exceptions from dismiss are caught and ignored, so onPause calls this without a check.
     */
    public void dismissProgress() {
        try{
            if(progressDialog != null)
                progressDialog.dismiss();
        }catch (Exception e) {

        }
    }

    /**
     * view must contain a MyDatePicker with id select_date. The shared PopupDialog instance is
     * shown at the bottom, as wide as DensityUtil.getWidth reports for the context.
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
                if (withTime) {
                    dateTime = datePicker.getWheelDate();
                } else {
                    // Keeps the first 10 characters; a shorter picker string would throw
                    // StringIndexOutOfBoundsException before the popup is dismissed.
                    dateTime = datePicker.getWheelDate().substring(0, 10);
                }
                // EditText is tested before its superclass TextView; other view types get no text.
                if (targetView instanceof EditText) {
                    ((EditText) targetView).setText(dateTime);
                } else if (targetView instanceof TextView) {
                    ((TextView) targetView).setText(dateTime);
                }
                popupDialog.dismiss();
            }

            @Override
            public void cancleDlg(View view) {
                popupDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The flags are cleared after unbinding, so the next view loads again when visible, and
        // hints arriving in between do nothing.
        viewCreated = false;
        dataLoaded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Layout resource inflated by onCreateView; 0 means no view is inflated.
     */
    protected abstract int getLayoutId();
}
