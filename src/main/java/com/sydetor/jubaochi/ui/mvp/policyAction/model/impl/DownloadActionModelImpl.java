package com.sydetor.jubaochi.ui.mvp.policyAction.model.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.ConstantsUtil;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.PictureUtils;
import com.sydetor.jubaochi.ui.listener.OnResponseListener;
import com.sydetor.jubaochi.ui.mvp.policyAction.model.DownloadActionModel;

/**
 * Downloads any URL into the download directory off the main thread and reports the saved path
 * with the caller's what.
 */
public class DownloadActionModelImpl extends BaseCommonModelImpl implements DownloadActionModel {

    private OnResponseListener listener;
    private Context context;
    private String path;

    public DownloadActionModelImpl(Context context) {
        this.context = context;
    }

    public DownloadActionModelImpl() {
    }

    @Override
    public void downloadFile(final int what, final String fileUrl, final String fileName, OnResponseListener listener) {
        this.listener = listener;
        // Same directory and name as given to downlaodFile. Each message carries its own call's
        // path, which the handler reports.
        path = ConstantsUtil.SDCARD_PATH + "download/" + fileName;
        LogUtil.e("---------------fileUrl",fileUrl);
        LogUtil.e("---------------fileName",fileName);

        new Thread() {
            @Override
            public void run() {
                boolean saved = PictureUtils.downlaodFile(fileUrl, ConstantsUtil.SDCARD_PATH + "download/", fileName) != null;
                Message msg = new Message();
                msg.what = what;
                msg.obj = saved ? ConstantsUtil.SDCARD_PATH + "download/" + fileName : null;
                // Delivered at least one second after downlaodFile returns.
                handler.sendMessageDelayed(msg, 1000);
            }
        }.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String filePath = (String) msg.obj;
            // the listener is cleared by stopDispose while a download may still be pending
            if (listener != null && filePath == null) {
                listener.onError(msg.what);
            } else if (listener != null) {
                listener.onSuccess(msg.what, filePath);
            }
            super.handleMessage(msg);
        }

    };
    @Override
    public void stopDispose() {
        listener = null;
    }
}
