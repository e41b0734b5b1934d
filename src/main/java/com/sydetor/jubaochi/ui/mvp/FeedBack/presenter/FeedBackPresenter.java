/*
 * Declares the feedback submission contract: form fields plus photo files, with an optional
 * loading indicator.
 */
package com.sydetor.jubaochi.ui.mvp.FeedBack.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public interface FeedBackPresenter extends BaseCommonPresenter {
    void submitData(int what, HashMap<String, Object> jsonMap, List<File> photos, boolean isShow);
}
