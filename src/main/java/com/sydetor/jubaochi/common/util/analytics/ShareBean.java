package com.sydetor.jubaochi.common.util.analytics;

import com.sydetor.jubaochi.common.util.umeng.UmengShareBean;

/**
 * 分享内容，与 {@link UmengShareBean} 相同
 */
public class ShareBean extends UmengShareBean {
}
