/*
 * Thread helpers: run a task on a fresh thread, and test whether the caller runs on the main
 * looper's thread.
 */
package letv.plugin.framework.utils;

import android.os.Looper;

public class ThreadUtils {


    /**
     * 单独开启一个线程运行
     */
    public static void startRunInSingleThread(Runnable runnable) {
        new Thread(runnable).start();
    }

    public static boolean isUIThread(){
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isNotUIThread(){
        return !isUIThread();
    }
}
