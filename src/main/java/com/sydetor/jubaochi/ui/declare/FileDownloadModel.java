/*
 * Runs each download on a new thread and hands the outcome back through a Handler message one
 * second later. The message carries the caller's type in what and the outcome in arg1: 1 for a
 * saved file, and 0 when downlaodFile returned null. The path is not carried in the message; it is
 * read from the filePath field when the message is handled. The URL and the file name are both
 * logged before the thread starts.
 */
package com.sydetor.jubaochi.ui.declare;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.sydetor.jubaochi.common.account.WeChatApiConfig;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.DownloadUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringSuccessCallback;

/**
 * Downloads any URL into the shared download directory and reports the local path with the
 * caller's type.
 */
public class FileDownloadModel extends BaseModel2 implements FileDownloadContract.Model {

    private StringSuccessCallback callback;

    private String filePath;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Reads the field when the message is handled, so it holds the file name from the most
            // recent downloadFile call.
            final String file=filePath;
            // arg1 of 0 means failure. For example, type 5 with arg1 of 1 becomes onSuccess(5,
            // path).
            if (ObjectUtils.isNotEmpty(callback) && msg.arg1 == 0) {
                callback.onError(msg.what);
            } else if (ObjectUtils.isNotEmpty(callback)) {
                callback.onSuccess(msg.what,file);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void downloadFile(final int type, final String fileUrl, final String fileName, final StringSuccessCallback callback) {
        this.callback=callback;
        filePath=WeChatApiConfig.treasurePoolDir + "download/" + fileName;
        LogUtil.e("---------------fileUrl",fileUrl);
        LogUtil.e("---------------fileName",fileName);

        new Thread() {
            @Override
            public void run() {
                boolean saved = DownloadUtils.downlaodFile(fileUrl,WeChatApiConfig.treasurePoolDir + "download/",fileName) != null;
                Message message = new Message();
                message.what = type;
                message.arg1 = saved ? 1 : 0;
                handler.sendMessageDelayed(message, 1000);
            }
        }.start();
    }

    /**
     * Only clears the callback; a message still queued then reaches neither branch of the handler.
     */
    @Override
    public void stopDispose() {
        callback=null;
    }
}
