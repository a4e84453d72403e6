/*
 * Delivers the stored values to the stored task's onProgressUpdate.
 */
package com.letv.coresdk.async;

class LetvAsyncTask$1 implements Runnable {
    Object[] values;
    LetvAsyncTask task;

    @Override
    public void run() {
        this.task.onProgressUpdate(this.values);
    }
}
