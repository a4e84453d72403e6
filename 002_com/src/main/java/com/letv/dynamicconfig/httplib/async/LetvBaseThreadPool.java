package com.letv.dynamicconfig.httplib.async;

/**
 * A pool that runs LetvBaseTask objects.
 */
public interface LetvBaseThreadPool {

    void addNewTask(LetvBaseTask task);

    /**
     * In the executor pool this drops only tasks still waiting in the queue; a running task keeps
     * running.
     */
    void removeTask(LetvBaseTask task);
}
