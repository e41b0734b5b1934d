/*
 * Carries one policy record as a mutable JavaBean: an implicit no-argument constructor, private
 * fields, and a public getter and setter per field, with no logic beyond storing and returning
 * values. Every setter assigns its argument as given, so null, empty or malformed text is kept
 * unchanged, and any checking is left to the code that fills or reads the bean. Nearly all values,
 * including amounts, rates, dates and most identifiers, are held as String. Only id, user_id and
 * productId are int, and they read 0 when never set. It implements Serializable, so instances can
 * be written through Java object streams with all their fields.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change then
 * fail to deserialize with an InvalidClassException.
 */
public class MyPolicyBean implements Serializable {

    /**
     * Because this is an int, an unset bean reports 0 rather than null, so a caller cannot tell a
     * missing id from an id of 0.
     */
    private int id;
    /**
     * isValid is a String, not a boolean, so its accessors are getIsValid and setIsValid, and the
     * JavaBeans property name stays isValid rather than valid. Any text is accepted, and
     * comparisons must be done as strings.
     */
    private String isValid;
    /**
     * The create and change fields are plain text that nothing here stamps. createTime and
     * changeTime stay null until a caller sets them, and their date format is whatever that caller
     * supplies.
     */
    private String createBy;
    private String createByName;
    private String createTime;
    private String changeBy;
    private String changeByName;
    private String changeTime;
    /**
     * user_id is an int, while open_id, people_id and the rest of this block are Strings. Code
     * that matches people_id or task_id against int ids, such as PolicyUpdateBean.peopleId and
     * taskId, must convert between the two.
     */
    private int user_id;
    private String open_id;
    private String people_id;
    private String belong_user_name;
    private String belong_user;
    private String insurer_id;
    private String insurer_name;
    private String proc_name;
    private String policy_no;
    private String policy_holder;
    private String insured_;
    private String policy_date;
    /**
     * policy_amount, policy_pay and act_amount are held as text, and nothing here checks that they
     * are numeric. Arithmetic means parsing them first, for example reading "120.50" into a
     * BigDecimal, and a null or non-numeric value fails at that parse rather than when it is set.
     */
    private String policy_amount;
    private String policy_pay;
    private String act_amount;
    /**
     * The four rate fields are text with no range or format check. A value such as "0.15" and one
     * such as "15" are stored alike, so nothing in this class fixes their scale.
     */
    private String broker_rate;
    private String system_rate;
    private String back_rate;
    private String bd_rate;
    /**
     * The balance_id_* fields are six independent Strings. None is cleared or changed when another
     * is set, and a null only means that no caller set it.
     */
    private String balance_id_insure;
    private String balance_id_broker;
    private String balance_id_system;
    private String balance_id_back;
    private String balance_id_cancel;
    private String balance_id_invoice;
    private String remark_;
    /**
     * policy_status is stored apart from policy_status_name further down. No code here derives the
     * name from the status, so the two can disagree unless whoever fills the bean sets both.
     */
    private String policy_status;
    private String inquiry_feedback;
    private String policy_type;
    private String back_user_id;
    private String bd_user_id;
    /**
     * Accessor names repeat these field names exactly, underscores included. Under JavaBeans
     * naming, getIs_pay_ture yields the property is_pay_ture and getPay_true_date yields
     * pay_true_date, so anything binding by name has to match these exact spellings.
     */
    private String is_pay_ture;
    private String pay_true_date;
    private String pay_ture_remark;
    private String task_id;
    private String express_no;
    private String express_company;
    private String express_remark;
    /**
     * fileId/fileName and quoteFileId/quoteFileName are two independent id-and-name pairs, and
     * nothing keeps a name in step with its id.
     */
    private String fileId;
    private String fileName;
    private String quote_no;
    private String quote_date;
    private String quoteFileId;
    private String quoteFileName;

    private String policy_status_name;
    /**
     * policy_date_begin and policy_date_end are separate from policy_date. No ordering or
     * consistency among the three is enforced here.
     */
    private String policy_date_begin;
    private String policy_date_end;

    /**
     * user_name and user_phone sit beside user_id but are not looked up from it. Each holds only
     * what a caller set.
     */
    private String user_name;
    private String user_phone;

    private String other_id;

    /**
     * productId is declared below its accessors, which Java allows, so moving the field does not
     * change behaviour. Like id, it is an int and reads 0 when unset.
     */
    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    private int productId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getPeople_id() {
        return people_id;
    }

    public void setPeople_id(String people_id) {
        this.people_id = people_id;
    }

    public String getBelong_user_name() {
        return belong_user_name;
    }

    public void setBelong_user_name(String belong_user_name) {
        this.belong_user_name = belong_user_name;
    }

    public String getBelong_user() {
        return belong_user;
    }

    public void setBelong_user(String belong_user) {
        this.belong_user = belong_user;
    }

    public String getInsurer_id() {
        return insurer_id;
    }

    public void setInsurer_id(String insurer_id) {
        this.insurer_id = insurer_id;
    }

    public String getInsurer_name() {
        return insurer_name;
    }

    public void setInsurer_name(String insurer_name) {
        this.insurer_name = insurer_name;
    }

    public String getProc_name() {
        return proc_name;
    }

    public void setProc_name(String proc_name) {
        this.proc_name = proc_name;
    }

    public String getPolicy_no() {
        return policy_no;
    }

    public void setPolicy_no(String policy_no) {
        this.policy_no = policy_no;
    }

    public String getPolicy_holder() {
        return policy_holder;
    }

    public void setPolicy_holder(String policy_holder) {
        this.policy_holder = policy_holder;
    }

    /**
     * With the trailing underscore, JavaBeans introspection derives the property name insured_
     * from this getter, matching the field rather than insured.
     */
    public String getInsured_() {
        return insured_;
    }

    public void setInsured_(String insured_) {
        this.insured_ = insured_;
    }

    public String getPolicy_date() {
        return policy_date;
    }

    public void setPolicy_date(String policy_date) {
        this.policy_date = policy_date;
    }

    public String getPolicy_amount() {
        return policy_amount;
    }

    public void setPolicy_amount(String policy_amount) {
        this.policy_amount = policy_amount;
    }

    public String getPolicy_pay() {
        return policy_pay;
    }

    public void setPolicy_pay(String policy_pay) {
        this.policy_pay = policy_pay;
    }

    public String getAct_amount() {
        return act_amount;
    }

    public void setAct_amount(String act_amount) {
        this.act_amount = act_amount;
    }

    public String getBroker_rate() {
        return broker_rate;
    }

    public void setBroker_rate(String broker_rate) {
        this.broker_rate = broker_rate;
    }

    public String getSystem_rate() {
        return system_rate;
    }

    public void setSystem_rate(String system_rate) {
        this.system_rate = system_rate;
    }

    public String getBack_rate() {
        return back_rate;
    }

    public void setBack_rate(String back_rate) {
        this.back_rate = back_rate;
    }

    public String getBd_rate() {
        return bd_rate;
    }

    public void setBd_rate(String bd_rate) {
        this.bd_rate = bd_rate;
    }

    public String getBalance_id_insure() {
        return balance_id_insure;
    }

    public void setBalance_id_insure(String balance_id_insure) {
        this.balance_id_insure = balance_id_insure;
    }

    public String getBalance_id_broker() {
        return balance_id_broker;
    }

    public void setBalance_id_broker(String balance_id_broker) {
        this.balance_id_broker = balance_id_broker;
    }

    public String getBalance_id_system() {
        return balance_id_system;
    }

    public void setBalance_id_system(String balance_id_system) {
        this.balance_id_system = balance_id_system;
    }

    public String getBalance_id_back() {
        return balance_id_back;
    }

    public void setBalance_id_back(String balance_id_back) {
        this.balance_id_back = balance_id_back;
    }

    public String getBalance_id_cancel() {
        return balance_id_cancel;
    }

    public void setBalance_id_cancel(String balance_id_cancel) {
        this.balance_id_cancel = balance_id_cancel;
    }

    public String getBalance_id_invoice() {
        return balance_id_invoice;
    }

    public void setBalance_id_invoice(String balance_id_invoice) {
        this.balance_id_invoice = balance_id_invoice;
    }

    /**
     * As with insured_, the derived property name keeps the underscore: remark_.
     */
    public String getRemark_() {
        return remark_;
    }

    public void setRemark_(String remark_) {
        this.remark_ = remark_;
    }

    public String getPolicy_status() {
        return policy_status;
    }

    public void setPolicy_status(String policy_status) {
        this.policy_status = policy_status;
    }

    public String getInquiry_feedback() {
        return inquiry_feedback;
    }

    public void setInquiry_feedback(String inquiry_feedback) {
        this.inquiry_feedback = inquiry_feedback;
    }

    public String getPolicy_type() {
        return policy_type;
    }

    public void setPolicy_type(String policy_type) {
        this.policy_type = policy_type;
    }

    public String getBack_user_id() {
        return back_user_id;
    }

    public void setBack_user_id(String back_user_id) {
        this.back_user_id = back_user_id;
    }

    public String getBd_user_id() {
        return bd_user_id;
    }

    public void setBd_user_id(String bd_user_id) {
        this.bd_user_id = bd_user_id;
    }

    public String getIs_pay_ture() {
        return is_pay_ture;
    }

    public void setIs_pay_ture(String is_pay_ture) {
        this.is_pay_ture = is_pay_ture;
    }

    public String getPay_true_date() {
        return pay_true_date;
    }

    public void setPay_true_date(String pay_true_date) {
        this.pay_true_date = pay_true_date;
    }

    public String getPay_ture_remark() {
        return pay_ture_remark;
    }

    public void setPay_ture_remark(String pay_ture_remark) {
        this.pay_ture_remark = pay_ture_remark;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getExpress_no() {
        return express_no;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public String getExpress_company() {
        return express_company;
    }

    public void setExpress_company(String express_company) {
        this.express_company = express_company;
    }

    public String getExpress_remark() {
        return express_remark;
    }

    public void setExpress_remark(String express_remark) {
        this.express_remark = express_remark;
    }

    public String getPolicy_date_begin() {
        return policy_date_begin;
    }

    public void setPolicy_date_begin(String policy_date_begin) {
        this.policy_date_begin = policy_date_begin;
    }

    public String getPolicy_date_end() {
        return policy_date_end;
    }

    public void setPolicy_date_end(String policy_date_end) {
        this.policy_date_end = policy_date_end;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
    /**
     * Returns whatever was last set. The value is not computed from policy_status.
     */
    public String getPolicy_status_name() {
        return policy_status_name;
    }

    public void setPolicy_status_name(String policy_status_name) {
        this.policy_status_name = policy_status_name;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getQuote_no() {
        return quote_no;
    }

    public void setQuote_no(String quote_no) {
        this.quote_no = quote_no;
    }

    public String getQuote_date() {
        return quote_date;
    }

    public void setQuote_date(String quote_date) {
        this.quote_date = quote_date;
    }

    public String getQuoteFileId() {
        return quoteFileId;
    }

    public void setQuoteFileId(String quoteFileId) {
        this.quoteFileId = quoteFileId;
    }

    public String getQuoteFileName() {
        return quoteFileName;
    }

    public void setQuoteFileName(String quoteFileName) {
        this.quoteFileName = quoteFileName;
    }

    /**
     * Returns other_id exactly as stored, or null if it was never set.
     */
    public String getOther_id() {
        return other_id;
    }

    public void setOther_id(String other_id) {
        this.other_id = other_id;
    }
}
