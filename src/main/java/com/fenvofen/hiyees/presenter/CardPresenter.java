/*
 * Each getLoading overload passes its arguments unchanged to the matching CardBiz getCard
 * overload, together with a new listener. That listener turns either outcome into one
 * ResultModelAction and hands it to CardView.getListCard on the main thread. The view therefore
 * has a single entry point and tells success from failure by isCode.
 */
package com.fenvofen.hiyees.presenter;

import android.os.Handler;
import android.os.Looper;

import com.fenvofen.hiyees.biz.CardBiz;
import com.fenvofen.hiyees.biz.impl.CardBizImpl;
import com.fenvofen.hiyees.entity.Card;
import com.fenvofen.hiyees.entity.ResultModelAction;
import com.fenvofen.hiyees.view.CardView;

/** Loads a page of the user's coupons and hands it to the view; a failure comes as an unsuccessful model. */
public class CardPresenter {

    private final CardView cardView;
    private final CardBiz cardBiz;

    public CardPresenter(CardView cardView) {
        this.cardView = cardView;
        this.cardBiz = new CardBizImpl();
    }

    public void getLoading(String type, String userId, String pageNo) {
        cardBiz.getCard(listener(), type, userId, pageNo);
    }

    public void getLoading(String type, String userId, String status, String pageNo) {
        cardBiz.getCard(listener(), type, userId, status, pageNo);
    }

    public void getLoading(String type, String userId, String money, String pageNo, String productType) {
        cardBiz.getCard(listener(), type, userId, money, pageNo, productType);
    }

    /**
     * A new listener is made for each request, so overlapping requests each report on their own; a
     * failure message becomes the info of an unsuccessful model.
     */
    private CardBiz.OnCardListener listener() {
        return new CardBiz.OnCardListener() {
            @Override
            public void onFailed(final String msg) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        cardView.getListCard(failed(msg));
                    }
                });
            }

            @Override
            public void onSuccess(final ResultModelAction<Card> card) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        // A null reply is replaced by an unsuccessful model with null info, so the
                        // view never receives null.
                        cardView.getListCard(card == null ? failed(null) : card);
                    }
                });
            }
        };
    }

    /** Hands a reply to the view on the main thread, whichever thread the call finished on. */
    private static void onMain(Runnable r) {
        // On the main thread the reply runs at once; from any other thread it is posted to the
        // main looper and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    private static ResultModelAction<Card> failed(String msg) {
        ResultModelAction<Card> model = new ResultModelAction<>();
        model.setCode(false);
        model.setInfo(msg);
        return model;
    }
}
