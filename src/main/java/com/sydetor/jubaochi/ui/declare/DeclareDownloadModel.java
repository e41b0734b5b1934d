/*
 * Downloads a declaration document on a background thread and reports the result through a
 * Handler. The worker builds the request URL from the declaration id and saves the file into the
 * download folder under the given file name. One second later it posts a message whose obj is the
 * saved path, or null if the download returned null. The handler then calls the stored callback's
 * onSuccess or onError, reporting type 2 in both cases.
 */
package com.sydetor.jubaochi.ui.declare;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.WeChatApiConfig;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.DownloadUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringSuccessCallback;

public class DeclareDownloadModel extends BaseModel2 implements DeclareContract.Model {

    private StringSuccessCallback callback;

    private String filePath;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Reads the path carried by the message, so each completion reports its own file.
            final String file=(String) msg.obj;
            // A null path means failure; both branches also need a non-null callback, so a message
            // handled after stopDispose reports nothing.
            if (ObjectUtils.isNotEmpty(callback) && file == null) {
                callback.onError(2);
            } else if (ObjectUtils.isNotEmpty(callback)) {
                callback.onSuccess(2,file);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void downLoadDeclare(final int type, final String fileName, final long declareId, final StringSuccessCallback callback) {
        this.callback=callback;
        filePath=WeChatApiConfig.treasurePoolDir + "download/" + fileName;
        new Thread() {
            @Override
            public void run() {
                // Success is judged only by downlaodFile returning non-null. The URL carries
                // declareId as a query parameter, so id 42 appends ?declareId=42.
                boolean saved = DownloadUtils.downlaodFile(ApiUrls.CREATE_AND_DOWN_POLICY_URL + "?declareId=" + declareId,
                        WeChatApiConfig.treasurePoolDir + "download/",
                        fileName) != null;
                Message message = new Message();
                message.what = 2;
                message.obj = saved ? WeChatApiConfig.treasurePoolDir + "download/" + fileName : null;
                // The one-second delay applies to success and failure alike.
                handler.sendMessageDelayed(message, 1000);
            }
        }.start();
    }

    /**
     * Drops the callback, so a message still queued for the handler finds no callback and reports
     * nothing.
     */
    @Override
    public void stopDispose() {
        dispose();
        callback=null;
    }
}
