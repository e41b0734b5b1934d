package com.sydetor.jubaochi.common.util.analytics;

import com.sydetor.jubaochi.common.util.umeng.UmengShare;

/**
 * 分享，getInstance().shareUrl(activity, bean) 等沿用 {@link UmengShare} 的实现
 */
public class ShareManager extends UmengShare {

    private ShareManager() {
    }
}
