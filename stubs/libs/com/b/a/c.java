// Stand-in for the Baofoo pay SDK's Alipay pay dialog (com.b.a.c): no payment is made. toGetAliPayResult() answers
// through a(String) with the order unpaid (retCode "0312"); only a test's call to setPaidForTest(true) makes it "0000".
package com.b.a;

import android.app.Dialog;
import android.content.Context;

public abstract class c extends Dialog {

    private static volatile boolean paidForTest;

    private final String tradeNo;

    public c(Context context, String tradeNo, int themeResId) {
        super(context, themeResId);
        this.tradeNo = tradeNo;
    }

    /** For tests only: answer the next results as paid (true) or unpaid (false). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    /** Receives the pay result as JSON with retCode and retMsg. */
    protected abstract void a(String result);

    public void toGetAliPayResult() {
        if (isShowing()) {
            dismiss();
        }
        if (paidForTest) {
            a("{\"retCode\":\"0000\",\"retMsg\":\"paid\"}");
        } else {
            a("{\"retCode\":\"0312\",\"retMsg\":\"not paid\"}");
        }
    }
}
