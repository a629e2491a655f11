/*
 * Wraps a fixed-size executor with an unbounded queue.
 */
package com.selnodex.utils.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池的包装，由 ThreadPoolFactory 创建。
 */
public class ThreadPoolProxy {
    private final ThreadPoolExecutor executor;

    ThreadPoolProxy(int poolSize, long keepAliveMillis) {
        executor = new ThreadPoolExecutor(poolSize, poolSize, keepAliveMillis, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        // Core threads also exit after the keep-alive, so an idle pool holds no threads, and tasks
        // beyond the pool size wait in the queue.
        executor.allowCoreThreadTimeOut(true);
    }

    public void executeTask(Runnable task) {
        executor.execute(task);
    }
}
