/*
 * Base screen class that wires shared lifecycle behaviour for every activity built on it. On
 * creation it tints the status bar. Each setContentView overload binds ButterKnife views and
 * reports app start to the push agent. The first onStart runs the subclass's initView and then
 * initData, once per instance. onResume logs analytics and, while updateEnable is true, starts the
 * version-update check, which onPause stops while also closing the loading dialog. Subclasses also
 * inherit helpers for hint styling, status-bar colours, loading/error/empty overlays, a loading
 * dialog and a bottom date-picker popup.
 */
package com.sydetor.jubaochi.common.base.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.helper.VersionUpdateHelper;
import com.sydetor.jubaochi.common.util.DensityUtil;
import com.sydetor.jubaochi.common.util.StatusBarUtil;
import com.sydetor.jubaochi.common.util.StateViewHelper;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.ui.widget.dialog.popup.PopupDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.VoiceSearchDialog;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialogLoading;
import com.sydetor.jubaochi.ui.widget.wheel.MyDatePicker;
import com.umeng.message.PushAgent;

import java.util.List;

public abstract class BaseActivity extends FragmentActivity {


    /**
     * Set to this activity in onCreate, so it is still null if read before super.onCreate has run.
     */
    Context context;

    /**
     * Guards onStart so that initView and initData run only on the first start; onDestroy clears
     * it again.
     */
    private boolean haveInitData = false;
    /**
     * Set to true on every resume, and cleared in onStop only when no process of this package is
     * in the foreground.
     */
    private boolean inForeground = false;
    /**
     * Created lazily by the first showProgress call and then reused by every later show and
     * dismiss.
     */
    private RxDialogLoading loadingDialog;
    VoiceSearchDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // Applies toolbar_color with alpha 20 before the subclass sets its layout, whereas
        // setToolbarColor and setStatusBarColorById pass 0.
        setToolbarColorWithAlpha(20);
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to follow super.setContentView because the views only exist once the layout
        // is set; all three overloads repeat this pair of calls, so views are bound whichever form
        // a subclass uses.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
    }



    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so without this flag a return from
        // the background would rebuild the views and reload the data; initView goes first so
        // initData can use the bound views.
        if (!haveInitData) {
            haveInitData = true;
            /** 初始化view*/
            initView();
            /** 初始化数据*/
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        /**Activity统计*/
        AnalyticsLogger.analyticsActivityOnResume(this);

        if (!this.inForeground) {
            this.inForeground = true;
        }

        // Created on the first resume only, so a helper passed to setVersionUpdateHelper before
        // then is kept instead of being replaced.
        if (versionUpdateHelper == null) {
            versionUpdateHelper = new VersionUpdateHelper(this);
        }

        // The show-dialog flag is set before startUpdateVersion, and the check restarts on every
        // resume while updating is enabled, because onPause stops it.
        if (updateEnable) {
            versionUpdateHelper.setShowDialogOnStart(true);
            versionUpdateHelper.startUpdateVersion();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        /**Activity统计*/
        AnalyticsLogger.analyticsActivityOnPause(this);

        // Guarded because setVersionUpdateHelper can set the helper to null.
        if (versionUpdateHelper != null) {
            versionUpdateHelper.stopUpdateVersion();
        }

        // Closes any loading dialog so it is not left open over a paused screen.
        dismissProgress();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Moving between this app's own activities leaves a process of this package in the
        // foreground, so inForeground stays true; it is cleared only when the whole app has gone
        // to the background.
        if (!isAppOnForeground()) {
            this.inForeground = false;
        }
    }

    /**
     * 数据初始化
     */
    protected abstract void initData();

    /**
     * view初始化
     */
    protected abstract void initView();


    /**
     * 版本更新
     **/
    private VersionUpdateHelper versionUpdateHelper;


    public VersionUpdateHelper getVersionUpdateHelper() {
        return versionUpdateHelper;
    }

    /**
     * A helper set here before the first onResume takes the place of the default one that onResume
     * would otherwise create.
     */
    public void setVersionUpdateHelper(
            VersionUpdateHelper versionUpdateHelper) {
        this.versionUpdateHelper = versionUpdateHelper;
    }


    /**
     * Defaults to true; calling setUpdate(false) before onResume skips the update check on that
     * resume.
     */
    private boolean updateEnable = true;

    public boolean isUpdate() {
        return updateEnable;
    }

    public void setUpdate(boolean canUpdate) {
        this.updateEnable = canUpdate;
    }

    /**
     * Wraps the action string in an Intent with no extras or target and broadcasts it.
     */
    public void sendBroadCast(String act){
        Intent intent=new Intent(act);
        sendBroadcast(intent);
    }

    /**
     * 设置hint
     *
     * @param mQueryEt
     * @param text_empty_search_hint
     * @param color_FF666666
     * @param textSize
     */
    public void setEditTextHint(EditText mQueryEt, int text_empty_search_hint,
                                int color_FF666666, int textSize) {
        // The parameters are a string resource id, a colour value (not a colour resource id) and a
        // size in dp, because the AbsoluteSizeSpan is built with dip set to true. Both spans cover
        // the whole hint: for the text "Search" each span covers 0 to 6, so size and colour apply
        // to every character.
        String hint = getString(text_empty_search_hint);
        SpannableString ss = new SpannableString(hint); //定义hint的值
        //设置字体大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体颜色
        ForegroundColorSpan fcs = new ForegroundColorSpan(color_FF666666);
        ss.setSpan(fcs, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mQueryEt.setHint(ss);
    }

    /**
     * 设置沉浸式状态栏
     */
    protected void setToolbarColor() {
        // getColor resolves a colour resource id here, so setStatusBarColorById likewise expects
        // an R.color id rather than a colour value.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.toolbar_color),0);
    }
    protected void setToolbarColorWithAlpha(int alpha){
        StatusBarUtil.setColor(this, getResources().getColor(R.color.toolbar_color),alpha);
    }

    protected void setStatusBarColorById(int colorRes){
        StatusBarUtil.setColor(this, getResources().getColor(colorRes),0);
    }

    protected void setTransparentStatusBar(){
        // Makes the status bar transparent rather than tinting it.
        StatusBarUtil.setTransparent(this);
    }
    /**
     * 加载圆形加载条
     *
     * @param rootView
     */
    protected void showLoadingView(ViewGroup rootView) {
        // The state views are built with the application context from MainApplication rather than
        // this activity, and each remove method takes the same rootView that was passed to the
        // matching show method.
        StateViewHelper.showLoadingView(rootView, MainApplication.getInstance()
                .getContext());
    }
    protected void showErrorView(ViewGroup rootView, View.OnClickListener onClickListener) {
        StateViewHelper.showErrorView(rootView, MainApplication.getInstance()
                .getContext(), onClickListener);
    }

    protected void showEmptyView(ViewGroup rootView, View.OnClickListener listener) {
        StateViewHelper.showEmptyView(rootView, MainApplication.getInstance()
                .getContext(), listener);
    }

    protected void removeErrorView(ViewGroup rootView) {
        StateViewHelper.removeErrorView(rootView);
    }

    protected void removeLoadingView(ViewGroup rootView) {
        StateViewHelper.removeLoadingView(rootView);
    }

    protected void removeEmptyView(ViewGroup rootView) {
        StateViewHelper.removeEmptyView(rootView);
    }



    /**
     * 显示 (dialog)
     */
    public void showProgress() {
        // The first call builds a full-screen dialog that the back key can cancel; later calls
        // show that same instance.
        if (loadingDialog == null) {
            loadingDialog = new RxDialogLoading(BaseActivity.this, R.style.tran_dialog);
            loadingDialog.setFullScreen();
            loadingDialog.setCancelable(true);
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }
    /**
     * 显示 (dialog)
     */
    public void showProgress(String msg) {
        // The message is applied only when the dialog is created; once loadingDialog exists, a
        // later msg is not shown and the earlier text stays.
        if (loadingDialog == null) {
            loadingDialog = new RxDialogLoading(BaseActivity.this, R.style.tran_dialog);
            loadingDialog.setFullScreen();
            loadingDialog.setLoadingText(msg);
            loadingDialog.setCancelable(true);
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * 取消
     */
    public void dismissProgress() {
        // Any exception from dismiss is swallowed, and when no dialog has been created the call
        // does nothing.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            /** 忽略关闭对话框时的异常*/
        }
    }


    /**
     * 时间插件
     *
     * @param layout 要显示的布局
     * @param view   关联的view
     */
    public void showTimePopup(View layout, final View view, final boolean type) {
        // layout must contain a MyDatePicker with the id select_date, otherwise the cast or the
        // showTime call fails; type selects the picker mode and also the text format written back
        // on confirm.
        final MyDatePicker wheelDialog = (MyDatePicker) layout.findViewById(R.id.select_date);
        wheelDialog.showTime(type);
        layout.invalidate();
        PopupDialog dp = PopupDialog.getInstance();
        dp.showPopupDialog(this, layout, R.style.dialog_style);
        // The popup slides in at the bottom of the screen, using the full screen width from
        // DensityUtil and a wrapped height.
        dp.setDlgParams(R.anim.push_bottom_in, DensityUtil.getWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        dp.showDlg();
        final PopupDialog finalDp = dp;
        dp.setOnPopupDlgLintener(new PopupDialog.PopupListener() {
            @Override
            public void confirmDlg(View viewRoot) {
                String text;
                // When type is false only characters 0 to 9 of getWheelDate are kept, so for
                // example a 16-character value is cut to its first 10; substring throws if the
                // value is shorter than 10 characters.
                if (type) {
                    text = wheelDialog.getWheelDate();
                } else {
                    text = wheelDialog.getWheelDate().substring(0, 10);
                }
                // The EditText branch is tested first; a view that is not a TextView gets no text,
                // but the popup is still dismissed.
                if (view instanceof EditText) {
                    ((EditText) view).setText(text);
                } else if (view instanceof TextView) {
                    ((TextView) view).setText(text);
                }
                finalDp.dismiss();
            }

            @Override
            public void cancleDlg(View viewRoot) {
                finalDp.dismiss();
            }
        });

    }

    /**
     * 判断app是否在前后台
     * @return
     */
    public boolean isAppOnForeground() {
        // Returns true only if some running process has exactly this package name as its process
        // name and foreground importance; a null process list yields false.
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);

        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();

        if (appProcesses == null){
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            /** The name of the process that this object is associated with.*/
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /**
     * Looks only at the top task, via getRunningTasks(1), and reports true when that task's top
     * activity belongs to another package; an empty task list yields false.
     */
    public static boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Nested callback type with one method for a confirm action and one for a cancel action.
     */
    public interface ConfirmCallback {
        void onConfirmCallBack();
        void onCacleCallBack();

    }

    @Override
    protected void onDestroy() {
        // The init flag is reset before the superclass teardown runs, and the title bar manager
        // singleton is unbound after it.
        haveInitData = false;
        super.onDestroy();
        TitleBarManager.getInstance().unBindTopView();
    }



}
