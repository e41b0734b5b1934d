/*
 * Declares three callback-style requests: a list by pageNo, one entry by id, and an add-card call
 * by actionId and userId. Each request answers through its own listener with either a result or a
 * failure message.
 */
package com.fenvofen.hiyees.biz;

import com.fenvofen.hiyees.entity.ActivityPrefecture;
import com.fenvofen.hiyees.entity.ResultModel;
import com.fenvofen.hiyees.entity.ResultModelAction;

public interface PrefectureBiz {
    public void getPreList(String pageNo, OnPreListener topListener);

    public void getAcPre(String id, OnAcPreListener topListener);

    public void getAddCaRD(String actionId, String userId, OnAddCardListener topListener);

    public interface OnPreListener {
        public void onFailed(String msg);

        public void onSuccess(ResultModelAction<ActivityPrefecture> prefecture);
    }

    public interface OnAcPreListener {
        public void onFailed(String msg);

        public void onSuccess(ResultModel<ActivityPrefecture> prefecture);
    }

    public interface OnAddCardListener {
        public void onFailed(String msg);

        /**
         * Receives ResultModel without a type argument, unlike the other two listeners, which name
         * ActivityPrefecture.
         */
        public void onSuccess(ResultModel msg);
    }

}
