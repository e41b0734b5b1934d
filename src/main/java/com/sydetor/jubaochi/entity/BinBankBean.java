/*
 * Result of a card-number lookup held as three strings: bank code, bank name and card type code;
 * toString prints all three.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * Bank looked up from a card number: bank code, bank name and card type ("102" is a credit card).
 */
public class BinBankBean implements Serializable {

    private String bankCode;
    private String bankName;
    /**
     * Compare with equals, as in "102".equals(cardType) for a credit card, because == on strings
     * checks identity, not content.
     */
    private String cardType;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    @Override
    public String toString() {
        return "BinBankBean{" +
            "bankCode='" + bankCode + '\'' +
            ", bankName='" + bankName + '\'' +
            ", cardType='" + cardType + '\'' +
            '}';
    }
}
