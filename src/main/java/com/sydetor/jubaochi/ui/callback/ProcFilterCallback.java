/*
 * Passes a string-keyed HashMap to the implementer on filter submit and on filter reset.
 */
package com.sydetor.jubaochi.ui.callback;

import java.util.HashMap;

public interface ProcFilterCallback {

    void onProcFilterSubmit(HashMap<String, String> map);

    void onProcFilterReset(HashMap<String, String> map);

}
