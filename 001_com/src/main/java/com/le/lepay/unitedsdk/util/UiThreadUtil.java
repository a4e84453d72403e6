package com.le.lepay.unitedsdk.util;

import android.os.Looper;

public class UiThreadUtil {

    /**
     * Runs at once on the main thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable finishes before this returns. From any other thread it
        // runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HandlerUtil.getMainHandler().post(runnable);
        }
    }
}
