/*
 * Success delivers the response as a String; error delivers only the code.
 */
package com.sydetor.jubaochi.ui.listener;

public interface OnResponseListener {
    void onSuccess(int requestCode, String response);
    void onError(int requestCode);
}
