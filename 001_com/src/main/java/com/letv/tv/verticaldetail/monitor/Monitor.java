package com.letv.tv.verticaldetail.monitor;

/**
 * 轮询通信机 - Monitor
 */
public interface Monitor {

    /**
     * 是否触发
     *
     * @return true 触发，则执行相应方法，否则忽略
     */
    boolean isTrigger();

    /**
     * 更新轮询次数
     */
    void updateTimes();

    /**
     * 可以用作初始化等操作
     */
    void startMonitor();

    /**
     * 可以用作注销操作等
     */
    void stopMonitor();

    /**
     * 轮询的间隔时间
     */
    int pollInterval();
}
