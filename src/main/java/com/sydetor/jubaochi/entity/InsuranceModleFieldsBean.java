/*
 * Describes one form field of a purchase template as plain string properties, with an optional
 * list of key and value choices held in the static nested OptionsBean. Both classes only store and
 * return values. The type and isEdit flags are strings, so any comparison against them is left to
 * callers.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One form field of a purchase template. type picks the row kind, isEdit is "0" for read-only
 * fields.
 */
public class InsuranceModleFieldsBean implements Serializable {

    private String key;
    private String displayName;
    private String type;
    private String value;
    private String placeholder;
    /**
     * Held as a String rather than a boolean, so an unset field is null, which differs from "0"
     * and from any other value a caller compares with.
     */
    private String isEdit;
    /**
     * Null until set. A caller iterating the options must check for null, since neither the setter
     * nor the getter substitutes an empty list.
     */
    private List<OptionsBean> options;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(String isEdit) {
        this.isEdit = isEdit;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    @Override
    public String toString() {
        // Prints the options through the list's own toString, which for standard lists calls
        // OptionsBean.toString on each choice.
        return "InsuranceModleFieldsBean{" +
            "key='" + key + '\'' +
            ", displayName='" + displayName + '\'' +
            ", type='" + type + '\'' +
            ", value='" + value + '\'' +
            ", placeholder='" + placeholder + '\'' +
            ", isEdit='" + isEdit + '\'' +
            ", options=" + options +
            '}';
    }

    /**
     * One choice of a selectable field.
     */
    public static class OptionsBean implements Serializable {

        /**
         * The class is declared static, so an OptionsBean carries no reference to an enclosing
         * field bean and can be created and serialized on its own.
         */
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "OptionsBean{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
        }
    }
}
