/*
 * Runs background tasks on one cached thread pool shared by every TaskExecutor and subclass.
 * newInstance returns the same single instance each time, and addExecuteTask hands non-null tasks
 * to the pool and drops null ones.
 */
package com.sydetor.jubaochi.common.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台任务执行器：所有任务在共享的线程池中运行
 */
public class TaskExecutor {

    /**
     * A cached pool reuses idle threads and creates new ones on demand with no upper bound.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "TaskExecutor-" + count.getAndIncrement());
            // Daemon threads do not keep the JVM alive, so running tasks can be cut off when the
            // process exits.
            thread.setDaemon(true);
            return thread;
        }
    });

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    protected TaskExecutor() {
    }

    public static TaskExecutor newInstance() {
        return INSTANCE;
    }

    /**
     * 在后台线程执行任务
     */
    public void addExecuteTask(Runnable task) {
        if (task != null) {
            EXECUTOR.execute(task);
        }
    }
}
