/*
 * Downloads a declaration file for a given id on a background thread and reports the outcome to an
 * OnResponseListener on the thread that constructed the model. downLoadDeclare stores the
 * listener, starts the download and posts a message to handler, which calls onSuccess with the
 * saved path or onError, always with code 2 whatever what the caller passes. stopDispose clears
 * the listener so a download still in flight reports nothing.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.model.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.config.ConstantsUtil;
import com.sydetor.jubaochi.common.util.PictureUtils;
import com.sydetor.jubaochi.ui.listener.OnResponseListener;
import com.sydetor.jubaochi.ui.mvp.policyAction.model.DeclareDownloadActionModel;

public class DeclareDownloadActionModelImpl extends BaseCommonModelImpl implements DeclareDownloadActionModel {


    private OnResponseListener listener;
    private Context context;
    private String path;

    public DeclareDownloadActionModelImpl(Context context) {
        this.context = context;
    }
    public DeclareDownloadActionModelImpl() {
    }

    @Override
    public void downLoadDeclare(final int what, final String fileName, final long declareId, OnResponseListener listener) {
        this.listener = listener;
        path = ConstantsUtil.SDCARD_PATH + "download/" + fileName;

        new Thread() {
            @Override
            public void run() {
                // The declaration id goes into the URL as a query parameter; a non-null return
                // from downlaodFile counts as saved, and the file lands in the download folder
                // under fileName exactly as given.
                boolean saved = PictureUtils.downlaodFile(Constants.URL_ADDED_DOWNLOAD_NP_DECLARE + "?declareId=" + declareId, ConstantsUtil.SDCARD_PATH + "download/", fileName) != null;
                Message msg = new Message();
                msg.what = 2;
                msg.obj = saved ? ConstantsUtil.SDCARD_PATH + "download/" + fileName : null;
                // The one-second delay means the listener hears of the result no sooner than a
                // second after the download ends.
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
                listener.onError(2);
            } else if (listener != null) {
                listener.onSuccess(2, filePath);
            }
            super.handleMessage(msg);
        }

    };

    @Override
    public void stopDispose() {
        listener = null;
    }

}
