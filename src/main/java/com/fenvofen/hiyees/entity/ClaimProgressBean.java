/*
 * Annotated record for one step of a claim's progress: @Table names tb_claim_progress, each field
 * has a @Column of the same name, and progressId alone is marked @PK. claimId is an ordinary
 * column here, so this class sets no limit on how many steps share one claimId. All fields are
 * package-private Strings with accessors that only read or assign them.
 */
package com.fenvofen.hiyees.entity;

import com.selnotro.anotation.Column;
import com.selnotro.anotation.PK;
import com.selnotro.anotation.Table;

import java.io.Serializable;

/**
 * 理赔进度实体类
 */
@Table(name = "tb_claim_progress")
public class ClaimProgressBean implements Serializable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -3829038173768288465L;
	/**
	 * progressId, not claimId, is the key, so each step needs its own progressId.
	 */
	@Column(name = "progressId")
	@PK
	String progressId;// 进度编号
	
	@Column(name = "claimId")
	String claimId;// 理赔单号

	@Column(name = "claim_progress_name")
	String claim_progress_name;// 进度名称

	/**
	 * A string, so sorting steps by handle time is textual unless the caller parses it.
	 */
	@Column(name = "handle_time")
	String handle_time;// 处理时间

	@Column(name = "handle_person")
	String handle_person;// 处理人

	@Column(name = "remark")
	String remark;// 备注

	/**
	 * claim_file_id and claim_file are set separately, and nothing keeps the id and the URL in
	 * step.
	 */
	@Column(name = "claim_file_id")
	String claim_file_id;// 文件ID

	@Column(name = "claim_file")
	String claim_file;// 文件URL

	
	public String getProgressId() {
		return progressId;
	}

	public void setProgressId(String progressId) {
		this.progressId = progressId;
	}

	public String getClaimId() {
		return claimId;
	}

	public void setClaimId(String claimId) {
		this.claimId = claimId;
	}

	public String getClaim_progress_name() {
		return claim_progress_name;
	}

	public void setClaim_progress_name(String claim_progress_name) {
		this.claim_progress_name = claim_progress_name;
	}

	public String getHandle_time() {
		return handle_time;
	}

	public void setHandle_time(String handle_time) {
		this.handle_time = handle_time;
	}

	public String getHandle_person() {
		return handle_person;
	}

	public void setHandle_person(String handle_person) {
		this.handle_person = handle_person;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getClaim_file_id() {
		return claim_file_id;
	}

	public void setClaim_file_id(String claim_file_id) {
		this.claim_file_id = claim_file_id;
	}

	public String getClaim_file() {
		return claim_file;
	}

	public void setClaim_file(String claim_file) {
		this.claim_file = claim_file;
	}
}
