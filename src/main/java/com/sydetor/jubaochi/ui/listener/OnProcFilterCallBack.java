/*
 * Adds to ProcFilterCallback submit and reset callbacks, each receiving a String-to-String
 * HashMap.
 */
package com.sydetor.jubaochi.ui.listener;

import com.sydetor.jubaochi.ui.callback.ProcFilterCallback;

import java.util.HashMap;

public interface OnProcFilterCallBack extends ProcFilterCallback {

    void onProcFilterSubmit(HashMap<String,String> hashMap);

    void onProcFilterReset(HashMap<String,String> hashMap);
}
