/*
 * Holds one layout's pool of pre-inflated views, its minimum and maximum sizes, the parent used
 * for inflation and a busy flag; instances come from ViewCacheTaskBuilder. ViewCacheApi uses the
 * size checks to decide when to inflate and how many views. It pops views with takeCachedView and
 * adds or clears views directly in the list from getCachedViews. Only takeCachedView takes the
 * class-wide lock that clearCache also holds.
 */
package com.letv.core.viewcache;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewCacheTask {

    /* 任务的名称 */
    private String name;

    /* 任务所针对的layoutId，用于inflate来生成 */
    private int layoutId;

    /* 符合要求的最小缓存数（最小缓存数可以在这个框架运行的时候改变，但在改大后，并没有立刻触发缓存行为） */
    private int minSize;

    /* 可以缓存的最大大小 */
    private int maxSize;

    /* 生成此任务对应的view的父View */
    private ViewGroup parentView;

    /* 缓存的view */
    private final List<View> cachedViews;

    /* 是否正在缓存，用于控制同一个任务不会开启多线程叠加缓存 */
    private boolean isCaching;

    private ViewCacheTask(String name, int layoutId, int minSize, int maxSize, ViewGroup parentView) {
        this.name = name;
        this.layoutId = layoutId;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.parentView = parentView;

        // A negative maxSize makes this constructor throw IllegalArgumentException. The value is
        // only an initial capacity and does not cap the list.
        cachedViews = new ArrayList<View>(this.maxSize);

        isCaching = false;
    }

    /**
     * 从现有的缓存中获取一个View
     *
     * @return
     */
    protected View takeCachedView() {
        // The lock is the class object, shared by every task and by ViewCacheApi.clearCache.
        synchronized (ViewCacheTask.class) {
            View view = null;
            if (cachedViews.size() > 0) {
                // 目前，采用从尾部删除的方式来模拟栈
                view = cachedViews.remove(cachedViews.size() - 1);
            }
            return view;
        }
    }

    /**
     * 是否低于最小缓存数量
     *
     * @return
     */
    protected boolean isBelowMinSize() {
        // Example: minSize 3 with 2 cached views gives true. With minSize 0, the builder default,
        // this is never true, so no refill is triggered.
        return cachedViews.size() < minSize;
    }

    /**
     * 还可以容纳多少个view
     *
     * @return
     */
    protected int getRemainingCapacity() {
        // Example: maxSize 5 with 2 cached views gives 3. The result is zero or negative when the
        // pool is full or maxSize was lowered below the current count, and cache then inflates
        // nothing.
        return maxSize - cachedViews.size();
    }

    /**
     * TaskName getter
     *
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * TaskName setter
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * layoutId getter
     *
     * @return
     */
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * layoutId setter
     *
     * @param layoutId
     */
    public void setLayoutId(int layoutId) {
        // ViewCacheApi keys the task by the layoutId read at addTask, so a later change does not
        // move the entry. However, cache and misses in get then inflate the new id.
        this.layoutId = layoutId;
    }

    /**
     * minSize getter
     *
     * @return
     */
    public int getMinSize() {
        return minSize;
    }

    /**
     * minSize setter
     *
     * @param minSize
     */
    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    /**
     * maxSize getter
     *
     * @return
     */
    public int getMaxSize() {
        return maxSize;
    }

    /**
     * maxSize setter
     *
     * @param maxSize
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * cachedViews getter
     *
     * @return
     */
    protected List<View> getCachedViews() {
        // Returns the live list, not a copy. ViewCacheApi adds and clears views through it.
        return cachedViews;
    }

    /**
     * isCaching getter
     *
     * @return
     */
    protected boolean isCaching() {
        return isCaching;
    }

    /**
     * isCaching setter
     *
     * @param isCaching
     */
    protected void setCaching(boolean isCaching) {
        // ViewCacheApi sets this before a refill is scheduled or started and clears it when the
        // refill finishes or is cancelled.
        this.isCaching = isCaching;
    }

    /**
     * parentView getter
     *
     * @return
     */
    public ViewGroup getParentView() {
        return parentView;
    }

    /**
     * parentView setter
     *
     * @param parentView
     */
    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public static class ViewCacheTaskBuilder {
        private String name;
        private int layoutId;
        private int minSize;
        private int maxSize;
        private ViewGroup parentView;

        public ViewCacheTaskBuilder() {
        }

        public ViewCacheTask build() {
            // Fields left unset keep Java defaults: null name and parent and zero sizes. A task
            // built without maxSize therefore never caches anything.
            return new ViewCacheTask(name, layoutId, minSize, maxSize, parentView);
        }

        public ViewCacheTaskBuilder name(String name) {
            this.name = name;
            return this;
        }

        public ViewCacheTaskBuilder layoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public ViewCacheTaskBuilder minSize(int minSize) {
            this.minSize = minSize;
            return this;
        }

        public ViewCacheTaskBuilder maxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public ViewCacheTaskBuilder parentView(ViewGroup parentView) {
            this.parentView = parentView;
            return this;
        }
    }

}
