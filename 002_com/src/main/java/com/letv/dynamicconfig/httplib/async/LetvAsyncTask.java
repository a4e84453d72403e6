/*
 * Runs doInBackground on the shared task pool and delivers results and progress on the main
 * thread, in the order onPreExecute, background work, onPostExecute. onPreExecute runs on the
 * calling thread before the task is queued.
 */
package com.letv.dynamicconfig.httplib.async;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

@SuppressLint("NewApi")
public abstract class LetvAsyncTask<Progress, Result> extends LetvBaseTaskImpl {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts to the main looper only when called from another thread; on the main thread the
     * runnable runs at once, before postUI returns.
     */
    private void postUI(Runnable runnable) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            mHandler.post(runnable);

        } else {
            // 已直接在主线程下，直接执行即可
            runnable.run();

        }
    }

    protected void onPreExecute() {

    }

    protected void onProgressUpdate(Progress... values) {

    }

    protected abstract Result doInBackground();

    protected void onPostExecute(Result result) {
        // Setting the flag makes later run and publishProgress calls do nothing; an override that
        // skips super leaves it unset.
        isCancel = true; // onPostExecute()表示整个任务彻底完结，设置标志
    }

    public final void execute() {

        onPreExecute();
        mThreadPool.addNewTask(this);

    }

    @Override
    public boolean run() {
        // Returns false when cancelled before starting, otherwise true once doInBackground has
        // finished.
        if (!isCancel) {
            final Result result = doInBackground();
            postUI(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread, so a cancel between the end of background
                    // work and delivery drops the result.
                    if (!isCancel) {
                        onPostExecute(result);
                    }
                }
            });
            return true;
        }

        return false;
    }

    protected final void publishProgress(final Progress... values) {
        if (!isCancel) {
            postUI(new Runnable() {
                @Override
                public void run() {
                    onProgressUpdate(values);
                }
            });
        }
    }

}
