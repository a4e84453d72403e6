/*
 * Runs doInBackground on whatever thread calls run, then hands the result to onPostExecute on the
 * main thread unless the task was cancelled in between. execute calls onPreExecute on the calling
 * thread and then passes the task to the shared taskPool.
 */
package com.letv.coresdk.async;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

@SuppressLint("NewApi")
public abstract class LetvAsyncTask<Progress, Result> extends LetvBaseTaskImpl {

    private final Handler mHandler;

    public LetvAsyncTask() {
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    public final void execute() {
        onPreExecute();
        taskPool.addNewTask(this);
    }

    /**
     * 执行任务之前调用的方法
     */
    protected void onPreExecute() {

    }

    /**
     * 执行的逻辑
     *
     * @return
     */
    protected abstract Result doInBackground();

    /**
     * 执行doInBackground之后调用的方法，设置cancelled为true
     *
     * @param result
     */
    protected void onPostExecute(Result result) {
        // The default marks a finished task as cancelled. isCancelled then reports true, and a
        // later run returns false without doing work.
        cancelled = true;
    }

    /**
     * 线程更新进度
     *
     * @param values
     */
    protected void onProgressUpdate(Progress... values) {

    }

    @Override
    public boolean run() {
        boolean isFinished = false;
        if (!cancelled) {
            final Result result = doInBackground();
            postUI(new Runnable() {

                @Override
                public void run() {
                    // 如果任务在UI线程执行之前被取消了，不允许回调
                    if (!cancelled) {
                        onPostExecute(result);
                    }
                }
            });
            isFinished = true;
        }
        return isFinished;
    }

    private void postUI(Runnable callback) {
        // If already on the main thread, the callback runs at once; otherwise it is queued on the
        // main Looper.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            mHandler.post(callback);
        } else {
            callback.run();
        }
    }
}
