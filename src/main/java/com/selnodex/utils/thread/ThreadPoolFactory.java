/*
 * Creates one shared normal pool on the first request; the lock keeps concurrent first calls from
 * building two.
 */
package com.selnodex.utils.thread;

public final class ThreadPoolFactory {
    private static ThreadPoolProxy normalPool;

    private ThreadPoolFactory() {
    }

    /**
     * 普通任务的线程池（5 个线程，空闲 3 秒回收）。
     */
    public static synchronized ThreadPoolProxy getNormalPool() {
        if (normalPool == null) {
            normalPool = new ThreadPoolProxy(5, 3000);
        }
        return normalPool;
    }
}
