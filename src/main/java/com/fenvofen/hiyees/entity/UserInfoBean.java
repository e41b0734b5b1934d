/*
 * Holds its values as plain properties with no logic: each value is returned as it was set, and a
 * fresh instance has zero, false or null.
 */
package com.fenvofen.hiyees.entity;

/**
 * The signed-in user as the older classes keep it (saved as JSON in SharedPreferences).
 */
public class UserInfoBean {

    private int id;
    private boolean isPayMothly;
    private String companyName;
    private String loginName;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The boolean getter is named getIsPayMothly, not isIsPayMothly, so any code that finds the
     * property by its getter name must use that spelling.
     */
    public boolean getIsPayMothly() {
        return isPayMothly;
    }

    public void setIsPayMothly(boolean isPayMothly) {
        this.isPayMothly = isPayMothly;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
