/*
 * Declares the invoice-list roles: the presenter asks the model for the list, the model answers
 * through InvoiceInfoCallback, and the view gets the parsed list.
 */
package com.sydetor.jubaochi.ui.invoice;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.InvoiceInfoListBean;
import com.sydetor.jubaochi.ui.callback.InvoiceInfoCallback;

/**
 * 发票列表
 */

public interface InvoiceContract {

    interface View2 extends BaseView {

        /**
         * The request code is echoed back so that one view can tell its requests apart.
         */
        void onInvoiceNext(int requestCode, InvoiceInfoListBean invoiceListBean);
    }

    interface Presenter extends BasePresenter {

        void getInvoiceList(int requestCode, boolean flag);

    }

    interface Model extends BaseModel {

        /**
         * 获取发票列表
         *
         * @param requestCode
         * @param callback
         */
        void getInvoiceList(int requestCode, InvoiceInfoCallback callback);

    }
}
