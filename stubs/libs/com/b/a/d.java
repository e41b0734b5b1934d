// Stand-in for the Baofoo pay SDK's WeChat pay task (com.b.a.d): no payment is made; execute() only keeps the request,
// so no pay result ever arrives and the order stays unpaid.
package com.b.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class d {

    private static final List<String> EXECUTED = new ArrayList<>();

    private final String tradeNo;
    private final String appId;

    public d(Context context, String tradeNo, String appId) {
        this.tradeNo = tradeNo;
        this.appId = appId;
    }

    public void execute() {
        synchronized (d.class) {
            EXECUTED.add(tradeNo);
        }
    }

    /** Trade numbers of the pay requests made so far. */
    public static synchronized List<String> getExecuted() {
        return new ArrayList<>(EXECUTED);
    }
}
