/*
 * Declares the request for the "my" menu's unread markers; the listener receives either the reply
 * or a failure message.
 */
package com.fenvofen.hiyees.biz;

import com.fenvofen.hiyees.entity.MyPrintNews;
import com.fenvofen.hiyees.entity.ResultModel;

/** The unread markers of the "my" menu. */
public interface MyBiz {

    void getPoint(String userId, OnMyListener onMyListener);

    interface OnMyListener {
        void onSuccess(ResultModel<MyPrintNews> news);

        void onFailed(String msg);
    }
}
