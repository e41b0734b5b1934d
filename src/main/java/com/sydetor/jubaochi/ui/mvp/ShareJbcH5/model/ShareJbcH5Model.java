/*
 * Model contract for fetching share page data as a string, with its own stopDispose.
 */
package com.sydetor.jubaochi.ui.mvp.ShareJbcH5.model;

import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;

public interface ShareJbcH5Model {
    //获取分享H5数据
    void getShareH5(int what, OnSimpleDataListener listener);

    void stopDispose();
}
