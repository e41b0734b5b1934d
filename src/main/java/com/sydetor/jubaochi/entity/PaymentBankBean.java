/*
 * Holds one bound bank card's details plus two view states, a selected flag and an item type. It
 * implements MultiItemEntity, so a BaseRecyclerViewAdapterHelper multi-type adapter can read
 * getItemType for each row. One class therefore serves as both card data and list row, which lets
 * a picker list mix card rows with a row laid out differently.
 */
package com.sydetor.jubaochi.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A bank card bound for quick pay. itemType 0 is a card row and 1 the add-card footer of the
 * picker.
 */
public class PaymentBankBean implements MultiItemEntity, Serializable {

    private String bindId;
    private String bankName;
    private String cardNo;
    private String cardType;
    private String bankMobile;
    private String logoUrl;
    private String bgImgUrl;
    /**
     * A primitive boolean that is false on a fresh bean. Nothing here clears the flag on other
     * beans, so keeping to a single selection is up to the code that sets it.
     */
    private boolean selected;
    /**
     * Defaults to 0 when setItemType is never called, so a bean built without it is laid out as
     * whatever type 0 maps to in the adapter.
     */
    private int itemType;

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getBankMobile() {
        return bankMobile;
    }

    public void setBankMobile(String bankMobile) {
        this.bankMobile = bankMobile;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public String toString() {
        return "PaymentBankBean{" +
            "bindId='" + bindId + '\'' +
            ", bankName='" + bankName + '\'' +
            ", cardNo='" + cardNo + '\'' +
            ", cardType='" + cardType + '\'' +
            ", bankMobile='" + bankMobile + '\'' +
            ", logoUrl='" + logoUrl + '\'' +
            ", bgImgUrl='" + bgImgUrl + '\'' +
            ", selected=" + selected +
            ", itemType=" + itemType +
            '}';
    }
}
