/*
 * Extends BaseView2 with two onNext overloads keyed by an int flag: one carries a CitySelectBean
 * list, the other only the flag.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BaseView2;
import com.sydetor.jubaochi.entity.CitySelectBean;

import java.util.List;

public interface CitySelectView extends BaseView2{

    void onNext(int flag, @NonNull List<CitySelectBean> list);

    void onNext(int flag);

}
