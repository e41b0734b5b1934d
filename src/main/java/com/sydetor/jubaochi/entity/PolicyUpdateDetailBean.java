/*
 * Describes one detail row of a policy update as a mutable JavaBean of 27 String fields, each with
 * a getter and setter that store and return the value without checks. Unlike MyPolicyBean and
 * MyPolicyDBean, even id is a String here, and the class does not implement Serializable. Field
 * naming mixes underscore and camelCase styles, and the accessors copy each name exactly.
 * PolicyUpdateDetailDataBean holds a list of these rows in addHistoryDetail.
 */
package com.sydetor.jubaochi.entity;

public class PolicyUpdateDetailBean {

    /**
     * Because id is text, an unset row returns null rather than 0, and ids compare as strings, so
     * "10" and "010" differ.
     */
    private String id;
    /**
     * isValid and isUpdate are Strings, so their accessors are getIsValid and getIsUpdate, and the
     * JavaBeans property names keep the is prefix.
     */
    private String isValid;
    private String createBy;
    private String createByName;
    private String createTime;
    private String changeBy;
    private String changeByName;
    private String changeTime;
    /**
     * policy_id, job_id, limit_id, invalid_id and task_id are text references. Nothing here checks
     * that they are set or numeric.
     */
    private String policy_id;
    private String job_id;
    private String limit_id;
    private String invalid_id;
    /**
     * name and id_card are held apart from updateName and updateIdCard at the end. Setting one
     * pair leaves the other untouched, so code that needs both must read both pairs.
     */
    private String name;
    private String id_card;
    private String sex;
    /**
     * limit_amount and policy_pay are unparsed text. Arithmetic on them needs a parse at the
     * caller, where null or non-numeric text fails.
     */
    private String limit_amount;
    private String policy_pay;
    private String remark;
    private String isUpdate;
    /**
     * first_invalid_id is a separate field from invalid_id, and neither is derived from the other
     * here.
     */
    private String first_invalid_id;
    /**
     * update_file_id and updateFileName are set independently, so the name is never looked up from
     * the id.
     */
    private String update_file_id;
    private String submit_status;
    private String task_id;
    private String job_name;
    private String updateFileName;
    private String updateName;
    private String updateIdCard;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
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

    public String getPolicy_id() {
        return policy_id;
    }

    public void setPolicy_id(String policy_id) {
        this.policy_id = policy_id;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getLimit_id() {
        return limit_id;
    }

    public void setLimit_id(String limit_id) {
        this.limit_id = limit_id;
    }

    public String getInvalid_id() {
        return invalid_id;
    }

    public void setInvalid_id(String invalid_id) {
        this.invalid_id = invalid_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Under JavaBeans naming, this getter yields the property id_card, matching the field, so a
     * name-based mapper must use that exact spelling.
     */
    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLimit_amount() {
        return limit_amount;
    }

    public void setLimit_amount(String limit_amount) {
        this.limit_amount = limit_amount;
    }

    public String getPolicy_pay() {
        return policy_pay;
    }

    public void setPolicy_pay(String policy_pay) {
        this.policy_pay = policy_pay;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getFirst_invalid_id() {
        return first_invalid_id;
    }

    public void setFirst_invalid_id(String first_invalid_id) {
        this.first_invalid_id = first_invalid_id;
    }

    public String getUpdate_file_id() {
        return update_file_id;
    }

    public void setUpdate_file_id(String update_file_id) {
        this.update_file_id = update_file_id;
    }

    public String getSubmit_status() {
        return submit_status;
    }

    public void setSubmit_status(String submit_status) {
        this.submit_status = submit_status;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public String getUpdateFileName() {
        return updateFileName;
    }

    public void setUpdateFileName(String updateFileName) {
        this.updateFileName = updateFileName;
    }

    public String getUpdateName() {
        return updateName;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    /**
     * Returns the value last passed to setUpdateIdCard, independent of id_card.
     */
    public String getUpdateIdCard() {
        return updateIdCard;
    }

    public void setUpdateIdCard(String updateIdCard) {
        this.updateIdCard = updateIdCard;
    }
}
