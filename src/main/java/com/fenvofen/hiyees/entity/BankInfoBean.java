/*
 * Holds one payout account as string properties with plain getters and setters and no checks, so
 * every field stays null until it is set. Being Serializable, an instance can be passed whole in
 * an Intent extra or a Bundle between screens.
 */
package com.fenvofen.hiyees.entity;

import java.io.Serializable;

/** A payout bank account of the user (withdrawal). */
public class BankInfoBean implements Serializable {

    private String id;
    private String payee_name;
    /**
     * Stored and returned exactly as given; nothing here masks or validates the ID card number.
     */
    private String payee_id_card;
    private String account_bank;
    private String payee_account;
    private String sub_bank;
    /**
     * The default flag is a string, not a boolean; getIs_default returns whatever text was set,
     * unchanged.
     */
    private String is_default;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayee_name() {
        return payee_name;
    }

    public void setPayee_name(String payee_name) {
        this.payee_name = payee_name;
    }

    public String getPayee_id_card() {
        return payee_id_card;
    }

    public void setPayee_id_card(String payee_id_card) {
        this.payee_id_card = payee_id_card;
    }

    public String getAccount_bank() {
        return account_bank;
    }

    public void setAccount_bank(String account_bank) {
        this.account_bank = account_bank;
    }

    public String getPayee_account() {
        return payee_account;
    }

    public void setPayee_account(String payee_account) {
        this.payee_account = payee_account;
    }

    public String getSub_bank() {
        return sub_bank;
    }

    public void setSub_bank(String sub_bank) {
        this.sub_bank = sub_bank;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
