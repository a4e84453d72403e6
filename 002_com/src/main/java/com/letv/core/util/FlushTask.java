/*
 * Runs PreferenceHelper.flush when executed, so a flush can be queued as a task.
 */
package com.letv.core.util;

final class FlushTask implements Runnable {

    @Override
    public final void run() {
        PreferenceHelper.flush();
    }
}
