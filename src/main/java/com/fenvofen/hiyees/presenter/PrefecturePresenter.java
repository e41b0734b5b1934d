/*
 * Each of the three requests goes to PrefectureBiz with its own listener. Both outcomes of a
 * request pass through onMain to a single view method: getPreList, getAcPre or getAddCard. A
 * failure is wrapped in a new model whose info is the message and whose code keeps its default of
 * false. A success is passed on unchanged, and that includes a null reply.
 */
package com.fenvofen.hiyees.presenter;

import android.os.Handler;
import android.os.Looper;

import com.fenvofen.hiyees.biz.PrefectureBiz;
import com.fenvofen.hiyees.biz.impl.PrefectureBizImpl;
import com.fenvofen.hiyees.entity.ActivityPrefecture;
import com.fenvofen.hiyees.entity.ResultModel;
import com.fenvofen.hiyees.entity.ResultModelAction;
import com.fenvofen.hiyees.view.PrefectureView;

/** The activity zone: the list, one activity, and claiming its coupon; failures come as unsuccessful models. */
public class PrefecturePresenter {

    private final PrefectureView view;
    private final PrefectureBiz biz;

    public PrefecturePresenter(PrefectureView view) {
        this.view = view;
        this.biz = new PrefectureBizImpl();
    }

    public void loadPre(String pageNo) {
        biz.getPreList(pageNo, new PrefectureBiz.OnPreListener() {
            @Override
            public void onFailed(final String msg) {
                // The failure model is built on the callback's thread and is only read later, on
                // the main thread; its data stays null, so a view that reads the list must allow
                // for null.
                final ResultModelAction<ActivityPrefecture> model = new ResultModelAction<>();
                model.setInfo(msg);
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        view.getPreList(model);
                    }
                });
            }

            @Override
            public void onSuccess(final ResultModelAction<ActivityPrefecture> prefecture) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        view.getPreList(prefecture);
                    }
                });
            }
        });
    }

    /**
     * Loads one activity by id; the view's getAcPre receives either the server's model or the
     * unsuccessful one made by failed.
     */
    public void loadAcPre(String id) {
        biz.getAcPre(id, new PrefectureBiz.OnAcPreListener() {
            @Override
            public void onFailed(final String msg) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        view.getAcPre(failed(msg));
                    }
                });
            }

            @Override
            public void onSuccess(final ResultModel<ActivityPrefecture> prefecture) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        view.getAcPre(prefecture);
                    }
                });
            }
        });
    }

    /**
     * Claims the activity's coupon for the user; the reply is a raw ResultModel, so its data has
     * no declared type.
     */
    public void submitAdd(String actionId, String userId) {
        biz.getAddCaRD(actionId, userId, new PrefectureBiz.OnAddCardListener() {
            @Override
            public void onFailed(final String msg) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        view.getAddCard(failed(msg));
                    }
                });
            }

            @Override
            public void onSuccess(final ResultModel msg) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        view.getAddCard(msg);
                    }
                });
            }
        });
    }

    /** Hands a reply to the view on the main thread, whichever thread the call finished on. */
    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /**
     * Generic, so one helper serves both getAcPre and getAddCard; setCode is never called, so
     * isCode stays false and data stays null.
     */
    private static <T> ResultModel<T> failed(String msg) {
        ResultModel<T> model = new ResultModel<>();
        model.setInfo(msg);
        return model;
    }
}
