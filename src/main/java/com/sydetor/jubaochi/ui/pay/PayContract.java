package com.sydetor.jubaochi.ui.pay;

import com.sydetor.jubaochi.common.base.presenter.BaseModel;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter;
import com.sydetor.jubaochi.common.base.presenter.BaseView;
import com.sydetor.jubaochi.entity.PolicyPayModelBean;
import com.sydetor.jubaochi.ui.callback.PolicyPayExtendedCallback;

/**
 * Contract for the full pay screen, which adds quick pay and the first-payment check. Its model
 * reports through PolicyPayExtendedCallback, not PolicyPayCallback, so a presenter built on
 * PaySimpleContract cannot serve this model unchanged.
 */
public interface PayContract {
    /**
     * Each result kind has its own method, so the method name says what arrived. The requestCode
     * is handed back as the caller passed it, so a screen that runs several requests at once can
     * match every answer to its call.
     */
    interface PayView extends BaseView {
        /**
         * 返回 发起支付钱包号
         *
         * @param requestCode 请求码
         * @param token       钱包号
         */
        void onPayTokenNext(int requestCode, String token);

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
        void onPayWetchatNext(int requestCode, String wechatPre);

        /**
         * 快捷支付交易流水号
         *
         * @param requestCode 请求码
         * @param quickPayId  交易流水号
         */
        void onQuickPayIdNext(int requestCode, String quickPayId);

        /**
         * 首次支付校验
         *
         * @param requestCode       请求码
         * @param checkFirstPayFlag 首次支付校验
         */
        void onValidateFirstPay(int requestCode, boolean checkFirstPayFlag);


    }

    /**
     * Every call reports through the callback it receives, tagged with the same requestCode. The
     * getQuickPayId and getPayModel overloads differ only by the extra cardId or payMode argument.
     * validateFirstPay needs no amount.
     */
    interface PayModel extends BaseModel {
        /**
         * 发起支付数据 支付宝/微信支付
         *
         * @param requestCode       请求码
         * @param warrantyAmount    金额
         * @param payMode           支付方式
         * @param policyPayCallback 数据回调
         */
        void getPayToken(int requestCode, String warrantyAmount, String payMode,
                         PolicyPayExtendedCallback policyPayCallback);


        /**
         * 快捷支付
         *
         * @param requestCode       请求码
         * @param warrantyAmount    保单保费
         * @param payMode           支付方式
         * @param bindId            绑定ID
         * @param policyPayCallback 回调
         */
        void getQuickPayId(int requestCode, String warrantyAmount, String payMode, String bindId, PolicyPayExtendedCallback policyPayCallback);

        /**
         * 快捷支付
         *
         * @param requestCode       请求码
         * @param warrantyAmount    保单保费
         * @param payMode           支付方式
         * @param bindId            绑定ID
         * @param cardId            银行卡ID
         * @param policyPayCallback 回调
         */
        void getQuickPayId(int requestCode, String warrantyAmount, String payMode, String bindId, String cardId, PolicyPayExtendedCallback policyPayCallback);

        /**
         * 首次支付校验
         *
         * @param requestCode       请求码
         * @param policyPayCallback 回调
         */
        void validateFirstPay(int requestCode, PolicyPayExtendedCallback policyPayCallback);

        /**
         * 获取支付数据 银行卡
         *
         * @param requestCode       请求码
         * @param warrantyAmount    金额
         * @param policyPayCallback 数据回调
         */
        void getPayModel(int requestCode, String warrantyAmount,
                         PolicyPayExtendedCallback policyPayCallback);

        /**
         * 获取支付数据
         *
         * @param requestCode       请求码
         * @param warrantyAmount    金额
         * @param payMode           支付方式
         * @param policyPayCallback 数据回调
         */
        void getPayModel(int requestCode, String warrantyAmount, String payMode,
                         PolicyPayExtendedCallback policyPayCallback);

        /**
         * 获取预支付凭证
         *
         * @param requestCode       请求码
         * @param warrantyAmount    金额
         * @param payMode           支付方式
         * @param policyPayCallback 数据回调
         */
        void payWechatPre(int requestCode, String warrantyAmount, String payMode,
                          PolicyPayExtendedCallback policyPayCallback);
    }

    /**
     * Same operations as PayModel, with the callback replaced by showDialog. The presenter
     * supplies the callback itself, and the caller only decides whether a loading dialog appears
     * when the request starts.
     */
    interface PayPresenter extends BasePresenter {
        /**
         * 发起支付数据 支付宝/微信/快捷
         *
         * @param requestCode    请求码
         * @param warrantyAmount 金额
         * @param payMode        支付方式
         * @param showDialog     是否显示加载框
         */
        void getPayToken(int requestCode, String warrantyAmount, String payMode,
                         boolean showDialog);

        /**
         * 获取 快捷支付流水号
         *
         * @param requestCode    请求码
         * @param warrantyAmount 保单保费
         * @param showDialog     是否显示加载框
         */
        void getQuickPayId(int requestCode, String warrantyAmount, String payMode, String bindId,
                           boolean showDialog);

        /**
         * 获取 快捷支付流水号
         *
         * @param requestCode    请求码
         * @param warrantyAmount 保单保费
         * @param showDialog     是否显示加载框
         */
        void getQuickPayId(int requestCode, String warrantyAmount, String payMode, String bindId, String cardId,
                           boolean showDialog);


        /**
         * 首次支付校验
         *
         * @param requestCode 请求码
         * @param showDialog  是否显示加载框
         */
        void validateFirstPay(int requestCode, boolean showDialog);

        /**
         * 获取支付 银行卡
         *
         * @param requestCode    请求码
         * @param warrantyAmount 金额
         * @param showDialog     是否显示加载框
         */
        void getPayModel(int requestCode, String warrantyAmount, boolean showDialog);

        /**
         * 获取支付数据
         *
         * @param requestCode    请求码
         * @param warrantyAmount 金额
         * @param payMode        支付方式
         * @param showDialog     是否显示加载框
         */
        void getPayModel(int requestCode, String warrantyAmount, String payMode, boolean showDialog);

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
