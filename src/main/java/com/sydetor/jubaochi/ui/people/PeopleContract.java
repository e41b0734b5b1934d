/*
 * Contract for the screen that loads person-type entries for an order and submits edited person
 * data, either normally or through the pay path. Presenter calls carry a requestCode that comes
 * back unchanged with each result. The view receives either a message string or the parsed list.
 */
package com.sydetor.jubaochi.ui.people;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.PeopleTypeListBean;
import com.sydetor.jubaochi.ui.callback.PeopleTypeListView;

import java.util.List;

/**
 * 功    能：添加复制人
 */
public interface PeopleContract {

    interface PeopleView extends BaseView {

        void onNext(int requestCode, String object);

        /**
         * Receives the parsed type list, while the String overload receives the server's message
         * after a submit.
         */
        void onNext(int requestCode, List<PeopleTypeListBean> data);

    }

    interface PeoplePresenter extends BasePresenter {

        void getPeopleTypeData(int requestCode, String orderId, int productId, String sellFrom, boolean showDialog);

        void submitPeopleData(int requestCode, String data, boolean showDialog);

        void submitPeopleDataByPay(int requestCode, String data, boolean showDialog);

    }

    interface PeopleModel extends BaseModel {

        void getPeopleTypeData(int requestCode, String orderId, int productId, String sellFrom, PeopleTypeListView peopleTypeListView);

        void submitPeopleData(int requestCode, String data, PeopleTypeListView peopleTypeListView);

        void submitPeopleDataByPay(int requestCode, String data, PeopleTypeListView peopleTypeListView);

    }

}
