/*
 * Model contract for posting edited profile text, uploading a profile photo, and cancelling
 * pending requests, reporting through a simple data listener.
 */
package com.sydetor.jubaochi.ui.mvp.UserUpdate.model;

import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;

import java.io.File;

public interface UserUpdateModel {
    void updateUserInfo(String userName, String address, String introduce, OnSimpleDataListener listener);

    void upLoadPhoto(File file, OnSimpleDataListener listener);

    void stopDispose();
}
