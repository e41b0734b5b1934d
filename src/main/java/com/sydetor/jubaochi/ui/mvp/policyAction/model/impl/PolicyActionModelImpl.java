/*
 * Downloads either a policy PDF or a people-list spreadsheet for an order on background threads
 * and reports each result to an OnResponseListener on the thread that constructed the model.
 * downloadPolicy names the file policyName plus ".pdf" and reports code 2; exportPeopleList names
 * it fileName plus ".xlsx" and reports code 1. Both share one listener field, read only when a
 * message is handled, so a second call made before the first result arrives sends both results to
 * the newer listener.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.model.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.config.ConstantsUtil;
import com.sydetor.jubaochi.common.util.PictureUtils;
import com.sydetor.jubaochi.ui.listener.OnResponseListener;
import com.sydetor.jubaochi.ui.mvp.policyAction.model.PolicyActionModel;

public class PolicyActionModelImpl implements PolicyActionModel {

    private OnResponseListener listener;
    private Context context;
    private String path;

    public PolicyActionModelImpl(Context context) {
        this.context = context;
    }

    public PolicyActionModelImpl() {
    }

    @Override
    public void downloadPolicy(final int policyId, String type, final String policyName, OnResponseListener listener) {
        this.listener = listener;
        path = ConstantsUtil.SDCARD_PATH + "download/" + policyName + ".pdf";

        new Thread() {
            @Override
            public void run() {
                // The policy id is sent as the orderId query parameter; downlaodFile saves into
                // the download folder and a null return marks failure.
                boolean saved = PictureUtils.downlaodFile(Constants.URL_ADDED_DOWNLOAD_POLICY + "?orderId=" + policyId, ConstantsUtil.SDCARD_PATH + "download/", policyName + ".pdf") != null;
                Message msg = new Message();
                msg.what = 2;
                msg.obj = saved ? ConstantsUtil.SDCARD_PATH + "download/" + policyName + ".pdf" : null;
                // Delivery waits at least one second after the download finishes.
                handler.sendMessageDelayed(msg, 1000);
            }
        }.start();
    }

    @Override
    public void exportPeopleList(final int id, final String fileName, OnResponseListener listener) {
        this.listener = listener;
        // Both methods share path. Each message carries its own file path in msg.obj, which the
        // handler reads when the message arrives.
        path = ConstantsUtil.SDCARD_PATH + "download/" + fileName + ".xlsx";

        new Thread() {
            @Override
            public void run() {
                boolean saved = PictureUtils.downlaodFile(Constants.URL_ADDED_EXPORT_PEOPLE_LIST + "?orderId=" + id, ConstantsUtil.SDCARD_PATH + "download/", fileName + ".xlsx") != null;
                Message msg = new Message();
                msg.what = 1;
                msg.obj = saved ? ConstantsUtil.SDCARD_PATH + "download/" + fileName + ".xlsx" : null;
                handler.sendMessageDelayed(msg, 1000);
            }
        }.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String filePath = (String) msg.obj;
            // A failed download reports onError with the message's own code, 1 or 2, and returns
            // without reaching the switch.
            if (filePath == null) {
                listener.onError(msg.what);
                return;
            }
            // Only codes 1 and 2 are posted by this class; any other code would reach no callback.
            switch (msg.what) {
                case 1:
                    listener.onSuccess(1, filePath);
                    break;
                case 2:
                    listener.onSuccess(2, filePath);
                    break;
            }
            super.handleMessage(msg);
        }

    };

}
