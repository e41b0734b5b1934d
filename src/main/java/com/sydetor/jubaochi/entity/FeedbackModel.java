/*
 * One feedback category for the picker: shown label, type code, hint text and a selected flag,
 * with plain accessors and a toString for logging.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * A feedback category the user can pick: shown label, type code, hint text and whether it is
 * picked.
 */
public class FeedbackModel implements Serializable {

    private String label;
    /**
     * type is the code for the category, while label is only what the user sees.
     */
    private String type;
    private String detail;
    /**
     * False by default. Nothing here clears other models' flags, so keeping a single selection is
     * left to the code that holds the list.
     */
    private boolean select;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        return "FeedbackModel{" +
            "label='" + label + '\'' +
            ", type='" + type + '\'' +
            ", detail='" + detail + '\'' +
            ", select=" + select +
            '}';
    }
}
