/*
 * Records this Application as a static instance and initializes ContextHolder when created. On
 * terminate it shuts down the task executors, the request and HTTP executors, and clears the
 * DomainManager cache.
 */
package com.letv.core.app;

import android.app.Application;

import com.letv.core.executor.CachedTaskExecutor;
import com.letv.core.executor.TaskExecutor;
import com.letv.core.util.ContextHolder;
import com.letv.coresdk.domain.DomainManager;
import com.letv.coresdk.http.cache.HttpExecutor;
import com.letv.coresdk.request.ExecutorHolder;

/**
 * application基类
 */
public class LetvCoreApp extends Application {

    /**
     * Set in onCreate, so it stays null until the framework creates the application.
     */
    private static LetvCoreApp instance = null;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ContextHolder.init(this); // 初始化ContextHolder
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Each shutdown runs after super.onTerminate(), so executor work is stopped only once the
        // base class has finished its own teardown.
        TaskExecutor.shutdown();
        CachedTaskExecutor.shutdown();
        ExecutorHolder.shutdownExecutor();
        HttpExecutor.shutdown();
        DomainManager.getInstance().clearCache();
    }
}
