package com.letv.core.async;

public class ThreadPoolOptions {

    /**
     * 线程池名字
     */
    public final String threadPoolName = "threadPool";
    /**
     * 线程池大小
     */
    public int size;
    /**
     * 等待多少毫秒执行
     */
    public int waitPeriod;

    /**
     * 是否重新执行异常失败的任务
     */
    public boolean isReplayFailTask;

    /**
     * 执行的优先级
     */
    public int priority;
}
