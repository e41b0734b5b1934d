package com.sydetor.jubaochi.event;

import com.sydetor.jubaochi.event.AddCustomerEvent;
import com.sydetor.jubaochi.event.WXBindPhoneEvent;
import com.sydetor.jubaochi.event.InsureBuyNPDetailEvent;
import com.sydetor.jubaochi.event.DeclareOPEvent;
import com.sydetor.jubaochi.event.PolicyConfirmSubmitEvent;
import com.sydetor.jubaochi.event.LoginEvent;
import com.sydetor.jubaochi.event.PayPwdUpdateEvent;
import com.sydetor.jubaochi.event.PeopleReplaceEvent;
import com.sydetor.jubaochi.event.WXLoginEvent;
import com.sydetor.jubaochi.entity.AddCustomerBean;
import com.sydetor.jubaochi.entity.LoginNewInfoBean;

/**
 * EventBus事件发送者
 */
public class EventBusPoster {


    public static void register(Object subscriber) {
        AppEventBus.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        AppEventBus.unregister(subscriber);
    }



    /**
     * Post login event EventBus.
     *
     * 发送登录消息
     *
     * @param tempMsg the temp msg
     */
    public static void postLoginEvent( int ... tempMsg) {
        AppEventBus.get().post(new LoginEvent(tempMsg));
    }


    /**
     * Post w x login event EventBus.
     *
     * 发送微信登录消息
     *
     * @param tempMsg the temp msg
     * @param loginBean the login bean 登录信息
     */

    public static void postWXLoginEvent( int tempMsg,LoginNewInfoBean loginBean) {
        AppEventBus.get().post(new WXLoginEvent(tempMsg,loginBean));
    }
    public static void postWXBindPhoneEvent(boolean isSuccess) {
        AppEventBus.get().post(new WXBindPhoneEvent(isSuccess));
    }

    /**
     * Post policyConfirmSubmit event EventBus.
     *
     * 发送提交订单消息
     *
     * @param orderNo the orderNo
     * @param result the result
     */
    public static void postpolicyConfirmSubmitEventBus(String orderNo,boolean result) {
        AppEventBus.get().post(new PolicyConfirmSubmitEvent( orderNo,result));
    }

    /**
     * Post InsureBuyNPDetail event EventBus.
     *
     * @param isSuccess 状态码
     */
    public static void postInsureBuyNPDetailEventBus(boolean isSuccess) {
        AppEventBus.get().post(new InsureBuyNPDetailEvent(isSuccess));
    }
    /**
     * Post DeclareOp event EventBus.
     *
     * @param isSuccess 状态码
     */
    public static void postDeclareOpEventBus(boolean isSuccess) {
        AppEventBus.get().post(new DeclareOPEvent(isSuccess));
    }
    /**
     * Post PeopleReplace event EventBus.
     *
     * 发送添加或更换人员消息
     *
     * @param isSuccess 状态码
     */
    public static void postPeopleReplaceEventBus(boolean isSuccess) {
        AppEventBus.get().post(new PeopleReplaceEvent(isSuccess));
    }
    /**
     * Post AddCustomer event EventBus.
     *
     * @param addCustomerBean the customer
     * @param position the position
     */
    public static void postAddCustomerEventBus(AddCustomerBean addCustomerBean,int position) {
        AppEventBus.get().post(new AddCustomerEvent(addCustomerBean,position));
    }
    /**
     * Post PayPwdUpdateEvent event EventBus.
     *
     * 支付密码修改消息
     *
     * @param isSuccess 状态码
     */
    public static void postPayPwdUpdateEventBus(boolean isSuccess) {
        AppEventBus.get().post(new PayPwdUpdateEvent(isSuccess));
    }
}
