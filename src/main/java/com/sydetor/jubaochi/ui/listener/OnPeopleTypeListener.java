/*
 * onNext is overloaded for a string and a PeopleTypeBean list; onError's NonNull comes from
 * RxJava's annotations rather than the support library.
 */
package com.sydetor.jubaochi.ui.listener;

import com.sydetor.jubaochi.entity.PeopleTypeBean;

import io.reactivex.annotations.NonNull;

import java.util.List;

public interface OnPeopleTypeListener {

    void onNext(int requestCode, String data);

    void onNext(int requestCode, List<PeopleTypeBean> list);

    void onComplete(int requestCode);

    void onError(int requestCode, @NonNull Throwable e);

}
