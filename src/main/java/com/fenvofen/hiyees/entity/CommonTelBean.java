package com.fenvofen.hiyees.entity;

import com.selnotro.anotation.Column;
import com.selnotro.anotation.PK;
import com.selnotro.anotation.Table;

import java.io.Serializable;

@Table(name = "tb_comtel")
public class CommonTelBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * itemId is the primary key and a long. Beans made with the no-arg constructor keep it at 0
	 * until setItemId runs.
	 */
	@Column(name = "itemId")
	@PK
	private long itemId;
	@Column(name = "ccId")
	private String ccId;
	@Column(name = "ccName")
	private String ccName;
	@Column(name = "ccTel")
	private String ccTel;
	/**
	 * isHasIvr and isUsualTel are string flags, not booleans. Any value the caller gives is stored
	 * unchanged.
	 */
	@Column(name = "isHasIvr")
	private String isHasIvr;
	@Column(name = "iconPath")
	private String iconPath;
	@Column(name = "address")
	private String address;
	@Column(name = "isUsualTel")
	private String isUsualTel;
	
	/**
	 * @return the isUsualTel
	 */
	public String getIsUsualTel() {
		return isUsualTel;
	}
	/**
	 * @param isUsualTel the isUsualTel to set
	 */
	public void setIsUsualTel(String isUsualTel) {
		this.isUsualTel = isUsualTel;
	}
	/**
	 * @return the iconPath
	 */
	public String getIconPath() {
		return iconPath;
	}
	/**
	 * @param iconPath the iconPath to set
	 */
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}
	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @return the isHasIvr
	 */
	public String getIsHasIvr() {
		return isHasIvr;
	}
	/**
	 * @param isHasIvr the isHasIvr to set
	 */
	public void setIsHasIvr(String isHasIvr) {
		this.isHasIvr = isHasIvr;
	}

	/**
	 * A no-arg constructor is kept alongside the full one, so the bean can still be built empty
	 * and filled through setters.
	 */
	public CommonTelBean() {
		super();
	} 
	
	/**
	 * The argument order must match the parameter list exactly. Most parameters are Strings, so
	 * swapping two of them still compiles and silently stores the wrong values.
	 */
	public CommonTelBean(long itemId, String ccId, String ccName,
			String ccTel, String isHasIvr, String iconPath, String address,String isUsualTel) {
		super();
		this.itemId = itemId;
		this.ccId = ccId;
		this.ccName = ccName;
		this.ccTel = ccTel;
		this.isHasIvr = isHasIvr;
		this.iconPath = iconPath;
		this.address = address;
		this.isUsualTel = isUsualTel;
	}
	/**
	 * @return the itemId
	 */
	public long getItemId() {
		return itemId;
	}
	/**
	 * @param itemId the itemId to set
	 */
	public void setItemId(long itemId) {
		this.itemId = itemId;
	}
	/**
	 * @return the ccId
	 */
	public String getCcId() {
		return ccId;
	}
	/**
	 * @param ccId the ccId to set
	 */
	public void setCcId(String ccId) {
		this.ccId = ccId;
	}
	/**
	 * @return the ccName
	 */
	public String getCcName() {
		return ccName;
	}
	/**
	 * @param ccName the ccName to set
	 */
	public void setCcName(String ccName) {
		this.ccName = ccName;
	}
	/**
	 * @return the ccTel
	 */
	public String getCcTel() {
		return ccTel;
	}
	/**
	 * @param ccTel the ccTel to set
	 */
	public void setCcTel(String ccTel) {
		this.ccTel = ccTel;
	}

}
