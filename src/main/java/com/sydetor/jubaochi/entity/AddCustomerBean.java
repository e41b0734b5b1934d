/*
 * Serializable bean for one saved customer. It holds server fields (id, name, type, policy holder,
 * validity, and create and change audit data) plus three device-side booleans. Accessors set and
 * return values with no checks. The three booleans default to false and, being ordinary fields,
 * are serialized together with the server fields; toString prints every field for logging.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * A saved customer (policy holder or insured) with its record audit fields. checked, newAdd and
 * update are list state kept on the device.
 */
public class AddCustomerBean implements Serializable {

    private int id;
    private String name;
    /**
     * A free string; no set of allowed values is checked here.
     */
    private String type;
    private String policyHolder;
    /**
     * An int flag, 0 when never set.
     */
    private int isValid;
    /**
     * createBy is an int while changeBy is a String, so the two user references need a conversion
     * before they can be compared.
     */
    private int createBy;
    private String createByName;
    private String createTime;
    private String changeBy;
    private String changeByName;
    private String changeTime;
    /**
     * checked, newAdd and update are independent, so one customer can be both new and updated;
     * nothing here keeps them exclusive.
     */
    private boolean checked;
    private boolean newAdd;
    private boolean update;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPolicyHolder() {
        return policyHolder;
    }

    public void setPolicyHolder(String policyHolder) {
        this.policyHolder = policyHolder;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getChangeBy() {
        return changeBy;
    }

    public void setChangeBy(String changeBy) {
        this.changeBy = changeBy;
    }

    public String getChangeByName() {
        return changeByName;
    }

    public void setChangeByName(String changeByName) {
        this.changeByName = changeByName;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isNewAdd() {
        return newAdd;
    }

    public void setNewAdd(boolean newAdd) {
        this.newAdd = newAdd;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    @Override
    public String toString() {
        // String fields print inside quotes, so a null name shows as name='null'. The int and
        // boolean fields print bare, such as id=0 and checked=false.
        return "AddCustomerBean{" +
            "id=" + id +
            ", name='" + name + '\'' +
            ", type='" + type + '\'' +
            ", policyHolder='" + policyHolder + '\'' +
            ", isValid=" + isValid +
            ", createBy=" + createBy +
            ", createByName='" + createByName + '\'' +
            ", createTime='" + createTime + '\'' +
            ", changeBy='" + changeBy + '\'' +
            ", changeByName='" + changeByName + '\'' +
            ", changeTime='" + changeTime + '\'' +
            ", checked=" + checked +
            ", newAdd=" + newAdd +
            ", update=" + update +
            '}';
    }
}
