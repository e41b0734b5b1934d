/*
 * Declares the presenter calls that add, update and delete an emergency contact. Each call takes a
 * request code and a flag for showing a loading indicator.
 */
package com.sydetor.jubaochi.ui.mvp.PolicyContact.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface PolicyContactPresenter extends BaseCommonPresenter {
    //添加紧急联系人
    void addContact(int what, String contact_name, String mobile, boolean isShowLoading);
    //更新紧急联系人
    void updateContact(int what, int id, String contact_name, String mobile, boolean isShowLoading);
    //删除紧急联系人
    void deleteContact(int what, int id, boolean isShowLoading);
}
