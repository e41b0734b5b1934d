package com.fenvofen.hiyees.listener;

/**
 * Receives the body of a finished request of {@link com.fenvofen.hiyees.data.CommonDataAction},
 * tagged with the connection id the caller sent it under.
 */
public interface HttpDataHandlerListener {

    void setHandlerData(String data, int connectionId);
}
