package com.sydetor.jubaochi.common.helper;

/**
 * 线程池管理，与 {@link TaskExecutor} 共用同一个线程池
 */
public class ThreadPoolManager extends TaskExecutor {

    private ThreadPoolManager() {
    }
}
