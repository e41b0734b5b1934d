/*
 * Carries one process entry as returned by the server: type, name, identifier, description, image,
 * action and fill colour, all as strings. It is Serializable with a fixed version id and has only
 * plain accessors, with no table annotations, no toString override and no checks on any value.
 */
package com.fenvofen.hiyees.entity;

import java.io.Serializable;

/**
 * 服务器返回的实体类
 */

public class MainProcBean implements Serializable {
    /**
     * Fixed at 1L so the serialized form does not depend on an id computed from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 保险的种类
     */
    private String procType;
    /**
     * 流程名称
     */
    private String procName;

    /**
     * 流程标识
     */
    private String procTypeNum;
    /**
     * 流程描述
     */
    private String procDesc;
    /**
     * 流程图片
     */
    private String procImg;

    /**
     * 流程执行
     */
    private String procAction;

    /**
     * 填充的颜色
     */
    private String color;

    public String getProcTypeNum() {
        return procTypeNum;
    }

    public void setProcTypeNum(String procTypeNum) {
        this.procTypeNum = procTypeNum;
    }

    public String getProcName() {
        return procName;
    }

    public void setProcName(String procName) {
        this.procName = procName;
    }

    public String getProcImg() {
        return procImg;
    }

    public void setProcImg(String procImg) {
        this.procImg = procImg;
    }

    public String getProcType() {
        return procType;
    }

    public void setProcType(String procType) {
        this.procType = procType;
    }

    public String getProcDesc() {
        return procDesc;
    }

    public void setProcDesc(String procDesc) {
        this.procDesc = procDesc;
    }

    public String getProcAction() {
        return procAction;
    }

    public void setProcAction(String procAction) {
        this.procAction = procAction;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
