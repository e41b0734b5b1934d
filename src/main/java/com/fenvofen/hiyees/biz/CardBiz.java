/*
 * Declares three getCard overloads that differ only in the extra query strings they take, status,
 * or money plus productType; each overload answers through OnCardListener with a ResultModelAction
 * of Card or a failure message.
 */
package com.fenvofen.hiyees.biz;

import com.fenvofen.hiyees.entity.Card;
import com.fenvofen.hiyees.entity.ResultModelAction;

public interface CardBiz {
    public void getCard(OnCardListener bastListener, String type, String userId, String pageNo);

    public void getCard(OnCardListener bastListener, String type, String userId, String status, String pageNo);

    public interface OnCardListener {
        public void onFailed(String msg);

        public void onSuccess(ResultModelAction<Card> card);
    }

    public void getCard(OnCardListener bastListener, String type, String userId, String money, String pageNo, String productType);
}
