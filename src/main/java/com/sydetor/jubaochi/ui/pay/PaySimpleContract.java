package com.sydetor.jubaochi.ui.pay;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.PolicyPayModelBean;
import com.sydetor.jubaochi.ui.callback.PolicyPayCallback;

/**
 * Contract for the simple pay screen: view, model and presenter. Amounts travel as strings and
 * reach the server as given, with no parsing or rounding on the way.
 */
public interface PaySimpleContract {
    /**
     * Results are tagged with the requestCode the caller chose. Token and WeChat results share one
     * string callback in the presenter, so that code alone decides which method here is called.
     */
    interface PaySimpleView extends BaseView {
        /**
         * 返回 发起支付钱包号
         *
         * @param requestCode 请求码
         * @param data        钱包号
         */
        void onPayTokenNext(int requestCode, String data);

        /**
         * 返回 支付方式数据
         *
         * @param requestCode        请求码
         * @param policyPayModelBean 支付方式数据
         */
        void onPayModelNext(int requestCode, PolicyPayModelBean policyPayModelBean);

        /**
         * 返回 微信预支付凭证
         *
         * @param requestCode 请求码
         * @param wechatPre   微信预支付凭证
         */
        void onPayWechatNext(int requestCode, String wechatPre);


    }

    /**
     * Each method reports through the given callback, which is the parameter named policyPayModel.
     * It uses the same requestCode, calling onNext on success and onError on failure. bindId may
     * be null; it is only sent for quick pay.
     */
    interface PaySimpleModel extends BaseModel {


        /**
         * 获取支付token
         *
         * @param requestCode    请求码
         * @param walletAmount   金额
         * @param payMode        支付方式
         * @param bindId         绑定支付方式的id 可为空
         * @param policyPayModel 数据回调
         */
        void getPayToken(int requestCode, String walletAmount, String payMode, String bindId,
                         PolicyPayCallback policyPayModel);

        /**
         * 获取支付数据 银行卡
         *
         * @param requestCode    请求码
         * @param walletAmount   金额
         * @param policyPayModel 数据回调
         */
        void getPayModel(int requestCode, String walletAmount,
                         PolicyPayCallback policyPayModel);

        /**
         * 获取预支付凭证
         *
         * @param requestCode    请求码
         * @param walletAmount   金额
         * @param payMode        支付方式
         * @param policyPayModel 数据回调
         */
        void payWechatPre(int requestCode, String walletAmount, String payMode,
                          PolicyPayCallback policyPayModel);
    }

    /**
     * showDialog only decides whether loading is shown at the start. Hiding happens on every
     * result regardless, and the view must still be attached when the results arrive.
     */
    interface PaySimplePresenter extends BasePresenter {
        /**
         * 发起支付数据 支付宝/微信/快捷
         *
         * @param requestCode    请求码
         * @param warrantyAmount 金额
         * @param payMode        支付方式
         * @param showDialog     是否显示加载框
         */
        void getPayToken(int requestCode, String warrantyAmount, String payMode, String bindId,
                         boolean showDialog);

        /**
         * 获取支付 银行卡
         *
         * @param requestCode    请求码
         * @param warrantyAmount 金额
         * @param showDialog     是否显示加载框
         */
        void getPayModel(int requestCode, String warrantyAmount, boolean showDialog);

        /**
         * 获取微信预支付凭证
         *
         * @param requestCode    请求码
         * @param warrantyAmount 金额
         * @param payMode        支付方式
         * @param showDialog     是否显示加载框
         */
        void payWechatPre(int requestCode, String warrantyAmount, String payMode,
                          boolean showDialog);


    }
}
