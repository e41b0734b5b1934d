package com.sydetor.jubaochi.ui.mvp.versionupdate.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

/**
 * Describe: 版本更新--presenter
 */
public interface VersionUpdatePresenter extends BaseCommonPresenter {
    /**
     * 功能描述：获取版本更新信息
     */
    void getVersionData(int what, String platform, boolean isShowLoading);

}
