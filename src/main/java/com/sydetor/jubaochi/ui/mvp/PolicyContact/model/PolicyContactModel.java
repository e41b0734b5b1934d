/*
 * Declares contact requests: add by name and type, update or delete by id; each call's int code is
 * echoed back to the listener so the caller can tell which request finished.
 */
package com.sydetor.jubaochi.ui.mvp.PolicyContact.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;

public interface PolicyContactModel extends BaseCommonModel {

    /**
     * 新增联系人
     */
    void addContact(int code, String name, String type, OnSimpleDataListener listener);

    /**
     * 修改联系人
     */
    void updateContact(int code, int id, String name, String type, OnSimpleDataListener listener);

    /**
     * 删除联系人
     */
    void deleteContact(int code, int id, OnSimpleDataListener listener);
}
