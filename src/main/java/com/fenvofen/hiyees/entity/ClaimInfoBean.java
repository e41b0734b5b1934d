/*
 * Annotated claim record: @Table names tb_claim_info, each field carries a @Column whose name
 * equals the field's own name, and only claimId is marked @PK. Fields are package-private, so code
 * in the same package can read or write them without the accessors, which themselves only read or
 * assign. Every value, including report_time, is a String.
 */
package com.fenvofen.hiyees.entity;

import com.selnotro.anotation.Column;
import com.selnotro.anotation.PK;
import com.selnotro.anotation.Table;

import java.io.Serializable;

/**
 * 理赔信息实体类主键为理赔单号
 */
@Table(name = "tb_claim_info")
public class ClaimInfoBean implements Serializable {

	/**
	 * 序列化
	 */
	static final long serialVersionUID = 4729468693654658005L;

	/**
	 * ClaimProgressBean has a claimId column of the same name.
	 */
	@Column(name = "claimId")
	@PK
	String claimId;// 理赔单号

	@Column(name = "claim_progress")
	String claim_progress;// 理赔进度

	@Column(name = "handleProgress")
	String handleProgress;// 处理进度

	@Column(name = "report_num")
	String report_num;// 报案号

	/**
	 * Stored as text, so any ordering by report time is textual unless the caller parses it.
	 */
	@Column(name = "report_time")
	String report_time;// 报案时间
	@Column(name = "consume")
	String consume;//消费

	public String getClaimId() {
		return claimId;
	}

	public void setClaimId(String claimId) {
		this.claimId = claimId;
	}

	public String getClaim_progress() {
		return claim_progress;
	}

	public void setClaim_progress(String claim_progress) {
		this.claim_progress = claim_progress;
	}

	public String getHandleProgress() {
		return handleProgress;
	}

	public void setHandleProgress(String handleProgress) {
		this.handleProgress = handleProgress;
	}

	public String getReport_num() {
		return report_num;
	}

	public void setReport_num(String report_num) {
		this.report_num = report_num;
	}

	public String getReport_time() {
		return report_time;
	}

	public void setReport_time(String report_time) {
		this.report_time = report_time;
	}

	public String getConsume() {
		return consume;
	}

	public void setConsume(String consume) {
		this.consume = consume;
	}


}
