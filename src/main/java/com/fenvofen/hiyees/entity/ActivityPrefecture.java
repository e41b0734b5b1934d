/*
 * Mutable holder for one activity record, made of audit fields (id, validity flag, creator and
 * last changer with their names and times), the offer's own terms, and three display-name fields.
 * Every getter and setter only reads or assigns its field, with no validation, conversion or
 * cross-field check. Amounts such as action_amount and use_limit_amount, and times such as
 * start_time and end_time, are kept as String, so any parsing, arithmetic or comparison is left to
 * the caller.
 */
package com.fenvofen.hiyees.entity;

/** 
* (优惠专区实体类) 
*/
public class ActivityPrefecture {
	
    /**
     * The int fields id, isValid, createBy and changeBy default to 0 until set, so an unset field
     * cannot be told from a real zero.
     */
    private int id;
    private int isValid;
    private int createBy;
    /**
     * Each name is set apart from its numeric id (createBy, changeBy), so nothing keeps a name in
     * step with its id.
     */
    private String createByName;
    /**
     * Times are plain strings and the class imposes no format on them.
     */
    private String createTime;
    private int changeBy;
    private String changeByName;
    private String changeTime;
    
    private String action_name;
    private String action_type;   //行为类型
    /**
     * The amount stays exactly as given, e.g. "50.00" or "50", and is null until set, so callers
     * must parse it before any arithmetic.
     */
    private String action_amount; //行为金额
    /**
     * vaild_date, start_time and end_time are independent strings; nothing checks that the start
     * comes before the end or lies inside vaild_date.
     */
    private String vaild_date;
    private String use_scope;
    /**
     * Held as text, so checking an order total against this limit needs numeric parsing by the
     * caller.
     */
    private String use_limit_amount;   
    private String start_time;   
    private String end_time;
    
    private String action_img_name;
    private String action_rule;   // 使用规则
   
    
    /**
     * actionTypeName, useScopeName and actionStatus are set on their own, not derived from
     * action_type or use_scope, so they hold whatever their setters were last given.
     */
    private String actionTypeName;
    private String useScopeName;
    private String actionStatus;
    
    public void setId(int id){
        this.id = id;
    }
    public int getId(){
        return this.id;
    }
    public void setIsValid(int isValid){
        this.isValid = isValid;
    }
    public int getIsValid(){
        return this.isValid;
    }
    public void setCreateBy(int createBy){
        this.createBy = createBy;
    }
    public int getCreateBy(){
        return this.createBy;
    }
    public void setCreateByName(String createByName){
        this.createByName = createByName;
    }
    public String getCreateByName(){
        return this.createByName;
    }
    public void setCreateTime(String createTime){
        this.createTime = createTime;
    }
    public String getCreateTime(){
        return this.createTime;
    }
    public void setChangeBy(int changeBy){
        this.changeBy = changeBy;
    }
    public int getChangeBy(){
        return this.changeBy;
    }
    public void setChangeByName(String changeByName){
        this.changeByName = changeByName;
    }
    public String getChangeByName(){
        return this.changeByName;
    }
    public void setChangeTime(String changeTime){
        this.changeTime = changeTime;
    }
    public String getChangeTime(){
        return this.changeTime;
    }
	public void setAction_name(String action_name) {
		this.action_name = action_name;
	}
	public String getAction_name() {
		return action_name;
	}
	public void setAction_type(String action_type) {
		this.action_type = action_type;
	}
	public String getAction_type() {
		return action_type;
	}
	public void setAction_amount(String action_amount) {
		this.action_amount = action_amount;
	}
	public String getAction_amount() {
		return action_amount;
	}
	public void setVaild_date(String vaild_date) {
		this.vaild_date = vaild_date;
	}
	public String getVaild_date() {
		return vaild_date;
	}
	public void setUse_scope(String use_scope) {
		this.use_scope = use_scope;
	}
	public String getUse_scope() {
		return use_scope;
	}
	public void setUse_limit_amount(String use_limit_amount) {
		this.use_limit_amount = use_limit_amount;
	}
	public String getUse_limit_amount() {
		return use_limit_amount;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setAction_img_name(String action_img_name) {
		this.action_img_name = action_img_name;
	}
	public String getAction_img_name() {
		return action_img_name;
	}
	public void setAction_rule(String action_rule) {
		this.action_rule = action_rule;
	}
	public String getAction_rule() {
		return action_rule;
	}
	public void setActionTypeName(String actionTypeName) {
		this.actionTypeName = actionTypeName;
	}
	public String getActionTypeName() {
		return actionTypeName;
	}
	public void setUseScopeName(String useScopeName) {
		this.useScopeName = useScopeName;
	}
	public String getUseScopeName() {
		return useScopeName;
	}
	public void setActionStatus(String actionStatus) {
		this.actionStatus = actionStatus;
	}
	public String getActionStatus() {
		return actionStatus;
	}
}
