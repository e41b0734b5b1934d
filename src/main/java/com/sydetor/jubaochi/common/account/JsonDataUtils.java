package com.sydetor.jubaochi.common.account;

import com.fenvofen.hiyees.data.DataControlUtil;

/**
 * JSON 节点读取，沿用 {@link DataControlUtil} 的实现
 */
public class JsonDataUtils extends DataControlUtil {

    private JsonDataUtils() {
    }
}
