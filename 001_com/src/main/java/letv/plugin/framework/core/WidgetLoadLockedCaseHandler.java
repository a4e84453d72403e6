/*
 * Watches one widget load for a stuck child process and kills it only after repeated evidence.
 * When the loader calls onWidgetLoadPreExecute, a shared main-thread watchdog arms a delayed
 * message keyed by widget id. When that message fires, a child-process scan runs on one background
 * thread and its result returns to the main thread, where it is intersected with earlier results.
 * While the intersection stays non-empty, the watch is re-armed at a short interval until the
 * count threshold is met and the surviving pids are killed. onWidgetLoadFinish cancels any pending
 * timeout, so the loader must call it when loading ends.
 */
package letv.plugin.framework.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import letv.plugin.framework.base.Widget;
import letv.plugin.framework.log.Logger;
import letv.plugin.framework.utils.ProcessUtils;

/**
 * 处理插件加载时dex2oat子进程卡住的情况（由加载方在Android 4.4至7.0以下版本启用）。
 * 当加载耗时超过30s，扫描当前进程的子进程，找到名称为本应用包名、wchan为futex_wait的进程；
 * 多次扫描都处于锁住状态时，采用kill PID的方式杀死。
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
class WidgetLoadLockedCaseHandler {
    private static final Logger mLogger = new Logger("WidgetLoadLockedCaseHandler");
    /**
     * Delay before the first scan only; every later scan waits CHECK_LOCK_INTERVAL instead.
     */
    private static final long TIME_TO_CHECK_WHETHER_DEX2OAT_PROCESS_LOCKED = 30 * 1000;
    /**
     * Number of scans that must each report a common locked pid before killing; with 3, the kill
     * happens roughly 30 s + 3 s + 3 s after the load starts, plus scan time.
     */
    private static final long CHECK_LOCK_TIMES = 3;
    private static final long CHECK_LOCK_INTERVAL = 3 * 1000;
    /**
     * Counts scans whose intersection was non-empty; it is touched only from main-thread
     * callbacks, so it needs no locking.
     */
    private int mCheckLockTimes = 0;

    /**
     * Static, so every handler instance shares one watchdog map keyed by widget id.
     */
    private static final WidgetLoadWatchDog sWatchDog = new WidgetLoadWatchDog();
    /**
     * A single thread runs scans one after another, apart from AsyncTask's own executors.
     */
    private static final Executor sScanProcessThreadPool = Executors
            .newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    return new Thread(r, "Widget-Load-Timeout-Scan-Process-Thread");
                }
            });

    private final Widget mWidget;
    private final Context mContext;
    /**
     * Null until the first scan result arrives; afterwards it holds only pids seen locked in every
     * scan so far, and it is exactly the set that gets killed.
     */
    private Set<Integer> mLockedDex2OatProcessesIds;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    WidgetLoadLockedCaseHandler(Widget widget, Context hostContext) {
        mWidget = widget;
        mContext = hostContext;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @MainThread
    void onWidgetLoadPreExecute() {
        // The inner callback can re-arm this same TimeoutCallback, so each re-check reuses this
        // scan-and-count logic.
        sWatchDog.watch(mWidget, TIME_TO_CHECK_WHETHER_DEX2OAT_PROCESS_LOCKED, new WidgetLoadWatchDog.TimeoutCallback() {
            @Override
            public void onTimeout(int widgetId) {
                final WidgetLoadWatchDog.TimeoutCallback timeoutCallback = this;
                asyncGetLockedDex2OatProcesses(mContext, new GetLockedDex2oatProcessIdsCallback() {
                    @Override
                    public void onCallback(@NonNull Set<Integer> s) {
                        if (WidgetLoadLockedCaseHandler.this.hasDex2OatProcessLocked(s)) {
                            ++mCheckLockTimes;
                            // Example: first scan {101,102}, second {102}, third {102,105}; the
                            // count reaches 3 and only pid 102 is killed.
                            if (mCheckLockTimes >= CHECK_LOCK_TIMES) {
                                mLogger.i("found dex2oat process locked, prepare to kill child dex2oat process");
                                killLockedDex2OatProcess();
                            } else {
                                // Re-arming works because onWatchTimeOut removed this widget's
                                // entry before calling back. If the intersection is empty, nothing
                                // is re-armed and checking stops for this load.
                                sWatchDog.watch(mWidget, CHECK_LOCK_INTERVAL, timeoutCallback);
                            }
                        }
                    }
                });
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @MainThread
    void onWidgetLoadFinish() {
        sWatchDog.watchDone(mWidget);
    }

    private static void asyncGetLockedDex2OatProcesses(@NonNull Context context, GetLockedDex2oatProcessIdsCallback callback) {
        // The result comes back through onPostExecute on the main thread, which matches the
        // @MainThread callback contract.
        new ScanAsyncTask(context, callback).executeOnExecutor(sScanProcessThreadPool);
    }

    @NonNull
    private static Set<Integer> getLockedDex2OatProcesses(@NonNull Context context) {
        Set<Integer> result = new HashSet<>();
        List<ProcessUtils.ProcessInfo> processInfoList = ProcessUtils.getChildProcessesInfo();

        if (!processInfoList.isEmpty()) {
            for (ProcessUtils.ProcessInfo info : processInfoList) {
                // A child counts only if its name equals the host package name and its wchan reads
                // futex_wait; an empty process list yields an empty set.
                if (info.name.equals(context.getPackageName()) && info.wchan.equals("futex_wait")) {
                    result.add(info.pid);
                }
            }
        }

        return result;
    }

    private void killLockedDex2OatProcess() {
        //kill locked dex2oat process
        if (mLockedDex2OatProcessesIds != null) {
            // Nothing is killed if no scan result has been recorded yet.
            for (int lockedPid : mLockedDex2OatProcessesIds) {
                mLogger.i("kill locked child dex2oat process, pid - " + lockedPid);
                android.os.Process.killProcess(lockedPid);
            }
        }
    }

    /**
     * 记录多次扫描中都处于锁住状态的dex2oat进程。
     *
     * @param currLockedDex2OatProcessesIds 此次扫描到的锁住状态dex2oat进程id
     * @return 每次都处于锁住状态的dex2oat进程是否存在。
     */
    private boolean hasDex2OatProcessLocked(Set<Integer> currLockedDex2OatProcessesIds) {
        // The first result is kept by reference and becomes the running set; later results can
        // only shrink it.
        if (mLockedDex2OatProcessesIds == null) {
            mLockedDex2OatProcessesIds = currLockedDex2OatProcessesIds;
        } else {
            // Intersects in place: any pid missing from the current scan is dropped, so a pid must
            // appear in every scan to survive.
            for (Iterator<Integer> it = mLockedDex2OatProcessesIds.iterator(); it.hasNext(); ) {
                if (!currLockedDex2OatProcessesIds.contains(it.next())) {
                    it.remove();
                }
            }
        }
        // An empty set stays empty, so once this returns false it cannot return true again for
        // this handler.
        return !mLockedDex2OatProcessesIds.isEmpty();
    }

    private interface GetLockedDex2oatProcessIdsCallback {
        @MainThread
        void onCallback(@NonNull Set<Integer> ids);
    }

    private static class ScanAsyncTask extends AsyncTask<Void, Void, Set<Integer>> {
        private final Context mHostContext;
        private final GetLockedDex2oatProcessIdsCallback mCallback;

        public ScanAsyncTask(Context context, GetLockedDex2oatProcessIdsCallback callback) {
            mHostContext = context;
            mCallback = callback;
        }

        @Override
        protected Set<Integer> doInBackground(Void... params) {
            return WidgetLoadLockedCaseHandler.getLockedDex2OatProcesses(mHostContext);
        }

        @Override
        protected void onPostExecute(Set<Integer> integerSet) {
            if (mCallback != null) {
                mCallback.onCallback(integerSet);
            }
        }
    }

    /**
     * Maps widget ids to pending timeout callbacks and delivers each timeout on the main looper,
     * using the widget id as the Message what so it can be cancelled by id.
     */
    private static class WidgetLoadWatchDog {

        private final SparseArray<TimeoutCallback> mWatchingWidgetAndCallbackMap = new SparseArray<>();
        private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onWatchTimeOut(msg.what);
            }
        };

        @MainThread
        @SuppressWarnings("WeakerAccess")
        public boolean watch(@NonNull Widget widget, long timeoutMs, @NonNull TimeoutCallback callback) {
            final int widgetId = widget.getWidgetId();
            boolean updated = false;
            // A widget already being watched keeps its existing timer and callback, and the call
            // returns false.
            if (mWatchingWidgetAndCallbackMap.get(widgetId) == null) {
                updated = true;

                mWatchingWidgetAndCallbackMap.put(widgetId, callback);
                Message msg = Message.obtain(mMainThreadHandler, widgetId);
                mMainThreadHandler.sendMessageDelayed(msg, timeoutMs);
            }
            return updated;
        }

        @MainThread
        @SuppressWarnings("WeakerAccess")
        public boolean watchDone(@NonNull Widget widget) {
            final int widgetId = widget.getWidgetId();
            boolean updated = false;
            // Removing both the map entry and the queued message means a cancelled timeout never
            // fires its callback.
            if (mWatchingWidgetAndCallbackMap.get(widgetId) != null) {
                updated = true;

                mWatchingWidgetAndCallbackMap.remove(widgetId);
                mMainThreadHandler.removeMessages(widgetId);
            }
            return updated;
        }

        private void onWatchTimeOut(int widgetId) {
            TimeoutCallback callback = mWatchingWidgetAndCallbackMap.get(widgetId);
            // The entry is cleared before the callback runs, so the callback may call watch()
            // again for the same id.
            mWatchingWidgetAndCallbackMap.remove(widgetId);

            if (callback != null) {
                callback.onTimeout(widgetId);
            }
        }

        public interface TimeoutCallback {
            @MainThread
            void onTimeout(int widgetId);
        }
    }
}
