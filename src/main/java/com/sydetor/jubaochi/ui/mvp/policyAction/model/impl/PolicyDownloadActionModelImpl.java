/*
 * Downloads a policy file for an order on a background thread and reports it to an
 * OnResponseListener on the thread that constructed the model, always with code 2 whatever what
 * the caller passes. downloadPolicy stores the listener, saves the file as fileName in the
 * download folder and posts the outcome to handler, which calls onSuccess with the path or
 * onError. stopDispose clears the listener so a result still pending is dropped.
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
import com.sydetor.jubaochi.ui.mvp.policyAction.model.PolicyDownloadActionModel;

public class PolicyDownloadActionModelImpl extends BaseCommonModelImpl implements PolicyDownloadActionModel {


    private OnResponseListener listener;
    private Context context;
    private String path;

    public PolicyDownloadActionModelImpl(Context context) {
        this.context = context;
    }
    public PolicyDownloadActionModelImpl() {
    }

    @Override
    public void downloadPolicy(final int what, final int policyId, String type, final String fileName, OnResponseListener listener) {
        this.listener = listener;
        path = ConstantsUtil.SDCARD_PATH + "download/" + fileName;

        new Thread() {
            @Override
            public void run() {
                // The type argument is not sent; only policyId goes into the URL, as orderId, and
                // a null return from downlaodFile marks failure.
                boolean saved = PictureUtils.downlaodFile(Constants.URL_ADDED_DOWNLOAD_POLICY + "?orderId=" + policyId, ConstantsUtil.SDCARD_PATH + "download/", fileName) != null;
                Message msg = new Message();
                msg.what = 2;
                msg.obj = saved ? ConstantsUtil.SDCARD_PATH + "download/" + fileName : null;
                // The listener hears of the result no sooner than one second after the download
                // ends.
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
