/*
 * Reports a failure by int code alone, or a success with a String message.
 */
package com.sydetor.jubaochi.ui.callback;

public interface StringSuccessCallback {
    void onError(int code);

    void onSuccess(int code, String msg);
}
