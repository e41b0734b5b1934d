package com.fenvofen.hiyees.listener;

/** Told when a request failed for any other reason than the connection. */
public interface UnknowErrorListener {

    void onUnknowErrorListener(int connectionId);
}
