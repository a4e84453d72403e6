package com.letv.core.async;

/**
 * 异步的基类，该类抽闲出ScheduledFuture与Future的共同的接口，便于管理
 */

public interface LetvBaseTask {


    /**
     * 取消异步任务的执行
     * 
     * @return void
     */
    void cancel();

    /**
     * 
     * 判断异步任务是否被取消
     * 
     * @return boolean
     */

    boolean isCancelled();

    /**
     * 判断查询是否处于执行中
     * 
     * @return 返回是否正在执行的标志
     */
    boolean run();

}
