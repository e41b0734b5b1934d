/*
 * Carries an amount, a wallet balance and a list of pay modes, each mode wrapped in the static
 * nested PayModesBean that holds a single string code. No comparison between amount and
 * walletRemaining happens here.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Payment options for an order: the amount due, the wallet balance and the pay modes on offer.
 */
public class PolicyPayModelBean implements Serializable {

    private double amount;
    /**
     * Both money values are doubles that default to 0.0. A check such as walletRemaining >=
     * amount, with amount 10.0 and walletRemaining 9.99, is false. Binary rounding can also make
     * sums that should be equal differ slightly.
     */
    private double walletRemaining;
    private List<PayModesBean> payModes;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getWalletRemaining() {
        return walletRemaining;
    }

    public void setWalletRemaining(double walletRemaining) {
        this.walletRemaining = walletRemaining;
    }

    public List<PayModesBean> getPayModes() {
        return payModes;
    }

    public void setPayModes(List<PayModesBean> payModes) {
        this.payModes = payModes;
    }

    @Override
    public String toString() {
        return "PolicyPayModelBean{" +
            "amount=" + amount +
            ", walletRemaining=" + walletRemaining +
            ", payModes=" + payModes +
            '}';
    }

    /**
     * One offered pay mode, named by its code.
     */
    public static class PayModesBean implements Serializable {

        /**
         * The mode is kept as a raw string code and is null until set.
         */
        private String payMode;

        public String getPayMode() {
            return payMode;
        }

        public void setPayMode(String payMode) {
            this.payMode = payMode;
        }

        @Override
        public String toString() {
            return "PayModesBean{" +
                "payMode='" + payMode + '\'' +
                '}';
        }
    }
}
