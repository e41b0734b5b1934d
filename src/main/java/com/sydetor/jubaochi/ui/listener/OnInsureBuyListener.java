/*
 * Extends OnBaseListener with two onNext overloads: one carrying only the request code, one also
 * carrying a non-null CitySelectBean list.
 */
package com.sydetor.jubaochi.ui.listener;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.mvp.OnBaseListener;
import com.sydetor.jubaochi.entity.CitySelectBean;

import java.util.List;

public interface OnInsureBuyListener extends OnBaseListener {

    void onNext(int requestCode);

    void onNext(int requestCode, @NonNull List<CitySelectBean> cbList);

}
