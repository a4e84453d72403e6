/*
 * Starts the QR-code login and device-binding network tasks on a shared thread pool, after a
 * connectivity check that shows a throttled toast when offline. Each public entry point builds one
 * task with the caller's callback and returns whether the network check passed; results reach the
 * caller only through that callback. The class also exposes the auth-SDK flag and the appid that
 * AccountEventNotifier attaches to a login-cancel broadcast.
 */
package com.quadatec.t2.account.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.quadatec.t2.account.R;
import com.quadatec.t2.account.task.BindTask;
import com.quadatec.t2.account.task.CheckLoginQRCodeTask;
import com.quadatec.t2.account.task.CreateQRCodeTask;
import com.quadatec.t2.account.util.AccountUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class LetvAccountManager {

    private static final String TAG = LetvAccountManager.class.getSimpleName();

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * The core size is the CPU count minus one, clamped to 2..4: with 4 CPUs it is 3, and with 1
     * CPU it is 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * With 4 CPUs this is min(5, 6) = 5. The constructor below also raises it to at least the core
     * size.
     */
    private static final int MAXIMUM_POOL_SIZE = Math.min(5, CPU_COUNT + 2);
    private static final int KEEP_ALIVE_SECONDS = 30;

    /**
     * The queue is unbounded, and a ThreadPoolExecutor only adds threads beyond the core size when
     * its queue refuses work. In practice at most CORE_POOL_SIZE threads run, and extra tasks wait
     * here.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>();

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(@NonNull Runnable r) {
            // Threads are numbered from 1 in creation order, and the number shows in thread names
            // and dumps.
            return new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
        }
    };

    private static boolean fromAuthSDK = true;
    private static String sAppid = "";
    public static boolean isStartFromAuthSDK() {
        return fromAuthSDK;
    }
    public static String getAuthSDKAppid() {
        return sAppid;
    }
    /**
     * Wall-clock time of the last offline toast. Starting at 0 lets the very first failure show a
     * toast.
     */
    private static long mLastErrorTime = 0;
    private static final int INTNET_ERROR_TOAST_INTERVAL = 3000;

    private static final ThreadPoolExecutor THREAD_POOL_EXECUTOR;
    static {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                CORE_POOL_SIZE, Math.max(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE),
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                sPoolWorkQueue, sThreadFactory);
        // Lets even core threads exit after 30 idle seconds, so the pool holds no threads while no
        // login work is running.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        THREAD_POOL_EXECUTOR = threadPoolExecutor;
    }

    public static boolean getQRUrl(Context context, String serverUrl, CreateQRCodeTask.GetQRUrlCallBack callBack) {
        // A true result means the network check passed; the task is submitted unless the pool has
        // been shut down. The same pattern applies to checkLoginQRCode and bind.
        if (checkNetwork(context)) {
            CreateQRCodeTask task = new CreateQRCodeTask(context, serverUrl, callBack);
            if (!THREAD_POOL_EXECUTOR.isShutdown()) {
                task.executeOnExecutor(THREAD_POOL_EXECUTOR);
            }
            return true;
        }
        return false;
    }

    public static boolean checkLoginQRCode(Context context, String serverUrl, CheckLoginQRCodeTask.CheckLoginQRCodeCallBack callBack) {
        if (checkNetwork(context)) {
            CheckLoginQRCodeTask task = new CheckLoginQRCodeTask(context, serverUrl, callBack);
            if (!THREAD_POOL_EXECUTOR.isShutdown()) {
                task.executeOnExecutor(THREAD_POOL_EXECUTOR);
            }
            return true;
        }
        return false;
    }

    public static boolean bind(Context context, String serverUrl, String token, BindTask.BindCallback bindCallback) {
        if (checkNetwork(context)) {
            BindTask task = new BindTask(context, serverUrl, token, bindCallback);
            if (!THREAD_POOL_EXECUTOR.isShutdown()) {
                task.executeOnExecutor(THREAD_POOL_EXECUTOR);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false whenever the device is offline, but shows the toast at most once per 3000 ms.
     * For example, if a toast appeared at time t, a failure at t+1000 stays silent, while one at
     * t+3500 shows the toast again and resets the timer.
     */
    private static boolean checkNetwork(Context context) {
        if (!AccountUtils.isNetworkConnected(context)) {
            if ((System.currentTimeMillis() - mLastErrorTime) > INTNET_ERROR_TOAST_INTERVAL) {
                Toast.makeText(context, context.getString(R.string.toast_network_disconnected), Toast.LENGTH_SHORT).show();
                mLastErrorTime = System.currentTimeMillis();
            }
            return false;
        }
        return true;
    }


    /****
     * 送出登录取消事件
     */
    public static void notifyLoginCancelIfTaskEmpty(Context context) {
        // Broadcasts the cancel event immediately through AccountEventNotifier, which attaches the
        // value from getAuthSDKAppid.
        AccountEventNotifier.notifyLoginCancel(context);
    }
}
