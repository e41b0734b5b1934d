/*
 * Serializable holder for one bill: id, login name, date, status and two amounts, each a String
 * with a getter and setter that only read or assign it.
 */
package com.fenvofen.hiyees.entity;

import java.io.Serializable;

/**
 * 账单信息实体类
 */
public class BillBean implements Serializable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -3829038173768288465L;

	private String id;// ID
	private String login_name;
	private String date; // 账单日期
	private String billStautus; // 账单状态
	/**
	 * Both amounts are text, so the caller parses them; nothing here keeps remain_amount at or
	 * below amount.
	 */
	private String amount; // 账单额度
	private String remain_amount; // 账单剩余额度

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBillStautus() {
		return billStautus;
	}

	public void setBillStautus(String billStautus) {
		this.billStautus = billStautus;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getRemain_amount() {
		return remain_amount;
	}

	public void setRemain_amount(String remain_amount) {
		this.remain_amount = remain_amount;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getLogin_name() {
		return login_name;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}
}
