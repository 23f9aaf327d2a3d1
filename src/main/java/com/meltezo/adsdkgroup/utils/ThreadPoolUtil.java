/*
 * Runs submitted Runnables on one shared pool of five threads with a bounded queue of twenty
 * waiting tasks. Callers get the pool through the lazily created singleton, then hand work to
 * setFixedThreadPool.
 */
package com.meltezo.adsdkgroup.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */
public class ThreadPoolUtil {

    //单例对象
    private static ThreadPoolUtil threadPoolUtil;

    //核心线程数
    private final static int corePoolSize = 5;
    //最大线程数
    private final static int maximumPoolSize = 5;
    //保持存活时间
    private final static int keepAliveTime = 3;

    //缓冲队列
    private final BlockingQueue<Runnable> blockingQueue = new ArrayBlockingQueue<>(20);

    //创建线程池对象
    private final ExecutorService threadPoolExecutor = new ThreadPoolExecutor(corePoolSize,
            maximumPoolSize,
            keepAliveTime,
            TimeUnit.SECONDS,
            blockingQueue);

    //单例模式
    public static ThreadPoolUtil getThreadPoolInstance() {
        // The instance, and with it the pool, is built on the first call and reused by every later
        // call.
        if (threadPoolUtil == null) {
            threadPoolUtil = new ThreadPoolUtil();
        }
        return threadPoolUtil;
    }

    //执行方法
    public void setFixedThreadPool(Runnable runnable) {

        // With all five threads busy and twenty tasks queued, execute uses the default abort
        // policy and throws RejectedExecutionException back to the caller.
        threadPoolExecutor.execute(runnable);
    }
}
