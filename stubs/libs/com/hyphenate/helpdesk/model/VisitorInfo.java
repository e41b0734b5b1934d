// Stand-in for Easemob / Hyphenate helpdesk SDK (com.hyphenate.helpdesk.model): visitor details shown to the service agent.
package com.hyphenate.helpdesk.model;

public class VisitorInfo {

    private String companyName;
    private String name;
    private String nickName;
    private String phone;

    public VisitorInfo companyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public VisitorInfo name(String name) {
        this.name = name;
        return this;
    }

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public VisitorInfo phone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }
}
