package com.letv.lepaysdk.task;

/**
 * Told when a background task starts and, on the UI thread, when it has its result.
 */
public interface TaskListener<T> {
    /**
     * Called before the task's background work begins.
     */
    void onPreExcuete();

    /**
     * Called with every result, failed ones too; check isOk before using getResult.
     */
    void onFinish(TaskResult<T> result);
}
