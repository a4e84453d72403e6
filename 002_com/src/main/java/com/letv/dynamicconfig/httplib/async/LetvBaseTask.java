/*
 * Contract for pooled tasks: run the work, cancel it, and report whether it was cancelled.
 */
package com.letv.dynamicconfig.httplib.async;

/**
 * 使线程池中任务具有一致性
 */
public interface LetvBaseTask {

    public abstract boolean run();

    public abstract void cancel();

    public boolean isCancelled();

}
