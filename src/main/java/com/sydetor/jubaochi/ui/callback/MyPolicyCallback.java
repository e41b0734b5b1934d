/*
 * Declares an error callback taking an int code and a boolean, and two onSuccess overloads: one
 * with an empty flag and a message, one with a MyPolicyBean list and a count.
 */
package com.sydetor.jubaochi.ui.callback;

import com.sydetor.jubaochi.entity.MyPolicyBean;

import java.util.List;

public interface MyPolicyCallback {

    void onError(int code,boolean msg);

    void onSuccess(int code,boolean isEmpty,String msg);

    void onSuccess(int code, List<MyPolicyBean> list, int count);

}
