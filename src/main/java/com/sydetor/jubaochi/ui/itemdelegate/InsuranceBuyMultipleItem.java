/*
 * Holds one row of a multi-type insurance purchase list. The multi-item adapter reads getItemType
 * to choose the row's layout. The row carries at most one of three model beans (the whole model,
 * one section or one field) plus editable state: content text, code, a code key, a checked flag,
 * footer text and a phone flag. Each constructor that takes a bean also sets content and code to
 * empty strings, so for those rows the getters return "" rather than null.
 */
package com.sydetor.jubaochi.ui.itemdelegate;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sydetor.jubaochi.entity.InsuranceModleBean;
import com.sydetor.jubaochi.entity.InsuranceModleFieldsBean;
import com.sydetor.jubaochi.entity.InsuranceModleSectionsBean;

public class InsuranceBuyMultipleItem implements MultiItemEntity {
    /**
     * Named view type values for this list; 0 to 12 and 100 to 103 are the only ones named here,
     * though setItemType and the constructors accept any int.
     */
    public static final int VIEW_TYPE_0 = 0;
    public static final int VIEW_TYPE_1 = 1;
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_3 = 3;
    public static final int VIEW_TYPE_4 = 4;
    public static final int VIEW_TYPE_5 = 5;
    public static final int VIEW_TYPE_6 = 6;
    public static final int VIEW_TYPE_7 = 7;
    public static final int VIEW_TYPE_8 = 8;
    public static final int VIEW_TYPE_9 = 9;
    public static final int VIEW_TYPE_10 = 10;
    public static final int VIEW_TYPE_11 = 11;
    public static final int VIEW_TYPE_12 = 12;
    public static final int VIEW_TYPE_100 = 100;
    public static final int VIEW_TYPE_101 = 101;
    public static final int VIEW_TYPE_102 = 102;
    public static final int VIEW_TYPE_103 = 103;

    /**
     * Returned by getItemType, which is how the multi-item adapter picks a layout for this row.
     */
    private int itemType;
    /**
     * Every constructor except the int-only one sets this to false explicitly; the int-only one
     * leaves it false by Java's default.
     */
    private boolean isContent;
    private boolean isChecked;
    private String content;
    private String code;
    /**
     * No constructor sets codeKey, footerInfo or isShowPhone; they stay null or false until their
     * setters are called.
     */
    private String codeKey;
    private InsuranceModleBean modleBean;
    private InsuranceModleSectionsBean sectionsBean;
    private InsuranceModleFieldsBean fieldsBean;

    private String footerInfo;
    private boolean isShowPhone;


    /**
     * Only the type is stored; content, code, codeKey and all three beans stay null, and both
     * flags stay false.
     */
    public InsuranceBuyMultipleItem(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Stores the given text as content; code stays null here, unlike in the bean constructors,
     * which blank it to "".
     */
    public InsuranceBuyMultipleItem(int itemType, String content) {
        this.itemType = itemType;
        this.content = content;
        this.isContent = false;
    }

    /**
     * The model, section and field constructors share one pattern: store the single bean, set
     * content and code to "", and leave the other two beans null.
     */
    public InsuranceBuyMultipleItem(int itemType, InsuranceModleBean modleBean) {
        this.itemType = itemType;
        this.modleBean = modleBean;
        this.content = "";
        this.code = "";
        this.isContent = false;
    }

    public InsuranceBuyMultipleItem(int itemType, InsuranceModleSectionsBean sectionsBean) {
        this.itemType = itemType;
        this.sectionsBean = sectionsBean;
        this.content = "";
        this.code = "";
        this.isContent = false;
    }

    public InsuranceBuyMultipleItem(int itemType, InsuranceModleFieldsBean fieldsBean) {
        this.itemType = itemType;
        this.fieldsBean = fieldsBean;
        this.content = "";
        this.code = "";
        this.isContent = false;
    }

    /**
     * Changing the type after the row is in an adapter alters which layout the adapter picks for
     * it the next time it reads the type.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isContent() {
        return isContent;
    }

    public void setIsContent(boolean isContent) {
        this.isContent = isContent;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The setter names differ from the field names (setIsContent, setChecked, setShowPhone), which
     * matters for anything that matches accessors by name.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeKey() {
        return codeKey;
    }

    public void setCodeKey(String codeKey) {
        this.codeKey = codeKey;
    }

    public String getFooterInfo() {
        return footerInfo;
    }

    public void setFooterInfo(String footerInfo) {
        this.footerInfo = footerInfo;
    }

    public boolean isShowPhone() {
        return isShowPhone;
    }

    public void setShowPhone(boolean showPhone) {
        isShowPhone = showPhone;
    }

    public InsuranceModleBean getModleBean() {
        return modleBean;
    }

    public void setModleBean(InsuranceModleBean modleBean) {
        this.modleBean = modleBean;
    }

    public InsuranceModleSectionsBean getSectionsBean() {
        return sectionsBean;
    }

    public void setSectionsBean(InsuranceModleSectionsBean sectionsBean) {
        this.sectionsBean = sectionsBean;
    }

    public InsuranceModleFieldsBean getFieldsBean() {
        return fieldsBean;
    }

    public void setFieldsBean(InsuranceModleFieldsBean fieldsBean) {
        this.fieldsBean = fieldsBean;
    }

    /**
     * Builds a debug string of every field; nested beans print through their own toString, and
     * null values print as "null".
     */
    @Override
    public String toString() {
        return "InsuranceBuyMultipleItem{" +
                "itemType=" + itemType +
                ", isContent=" + isContent +
                ", isChecked=" + isChecked +
                ", content='" + content + '\'' +
                ", code='" + code + '\'' +
                ", codeKey='" + codeKey + '\'' +
                ", modleBean=" + modleBean +
                ", sectionsBean=" + sectionsBean +
                ", fieldsBean=" + fieldsBean +
                ", footerInfo='" + footerInfo + '\'' +
                ", isShowPhone=" + isShowPhone +
                '}';
    }
}
