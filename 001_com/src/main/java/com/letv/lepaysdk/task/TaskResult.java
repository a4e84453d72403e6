package com.letv.lepaysdk.task;

/**
 * The result of a background task.
 */
public class TaskResult<T> {
    private T result;
    /**
     * Defaults to false, so a task that never calls setOk reports failure.
     */
    private boolean ok;
    /**
     * Null unless the task sets it, even when ok is false.
     */
    private String desc;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    /** Whether the task reached its server and the server accepted it. */
    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    /** What the server or the task said when it was not ok. */
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
