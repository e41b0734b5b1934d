package com.fenvofen.hiyees.listener;

/** Told when no network is available. */
public interface NetUnAvariableListener {

    void onNetUnAvariable();
}
