/*
 * Event object holding one upgrade flag, which setShowTips writes into isNeedUpgrade.
 */
package com.sydetor.jubaochi.event;

public class VersionUpdateEvent {
    private boolean isNeedUpgrade;

    /**
     * 是否显示更新的提示
     *
     * @param isShow
     */
    public void setShowTips(boolean isShow) {
       this.isNeedUpgrade = isShow;
    }

}
