package com.sydetor.jubaochi.ui.mvp.versionupdate.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnVersionUpdateListener;

/**
 * Describe: 版本更新--model
 */
public interface VersionUpdateModel extends BaseCommonModel {
    /**
     * 功能描述：版本更新获取服务器信息
     */
    void getVersionData(int what, String platform, OnVersionUpdateListener listener);
}
