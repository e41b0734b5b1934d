/*
 * Describes one insured-people group: an id, a name, a count addUserNum and the list of
 * PeopleTypeBean job categories under it. Each PeopleTypeBean carries its own per-person premium.
 * Nothing here computes a total from the count and those premiums.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An insured-people group of a group policy with its job categories; addUserNum counts people
 * added in this change.
 */
public class PeopleTypeListBean implements Serializable {

    private int id;
    private String name;
    /**
     * A plain int that starts at 0 and changes only through setAddUserNum; it is not derived from
     * the category list or its size.
     */
    private int addUserNum;
    private List<PeopleTypeBean> groupInsuranceProductLimitList;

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

    public int getAddUserNum() {
        return addUserNum;
    }

    public void setAddUserNum(int addUserNum) {
        this.addUserNum = addUserNum;
    }

    public List<PeopleTypeBean> getGroupInsuranceProductLimitList() {
        return groupInsuranceProductLimitList;
    }

    public void setGroupInsuranceProductLimitList(List<PeopleTypeBean> groupInsuranceProductLimitList) {
        this.groupInsuranceProductLimitList = groupInsuranceProductLimitList;
    }

    @Override
    public String toString() {
        return "PeopleTypeListBean{" +
            "id=" + id +
            ", name='" + name + '\'' +
            ", addUserNum=" + addUserNum +
            ", groupInsuranceProductLimitList=" + groupInsuranceProductLimitList +
            '}';
    }
}
