/*
 * Declares error and completion callbacks plus two onNext overloads, each tagged with an int code:
 * one with a PeopleTypeBean list, one with a String.
 */
package com.sydetor.jubaochi.ui.callback;

import com.sydetor.jubaochi.entity.PeopleTypeBean;

import java.util.List;

public interface PeopleTypeCallback {
    void onError(int code, @io.reactivex.annotations.NonNull Throwable e);

    void onNext(int code, List<PeopleTypeBean> t);

    void onNext(int code, String t);

    void onComplete(int code);
}
