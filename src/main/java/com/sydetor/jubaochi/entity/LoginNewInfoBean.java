/*
 * Bundles a sign-in result as plain fields: a token, a role, a name, a password with a remember
 * flag, and a key. All of them are stored and returned unchanged.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * Sign-in result kept on the device: token, role, the name signed in with and the saved password
 * choice.
 */
public class LoginNewInfoBean implements Serializable {

    /**
     * Null until setToken runs, so a freshly built bean carries no token.
     */
    private String token;
    private String role;
    private String businessName;
    private String password;
    /**
     * A primitive boolean, so a bean that never had setRememberPwd called reads as false.
     */
    private boolean rememberPwd;
    /**
     * Kept as a separate string from token and password and stored without any link to them.
     */
    private String key;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isRememberPwd() {
        return rememberPwd;
    }

    public void setRememberPwd(boolean rememberPwd) {
        this.rememberPwd = rememberPwd;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so null fields appear as null and rememberPwd
        // as true or false.
        return "LoginNewInfoBean{" +
            "token='" + token + '\'' +
            ", role='" + role + '\'' +
            ", businessName='" + businessName + '\'' +
            ", password='" + password + '\'' +
            ", rememberPwd=" + rememberPwd +
            ", key='" + key + '\'' +
            '}';
    }
}
