/*
 * Runs the app's version check by binding to VersionUpdateService, registering check and download
 * callbacks on it, and then asking it to check. The result is posted as a sticky
 * VersionUpdateEvent and reported to an optional CheckCallBack as one of the code constants. When
 * an update is needed, the helper shows an optional or a forced update dialog, a mobile-data
 * confirmation, and a progress dialog for forced downloads. The static isCanceled flag is shared
 * by all instances and blocks further checks until resetCancelFlag clears it. Unbinding is skipped
 * while any dialog is showing or while the service reports a download in progress.
 */
package com.sydetor.jubaochi.common.helper;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;

import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.NetworkUtils;
import com.sydetor.jubaochi.entity.VersionUpdateBean;
import com.sydetor.jubaochi.event.VersionUpdateEvent;
import com.sydetor.jubaochi.ui.service.VersionUpdateService;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialogSureCancel;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialogUpdateApk;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialogUpdateApkForce;
import com.sydetor.jubaochi.ui.widget.toast.MyToast;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VersionUpdateHelper implements ServiceConnection {
    /**
     * These codes are passed to CheckCallBack.callBack. CHECK_FAILD is 0xFFFFFFFF, which as an int
     * is -1.
     */
    public static final int USER_CANCELED = 0x0;
    public static final int DONOT_NEED_UPDATE = 0x1;
    public static final int NEED_UPDATE = 0x2;
    public static final int CHECK_FAILD = 0xFFFFFFFF;
    /**
     * Set by cancel, by the start of a download, and by a storage-permission refusal. Only
     * resetCancelFlag clears it. Because it is static, it also blocks new helper instances.
     */
    private static boolean isCanceled = false;
    private Context context;
    private VersionUpdateService service;
    private boolean showDialogOnStart;//启动activity时是否显示对话框
    private boolean toastInfo;//是否提示更新信息
    private CheckCallBack checkCallBack;//回调
    private ProgressDialog progressDialog;
    private RxDialogUpdateApk rxDialogUpdateApk;
    private RxDialogUpdateApkForce rxDialogUpdateApkForce;
    /**
     * Holds the result of bindService, so unbindService is only called after a bind that
     * succeeded.
     */
    private boolean isBound = false;
    private static Boolean isQuit = false;

    public VersionUpdateHelper(Context context) {
        this.context = context;
    }

    public void setCheckCallBack(CheckCallBack checkCallBack) {
        this.checkCallBack = checkCallBack;
    }

    public static void resetCancelFlag() {
        isCanceled = false;
    }

    public void setShowDialogOnStart(boolean showDialogOnStart) {
        this.showDialogOnStart = showDialogOnStart;
    }

    public void setToastInfo(boolean toastInfo) {
        this.toastInfo = toastInfo;
    }


    /**
     * Returns without binding while the check is canceled or any update dialog is waiting. Binding
     * happens only when no service is held and context is still set, and the check itself starts
     * in onServiceConnected.
     */
    public void startUpdateVersion() {
        LogUtil.d("VersionUpdateService", "startUpdateVersion");
        if (isCanceled) {
            return;
        }
        if (isWaitForUpdateSure() || isWaitForUpdateSureCancel() || isWaitForDownload()) {
            return;
        }
        if (service == null && context != null) {
            Intent intent = new Intent(context, VersionUpdateService.class);
            isBound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            LogUtil.d("VersionUpdateService", "bindService");
        }
    }

    public void stopUpdateVersion() {
        LogUtil.d("VersionUpdateService", "stopUpdateVersion");
        unBindService();
    }

    private void cancel() {
        isCanceled = true;
        unBindService();
    }

    /**
     * Keeps the binding while a dialog is open or the service is downloading. Otherwise service is
     * cleared even if the bind had failed, so the next startUpdateVersion binds again.
     */
    private void unBindService() {
        if (isWaitForUpdateSure() || isWaitForUpdateSureCancel() || isWaitForDownload()) {
            return;
        }
        if (service != null && !service.isDownLoading()) {
            LogUtil.d("VersionUpdateService", "unBindService");
            if (isBound) {
                context.unbindService(this);
                isBound = false;
            }
            service = null;
        }
    }

    private boolean isWaitForUpdateSureCancel() {
        return rxDialogUpdateApk != null && rxDialogUpdateApk.isShowing();
    }

    private boolean isWaitForUpdateSure() {
        return rxDialogUpdateApkForce != null && rxDialogUpdateApkForce.isShowing();
    }

    private boolean isWaitForDownload() {
        return progressDialog != null && progressDialog.isShowing();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder ibinder) {
        // The cast assumes the service returns its LocalBinder, so this works only for a local
        // bind.
        service = ((VersionUpdateService.LocalBinder) ibinder).getService();
        service.setCheckVersionCallBack(new VersionUpdateService.CheckVersionCallback() {
            @Override
            public void onSuccess() {
                final VersionUpdateBean versionInfo = service.getVersionUpdateBean();
                VersionUpdateEvent versionUpdateEvent = new VersionUpdateEvent();
                versionUpdateEvent.setShowTips(versionInfo.isNeedUpgrade());
                // Posted sticky, so subscribers that register later still receive whether to show
                // the update tip.
                EventBus.getDefault().postSticky(versionUpdateEvent);//通知是否显示更新提示
                if (!versionInfo.isNeedUpgrade()) {
                    if (toastInfo) {
                        MyToast.show(context, "暂无新版本");
                    }
                    if (checkCallBack != null) {
                        checkCallBack.callBack(DONOT_NEED_UPDATE);
                    }
                    cancel();
                    return;
                }

                // If the update is optional and dialogs are not wanted at start, the helper stops
                // quietly and sends no callback code.
                if (!versionInfo.isMustUpgrade() && !showDialogOnStart) {
                    cancel();
                    return;
                }

                // For example, when the bean says an upgrade is needed but not required and
                // showDialogOnStart is true, the callback gets NEED_UPDATE and showUpdateDialog
                // runs.
                if (checkCallBack != null) {
                    checkCallBack.callBack(NEED_UPDATE);
                }
                if (versionInfo.isMustUpgrade()) {
                    showForceUpdateDialog(versionInfo.getDescription(), versionInfo.getUrl());
                } else {
                    showUpdateDialog(versionInfo.getDescription(), versionInfo.getUrl());
                }

            }

            @Override
            public void onError() {
                if (toastInfo) {
                    MyToast.show(context, "检查失败,请检查网络设置");
                }
                // Unlike the success paths, an error does not set isCanceled, so a later
                // startUpdateVersion can retry.
                unBindService();
                if (checkCallBack != null) {
                    checkCallBack.callBack(CHECK_FAILD);
                }
            }
        });
        service.setDownLoadListener(new VersionUpdateService.DownLoadListener() {
            @Override
            public void begain() {
                // Setting the flag here keeps new checks from starting while the download runs.
                // Only a forced upgrade gets a blocking progress dialog.
                isCanceled = true;
                if (service.getVersionUpdateBean().isMustUpgrade()) {
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("正在下载更新");
                    progressDialog.show();
                }else{
                    MyToast.show("已转入后台下载！");
                }

            }

            @Override
            public void inProgress(float progress, long total) {
                // progress is treated as a percentage out of 100, and the cast truncates it, so
                // 42.7 shows as 42. An optional download has no dialog, so it shows nothing here.
                if (progressDialog != null) {
                    progressDialog.setMax(100);
                    progressDialog.setProgress((int) progress);
                }
            }

            @Override
            public void downLoadLatestSuccess(File file) {
                if (progressDialog != null) {
                    // The dialog is cancelled and downloading cleared before unBindService,
                    // because that method returns early while the progress dialog shows or the
                    // service is downloading.
                    progressDialog.cancel();
                }
                service.setDownLoading(false);
                unBindService();
            }

            @Override
            public void downLoadLatestFailed() {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                service.setDownLoading(false);
                unBindService();
            }
        });
        service.doCheckUpdateTask();
    }

    private void showUpdateDialog(String description, String url) {

        rxDialogUpdateApk = new RxDialogUpdateApk(context);
        rxDialogUpdateApk.getTitleView().setText("发现新版本");
        rxDialogUpdateApk.setContent(Html.fromHtml(description));
        rxDialogUpdateApk.setTvContentUrl(url);
        rxDialogUpdateApk.setFullScreen();
        rxDialogUpdateApk.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Wi-Fi, storage permission is requested before downloading. On other networks,
                // the user is asked to confirm first.
                if (NetworkUtils.isWifi(context)) {
                    // 申请存储权限后再下载。
                    AndPermission.with(MainApplication.getInstance().getContext())
                            .requestCode(211)
                            .permission(Permission.STORAGE)
                            .callback(new PermissionListener() {
                                @Override
                                public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                    // The download starts only if read access to storage is
                                    // actually held and the service is still bound.
                                    if (AndPermission.hasPermission(MainApplication.getInstance().getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) && EmptyUtils.isNotEmpty(service)) {
                                        service.doDownLoadTask();
                                    }
                                }

                                @Override
                                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                    // 211 matches the request code used when asking, so other
                                    // permission requests are ignored.
                                    if (requestCode == 211) {
                                        // 仍未获得存储权限时提示去设置中授权。
                                        if (!AndPermission.hasPermission(MainApplication.getInstance().getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                            AndPermission.defaultSettingDialog(context)
                                                    .setTitle("权限申请失败")
                                                    .setMessage("您拒绝了我们必要的一些权限，如果需要继续该操作，请在设置中授权！")
                                                    .setPositiveButton("OK")
                                                    .show();
                                            rxDialogUpdateApk.cancel();
                                            isCanceled = true;
                                        }
                                    }
                                }
                            }).start();
                } else {
                    showNotWifiDownloadDialog();
                }
                // Closing the dialog on every sure-click makes isWaitForUpdateSureCancel false, so
                // unBindService can proceed later.
                rxDialogUpdateApk.cancel();
            }
        });
        rxDialogUpdateApk.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the check as canceled, so later startUpdateVersion calls return at once
                // until resetCancelFlag.
                cancel();
                if (checkCallBack != null) {
                    checkCallBack.callBack(USER_CANCELED);
                }
                rxDialogUpdateApk.cancel();
            }
        });
        rxDialogUpdateApk.show();

    }

    private void showForceUpdateDialog(String description, String url) {
        rxDialogUpdateApkForce = new RxDialogUpdateApkForce(context);
        rxDialogUpdateApkForce.getTitleView().setText("发现新版本");
        rxDialogUpdateApkForce.setContent(Html.fromHtml(description));
        rxDialogUpdateApkForce.setTvContentUrl(url);
        rxDialogUpdateApkForce.setFullScreen();
        rxDialogUpdateApkForce.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming every key, including back, keeps the forced dialog from being
                // dismissed by keys.
                return true;//禁止返回按钮
            }
        });
        rxDialogUpdateApkForce.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isWifi(context)) {
                    // The forced path downloads directly, without the storage-permission request
                    // used by the optional dialog.
                    service.doDownLoadTask();
                } else {
                    showNotWifiDownloadDialog();
                }
                rxDialogUpdateApkForce.cancel();
            }
        });
        rxDialogUpdateApkForce.show();

    }

    private void showNotWifiDownloadDialog() {
        final RxDialogSureCancel notWifiDialog = new RxDialogSureCancel(context);
        notWifiDialog.getTitleView().setText("下载新版本");
        notWifiDialog.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        notWifiDialog.getContentView().setText("检查到您的网络处于非wifi状态,下载新版本将消耗一定的流量,是否继续下载?");
        notWifiDialog.setSure("继续下载");
        notWifiDialog.setCancel("以后再说");
        notWifiDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                service.doDownLoadTask();
                notWifiDialog.cancel();
            }
        });
        notWifiDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read before unBindService, which may set service to null.
                boolean tempFlag = service.getVersionUpdateBean().isMustUpgrade();
                unBindService();
                if (tempFlag) {
                    // Declining a forced update on mobile data exits the app. Declining an
                    // optional one just ends the check.
                    MainApplication.getInstance().exit();
                }
                notWifiDialog.cancel();
            }
        });
        notWifiDialog.show();
    }


    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Closes every dialog and detaches both listeners from the service. Clearing context means
        // startUpdateVersion will not bind again from this instance.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        if (isWaitForUpdateSureCancel()) {
            rxDialogUpdateApk.cancel();
        }

        if (isWaitForUpdateSure()) {
            rxDialogUpdateApkForce.cancel();
        }
        if (service != null) {
            service.setDownLoadListener(null);
            service.setCheckVersionCallBack(null);
        }
        service = null;
        context = null;
    }

    /**
     * Receives one of USER_CANCELED, DONOT_NEED_UPDATE, NEED_UPDATE or CHECK_FAILD.
     */
    public interface CheckCallBack {
        void callBack(int code);
    }
}
