package com.letv.lepaysdk.task;

/**
 * The result of a background task.
 */
public class TaskResult<T> {
    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
