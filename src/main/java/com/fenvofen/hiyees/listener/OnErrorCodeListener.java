package com.fenvofen.hiyees.listener;

/** Told of an error code the server answered with. */
public interface OnErrorCodeListener {

    void onErrorCode(int connectionId, String code);
}
