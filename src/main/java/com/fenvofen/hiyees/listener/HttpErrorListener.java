package com.fenvofen.hiyees.listener;

/** Told when a request failed on the connection (socket, I/O or connect time-out). */
public interface HttpErrorListener {

    void onHttpErrorListener(int connectionId);
}
