/*
 * Exports a people list for an order to a file on a background thread and reports it to an
 * OnResponseListener with code 1, whatever what the caller passes. exportPeopleList stores the
 * listener, saves the download as fileName in the download folder and posts the outcome to handler
 * after a one-second delay; handler calls onSuccess with the path or onError. stopDispose clears
 * the listener so a pending result is dropped.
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
import com.sydetor.jubaochi.ui.mvp.policyAction.model.PolicyExportActionModel;

public class PolicyExportActionModelImpl extends BaseCommonModelImpl implements PolicyExportActionModel {


    private OnResponseListener listener;
    private Context context;
    private String path;

    @Override
    public void exportPeopleList(final int what, final int id, final String fileName, OnResponseListener listener) {
        this.listener = listener;
        // Same directory and name as given to downlaodFile. Each message carries its own call's
        // path, which the handler reports.
        path = ConstantsUtil.SDCARD_PATH + "download/" + fileName;

        new Thread() {
            @Override
            public void run() {
                // id is sent as the orderId query parameter and fileName is used as given, with no
                // extension added; a null return marks failure.
                boolean saved = PictureUtils.downlaodFile(Constants.URL_ADDED_EXPORT_PEOPLE_LIST + "?orderId=" + id, ConstantsUtil.SDCARD_PATH + "download/", fileName) != null;
                Message msg = new Message();
                msg.what = 1;
                msg.obj = saved ? ConstantsUtil.SDCARD_PATH + "download/" + fileName : null;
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
                listener.onError(1);
            } else if (listener != null) {
                listener.onSuccess(1, filePath);
            }
            super.handleMessage(msg);
        }

    };
    @Override
    public void stopDispose() {
        listener = null;
    }

}
