package com.sydetor.jubaochi.ui.listener;

import java.util.HashMap;

/**
 * Both submit and reset hand over a String-to-String HashMap.
 */
public interface OnProcFilterCallBack {

    void onProcFilterSubmit(HashMap<String,String> hashMap);

    void onProcFilterReset(HashMap<String,String> hashMap);
}
