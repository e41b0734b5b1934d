/*
 * Holds two string values, USER_CARD_NUM and ACTION_NUM, with plain setters and getters and no
 * other behaviour.
 */
package com.fenvofen.hiyees.entity;

public class MyPrintNews {

    private String USER_CARD_NUM;
    private String ACTION_NUM;

    public void setACTION_NUM(String ACTION_NUM) {
        this.ACTION_NUM = ACTION_NUM;
    }

    public String getACTION_NUM() {
        return ACTION_NUM;
    }

    public void setUSER_CARD_NUM(String USER_CARD_NUM) {
        this.USER_CARD_NUM = USER_CARD_NUM;
    }

    public String getUSER_CARD_NUM() {
        return USER_CARD_NUM;
    }


}
