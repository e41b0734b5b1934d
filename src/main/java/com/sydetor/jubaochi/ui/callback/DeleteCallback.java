package com.sydetor.jubaochi.ui.callback;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface DeleteCallback {
    /**
     * 删除回调
     *
     * @param pos 位置
     */
    void onDelete(int pos);
}
