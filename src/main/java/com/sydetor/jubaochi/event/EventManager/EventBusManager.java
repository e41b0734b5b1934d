/*
 * Static facade over BusProvider that lets callers register subscribers and publish app events
 * without building the event objects themselves. Each post method wraps its arguments in the
 * matching event class and posts it on the bus returned by BusProvider.get(). Only objects passed
 * to register, and not yet unregistered, receive these events.
 */
package com.sydetor.jubaochi.event.EventManager;

import com.sydetor.jubaochi.entity.AddCustomerBean;
import com.sydetor.jubaochi.entity.LoginNewInfoBean;
import com.sydetor.jubaochi.event.AddCustomerEvent;
import com.sydetor.jubaochi.event.DeclareOPEvent;
import com.sydetor.jubaochi.event.InsureBuyNPDetailEvent;
import com.sydetor.jubaochi.event.LoginEvent;
import com.sydetor.jubaochi.event.PayPwdUpdateEvent;
import com.sydetor.jubaochi.event.PeopleReplaceEvent;
import com.sydetor.jubaochi.event.PolicyConfirmSubmitEvent;
import com.sydetor.jubaochi.event.WXBindPhoneEvent;
import com.sydetor.jubaochi.event.WXLoginEvent;

public class EventBusManager {

    public static void register(Object subscriber) {
        BusProvider.register(subscriber);
    }

    /**
     * Pair each register call with this call for the same object.
     */
    public static void unregister(Object subscriber) {
        BusProvider.unregister(subscriber);
    }

    /**
     * Passing no type, or more than one, makes LoginEvent treat the event as a login; a single
     * value such as LoginEvent.LOGOUT is used as given.
     */
    public static void postLoginEvent(int... type) {
        BusProvider.get().post(new LoginEvent(type));
    }

    /**
     * Subscribers compare type with WXLoginEvent.LOGIN through isLogin, so any other value reads
     * as not logged in.
     */
    public static void postWXLoginEvent(int type, LoginNewInfoBean loginBean) {
        BusProvider.get().post(new WXLoginEvent(type, loginBean));
    }

    public static void postWXBindPhoneEvent(boolean isBind) {
        BusProvider.get().post(new WXBindPhoneEvent(isBind));
    }

    /**
     * orderId and flag are passed through unchanged for the subscriber to read back.
     */
    public static void postpolicyConfirmSubmitEventBus(String orderId, boolean flag) {
        BusProvider.get().post(new PolicyConfirmSubmitEvent(orderId, flag));

    }

    public static void postInsureBuyNPDetailEventBus(boolean isCancleSuccess) {
        BusProvider.get().post(new InsureBuyNPDetailEvent(isCancleSuccess));
    }

    public static void postDeclareOpEventBus(boolean isDeclareSuccess){
        BusProvider.get().post(new DeclareOPEvent(isDeclareSuccess));
    }

    public static void postPeopleReplaceEventBus(boolean isSuccess){
        BusProvider.get().post((new PeopleReplaceEvent(isSuccess)));
    }

    /**
     * position travels alongside the bean unchanged, and subscribers read it back through
     * getPosition.
     */
    public static void postAddCustomerEventBus(AddCustomerBean bean, int position) {
        BusProvider.get().post(new AddCustomerEvent(bean, position));
    }

    public static void postPayPwdUpdateEventBus(boolean isSuccess) {
        BusProvider.get().post((new PayPwdUpdateEvent(isSuccess)));

    }

}
