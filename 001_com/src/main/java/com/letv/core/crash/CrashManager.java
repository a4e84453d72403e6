package com.letv.core.crash;

import android.content.Context;

import com.letv.core.log.Logger;

/**
 * Writes an uncaught exception to the app log first, then passes it on to the handler that was
 * installed before (which ends the process).
 */
public class CrashManager implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashManager";
    private static final CrashManager sInstance = new CrashManager();

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashManager() {
    }

    public static CrashManager getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Keeps the handler from chaining to itself when init runs twice, which would recurse
        // endlessly.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logged first, because the earlier handler ends the process.
        Logger.write(TAG, "uncaught exception in " + thread.getName() + ": " + android.util.Log.getStackTraceString(ex));
        // With no earlier handler the crash is only logged.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
