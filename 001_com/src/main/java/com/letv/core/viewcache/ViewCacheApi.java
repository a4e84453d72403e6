/*
 * Keeps per-layout pools of pre-inflated views. A ViewCacheTask registered by layoutId holds the
 * views, and get pops one and schedules a refill when the pool drops below its minimum. cache
 * inflates up to the task's remaining capacity on one background thread. Refills for one task do
 * not overlap because the task's caching flag is set before a refill starts and cleared when it
 * finishes or is cancelled. clearCache cancels running refills and empties every pool.
 * ViewCacheConstants.init must run first, because every inflation uses its shared inflater.
 */
package com.letv.core.viewcache;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *
 * View缓存管理：按layoutId登记缓存任务，在后台线程预先inflate View，
 * 供列表等需要大量重复创建同一布局的场景直接取用。
 *
 */
public class ViewCacheApi {
    /* 单例 */
    private static ViewCacheApi instance = new ViewCacheApi();

    /* 缓存线程池 */
    private final ExecutorService threadPool = Executors.newFixedThreadPool(1);
    /* 所有的缓存任务 */
    private final SparseArray<ViewCacheTask> tasks = new SparseArray<ViewCacheTask>();
    /* 主线程的Handler */
    private final Handler handler = new Handler();
    /* 正在运行的任务 */
    private final List<AsyncTask<Void, Void, List<View>>> runningTasks = new ArrayList<AsyncTask<Void, Void, List<View>>>();

    /* 私有化构造函数 */
    private ViewCacheApi() {
    }

    /**
     * get single instance
     *
     * @return
     */
    public static ViewCacheApi getInstance() {
        return instance;
    }

    /**
     * 添加缓存任务
     *
     * @param task 缓存任务
     */
    public void addTask(ViewCacheTask task) {
        // Tasks are keyed by the layoutId read here. Registering a second task with the same
        // layoutId replaces the first, and get can no longer reach the first task's cached views.
        tasks.put(task.getLayoutId(), task);
        // 目前缓存的数量少于最小缓存数量后，开始缓存
        if (task.isBelowMinSize() && !task.isCaching()) {
            // Starts filling at once, unlike get, which delays the refill by one second.
            cache(task);
        }
    }

    /**
     * 得到一个View，如果缓存少于最小缓存数量，会自动增加缓存
     *
     * @param layoutId 资源Id
     * @return
     */
    public View get(int layoutId, ViewGroup group) {
        View ret = null;
        {
            // 从缓存中取

            final ViewCacheTask task = tasks.get(layoutId);

            if (task != null) {
                // Pops the most recently cached view, or returns null when the pool is empty.
                ret = task.takeCachedView();
                // 目前缓存的数量少于最小缓存数量后，开始缓存
                if (task.isBelowMinSize() && !task.isCaching()) {
                    // The flag is set before the delayed post, so further get calls during the
                    // one-second wait do not schedule duplicate refills.
                    task.setCaching(true);
                    // 延迟缓存
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cache(task);
                        }
                    }, 1000);
                }

                if (ret == null) {
                    log("no cache: " + task.getName());

                    // On a cache miss the view is inflated synchronously on the calling thread.
                    // This uses the task's parent rather than the group argument, and false leaves
                    // the view unattached so the caller can add it.
                    ret = ViewCacheConstants.SharedInflater.inflate(task.getLayoutId(), task.getParentView(), false);
                }

            } else {
                // 没有缓存则Inflate一个新View
                ret = ViewCacheConstants.SharedInflater.inflate(layoutId, group, false);
            }
        }

        return ret;
    }

    /**
     * 清楚缓存
     */
    public void clearCache() {
        log("will clear cache");
        // The cleanup runs later on the handler's Looper thread, not on the caller's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Iterating from the end keeps the lower indices valid after each remove(i).
                for (int i = runningTasks.size() - 1; i >= 0; i--) {
                    AsyncTask<Void, Void, List<View>> asyncTask = runningTasks.remove(i);
                    // cancel(false) does not interrupt an inflation already under way. onCancelled
                    // then runs instead of onPostExecute, so that batch never reaches the pool.
                    asyncTask.cancel(false);
                }

                // This is the same class-wide lock as takeCachedView, so a pop cannot interleave
                // with the clear.
                synchronized (ViewCacheTask.class) {
                    for (int i = 0; i < tasks.size(); i++) {
                        int key = tasks.keyAt(i);
                        // An emptied pool is refilled only when a later get or addTask finds it
                        // below its minimum.
                        tasks.get(key).getCachedViews().clear();
                    }
                }
                log("clear cache finished");
            }
        });
    }

    /**
     * 开始缓存某个view
     *
     * @param task
     */
    private void cache(final ViewCacheTask task) {
        // 缓存目前的容量
        final int cacheSize = task.getRemainingCapacity();
        // Example: maxSize 5 with 2 cached views gives cacheSize 3, so three views are inflated.
        // With 5 or more cached, nothing starts.
        if (cacheSize > 0) {// 只有在现存缓存数低于最大值的情况，才进行下一步操作
            // These values are captured once, so setter calls on the task after this point do not
            // affect this batch.
            final String name = task.getName();
            final ViewGroup parent = task.getParentView();
            final int layoutId = task.getLayoutId();

            // executeOnExecutor on the one-thread pool makes batches for all layouts run one after
            // another.
            new AsyncTask<Void, Void, List<View>>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    log("cache(" + name + ") onPreExecute");
                    // 记录正在运行的线程
                    runningTasks.add(this);
                    // Runs on the thread that called cache, before the background work is queued.
                    task.setCaching(true);
                }

                @Override
                protected List<View> doInBackground(Void... params) {
                    log("cache(" + name + ") start, cacheSize = " + cacheSize);
                    final long bbb = System.currentTimeMillis();

                    List<View> result = new ArrayList<View>();
                    for (int i = 0; i < cacheSize; i++) {
                        // Each view is inflated off the calling thread. The task's parent supplies
                        // layout params, and the view stays unattached.
                        result.add(ViewCacheConstants.SharedInflater.inflate(layoutId, parent, false));
                    }

                    final long eee = System.currentTimeMillis();
                    log("cache(" + name + ") finished, cacheSize = " + cacheSize + ", time = " + (eee - bbb) + "ms");
                    return result;
                }

                @Override
                protected void onPostExecute(List<View> result) {
                    super.onPostExecute(result);
                    log("cache(" + name + ") onPostExecute");
                    // 移除掉正在运行的线程
                    runningTasks.remove(this);
                    task.setCaching(false);
                    // The whole batch becomes available only here. A get made earlier still misses
                    // and inflates synchronously.
                    task.getCachedViews().addAll(result);

                    // Views taken while this batch was inflating can leave the pool under its
                    // minimum, so another batch starts right away.
                    if (task.isBelowMinSize()) {
                        cache(task);
                    }
                }

                @Override
                protected void onCancelled(List<View> result) {
                    super.onCancelled(result);
                    log("cache(" + name + ") onCancelled");
                    // Clearing the flag lets the next get or addTask start a new refill.
                    task.setCaching(false);
                }

            }.executeOnExecutor(threadPool, new Void[] {});
        }
    }

    private void log(String message) {
        Logger.print("ViewCacheApi", message);
    }
}
