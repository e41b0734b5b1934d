/*
 * Mutable holder for one card held by a user, linking it to an activity by action_id and to the
 * user by user_id. It stores the card's value, its receive, invalid and used times, its usage
 * status, scope, rule, limit and a policy number. Every accessor only reads or assigns its field,
 * and all values apart from the three ids are kept as String.
 */
package com.fenvofen.hiyees.entity;

/**
 * 优惠卡（活动卡）
 */
public class Card {
	/**
	 * The ids default to 0 until set, and action_id and user_id are plain ints with no check that
	 * the records they point to exist.
	 */
	private int id ;
	private int action_id;
	private int user_id;
	/**
	 * The card's value is text, e.g. "20", so any sum or comparison needs parsing by the caller.
	 */
	private String receive_amount;/*	优惠卡面值 */
	private String receive_time;/*    领取时间   */
	/**
	 * The three times are separate strings; nothing orders receive, used and invalid times or ties
	 * used_time to used_status.
	 */
	private String invalid_time;/*    关闭时间  */
	private String used_time;/*    使用时间    */
	private String used_status;/*    使用状态 */
	private String use_scope;
	private String action_rule;/*    使用规则    */
	private String use_limit_amount;/*    使用限额    */
	/**
	 * Null until set; no format is enforced.
	 */
	private String policy_no;/*    使用保单添加    */
	
	
	public void setId(int id){
	    this.id=id;
	}
	public int getId(){
	    return this.id;
	}
	public void setAction_id(int action_id){
	    this.action_id=action_id;
	}
	public int getAction_id(){
	    return this.action_id;
	}
	public void setUser_id(int user_id){
	    this.user_id=user_id;
	}
	public int getUser_id(){
	    return this.user_id;
	}
	public void setReceive_amount(String receive_amount){
	    this.receive_amount=receive_amount;
	}
	public String getReceive_amount(){
	    return this.receive_amount;
	}
	public void setReceive_time(String receive_time){
	    this.receive_time=receive_time;
	}
	public String getReceive_time(){
	    return this.receive_time;
	}
	public void setInvalid_time(String invalid_time){
	    this.invalid_time=invalid_time;
	}
	public String getInvalid_time(){
	    return this.invalid_time;
	}
	public void setUsed_time(String used_time){
	    this.used_time=used_time;
	}
	public String getUsed_time(){
	    return this.used_time;
	}
	public void setUsed_status(String used_status){
	    this.used_status=used_status;
	}
	public String getUsed_status(){
	    return this.used_status;
	}
	public void setUse_limit_amount(String use_limit_amount){
	    this.use_limit_amount=use_limit_amount;
	}
	public String getUse_limit_amount(){
	    return this.use_limit_amount;
	}
	public void setUse_scope(String use_scope){
	    this.use_scope=use_scope;
	}
	public String getUse_scope(){
	    return this.use_scope;
	}
	public void setAction_rule(String action_rule){
	    this.action_rule=action_rule;
	}
	public String getAction_rule(){
	    return this.action_rule;
	}
	public void setPolicy_no(String policy_no){
	    this.policy_no=policy_no;
	}
	public String getPolicy_no(){
	    return this.policy_no;
	}

}
