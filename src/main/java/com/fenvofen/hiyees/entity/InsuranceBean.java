/*
 * Serializable holder for one insurance policy: goods name, policy number, insure id, content,
 * status, date and amount, all as String with accessors that only read or assign them.
 */
package com.fenvofen.hiyees.entity;

import java.io.Serializable;

public class InsuranceBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps the serialized class version the same when fields change,
	 * instead of one computed from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private String goodsName;
	private String policyNo;
	private String insureId;
	private String insureContent;
	private String insureStatus;
	private String insureDate;
	/**
	 * The amount is text, so it is parsed by the caller before any arithmetic.
	 */
	private String insureMoney;

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getInsureId() {
		return insureId;
	}

	public void setInsureId(String insureId) {
		this.insureId = insureId;
	}

	public String getInsureContent() {
		return insureContent;
	}

	public void setInsureContent(String insureContent) {
		this.insureContent = insureContent;
	}

	public String getInsureStatus() {
		return insureStatus;
	}

	public void setInsureStatus(String insureStatus) {
		this.insureStatus = insureStatus;
	}

	public String getInsureDate() {
		return insureDate;
	}

	public void setInsureDate(String insureDate) {
		this.insureDate = insureDate;
	}

	public String getInsureMoney() {
		return insureMoney;
	}

	public void setInsureMoney(String insureMoney) {
		this.insureMoney = insureMoney;
	}

}
