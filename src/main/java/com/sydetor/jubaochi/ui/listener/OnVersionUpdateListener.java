/*
 * Version-update callback that adds delivery of a VersionUpdateBean per request code to
 * OnBaseListener.
 */
package com.sydetor.jubaochi.ui.listener;

import com.sydetor.jubaochi.common.base.mvp.OnBaseListener;
import com.sydetor.jubaochi.entity.VersionUpdateBean;

public interface OnVersionUpdateListener extends OnBaseListener{

    void onNext(int requestCode, VersionUpdateBean versionUpdateBean);
}
