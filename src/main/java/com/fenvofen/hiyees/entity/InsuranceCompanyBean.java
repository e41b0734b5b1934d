/*
 * Describes one insurer: the annotations map id, name, phone, rate, minimum amount, introduction
 * and service-phone fields to tb_insure_com with id as the key, while the icon, description link,
 * availability flags, English name, process name, maximum amount, code and procId exist only on
 * the object. Accessors store and return values unchanged, and toString prints every field. Unlike
 * the purchase bean, this class does not implement Serializable.
 */
package com.fenvofen.hiyees.entity;

import com.selnotro.anotation.Column;
import com.selnotro.anotation.PK;
import com.selnotro.anotation.Table;

/**
 * 保险公司类
 */
@Table(name = "tb_insure_com")
public class InsuranceCompanyBean {
    /**
     * id is an int key, so an unset bean reports 0 rather than null, and a caller cannot tell an
     * unset id from a real id of 0.
     */
    @PK
    @Column(name = "id")
    private int id;
    //保险公司名称
    @Column(name = "companyName")
    private String companyName;
    //保险公司服务电话
    @Column(name = "companyPhone")
    private String companyPhone;
    //保险公司Icon
    private int imgResource;
    private String desc_url;
    //抵押率
    @Column(name ="rate")
    private String rate;
    //最小投保金额
    @Column(name ="mini_amount")
    private String mini_amount;
    //简介
    @Column(name = "introduction")
    private String introduction;
    //客服电话
    @Column(name = "insurerDeclaration")
    private String insurerDeclaration;
    //是否可以投保
    private String isCanPolicy;
    //是否在投保时间内  true在，false不在
    private String isInPolicyTime;
    //休业时间提示
    private String policyTimeDesc;
    //保险公司英文名
    private String nick_name;
    //保险公司的流程名称
    private String proc_name;


    /**
     * maxAmount, code and procId are declared below this method; a method may use fields declared
     * later in the class, so the order does not matter. The int fields print bare while the
     * strings are quoted, so a null string shows as 'null'.
     */
    @Override
    public String toString() {
        return "InsuranceCompanyBean{" +
                "id=" + id +
                ", companyName='" + companyName + '\'' +
                ", companyPhone='" + companyPhone + '\'' +
                ", imgResource=" + imgResource +
                ", rate='" + rate + '\'' +
                ", mini_amount='" + mini_amount + '\'' +
                ", introduction='" + introduction + '\'' +
                ", insurerDeclaration='" + insurerDeclaration + '\'' +
                ", isCanPolicy='" + isCanPolicy + '\'' +
                ", isInPolicyTime='" + isInPolicyTime + '\'' +
                ", policyTimeDesc='" + policyTimeDesc + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", proc_name='" + proc_name + '\'' +
                ", desc_url='" + desc_url + '\'' +
                ", maxAmount='" + maxAmount + '\'' +
                ", code='" + code + '\'' +
                ", procId='" + procId + '\'' +
                '}';
    }

    /**
     * 保险公司购买的时候允许的最大金额
     */
    private String maxAmount;

    /**
     * 购买成功后返回的code值
     */
    private String code;

    /**
     * 保险公司流程id
     */
    private String procId;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * The rate is text; any calculation with it requires the caller to parse it first.
     */
    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getMini_amount() {
        return mini_amount;
    }

    public void setMini_amount(String mini_amount) {
        this.mini_amount = mini_amount;
    }


    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }


    /**
     * Returns 0 until set, since an int field defaults to zero.
     */
    public int getImgResource() {
        return imgResource;
    }

    public void setImgResource(int imgResource) {
        this.imgResource = imgResource;
    }


    public void setInsurerDeclaration(String insurerDeclaration) {
        this.insurerDeclaration = insurerDeclaration;
    }

    public String getInsurerDeclaration() {
        return insurerDeclaration;
    }


    /**
     * A text flag, not a boolean, so it must be compared by string value.
     */
    public String getIsCanPolicy() {
        return isCanPolicy;
    }

    public void setIsCanPolicy(String isCanPolicy) {
        this.isCanPolicy = isCanPolicy;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getProc_name() {
        return proc_name;
    }

    public void setProc_name(String proc_name) {
        this.proc_name = proc_name;
    }


    public String getDesc_url() {
        return desc_url;
    }

    public void setDesc_url(String desc_url) {
        this.desc_url = desc_url;
    }


    /**
     * Same "true"/"false" text convention as in the purchase bean; nothing here checks the value.
     */
    public String getIsInPolicyTime() {
        return this.isInPolicyTime;
    }

    public void setIsInPolicyTime(String isInPolicyTime) {
        this.isInPolicyTime = isInPolicyTime;
    }


    public String getPolicyTimeDesc() {
        return this.policyTimeDesc;
    }

    public void setPolicyTimeDesc(String policyTimeDesc) {
        this.policyTimeDesc = policyTimeDesc;
    }

    public String getProcId() {
        return procId;
    }

    public void setProcId(String procId) {
        this.procId = procId;
    }

    /**
     * Text, so a numeric limit check must parse it; comparing strings would order "900" after
     * "1000".
     */
    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
