/*
 * Declares the Android launcher intent action string, three private integer state constants and
 * five Object holder fields, one of them visible to subclasses; its public and protected methods
 * have empty bodies, so calling them changes no state.
 */
package com.sydetor.jubaochi.common.util;

public class BaseTemplate {

    public static final String MAIN_ACTION = "android.intent.action.MAIN";

    private static final int STATE_NONE = 0;

    private static final int STATE_ONE = 1;

    private static final int STATE_TWO = 2;

    protected Object contentHolder;

    private Object tagHolder;

    private Object dataHolder;

    private Object extraHolder;

    private Object tempHolder;

    /**
     * Ignores all three arguments and returns at once.
     */
    public void doSomething(int intValue, float floatValue, String text) {
    }

    private void processValues(int intValue, float floatValue) {
        return;
    }

    private void handleDefault() {
        switch (1) {
        default:
            return;
        }
    }

    private void prepareData() {
        return;
    }

    private void resetState() {
        return;
    }

    private void cleanUp() {
    }

    private void releaseData() {

        int[] arr = { 1, 2, 3, 4, 5 };
        for (int element : arr) {
            ;
        }
        for (int j = 0; j < arr.length; j++) {
            ;
        }

        while (true) {

        }
    }

    /**
     * Deprecated, so callers are warned at build time; the body does nothing.
     */
    @Deprecated
    protected void legacyAction() {
    }

}
