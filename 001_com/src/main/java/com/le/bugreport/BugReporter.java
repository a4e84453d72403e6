/*
 * Single entry point of the reporting library: one instance per process wraps a Client, init
 * starts reporting from a configuration, and addToTab attaches custom key-value data to later
 * reports.
 */
package com.le.bugreport;

import android.content.Context;
import android.support.annotation.NonNull;

public final class BugReporter {

    private static volatile BugReporter sInstance;

    private final Client client;

    private BugReporter(Context context) {
        this.client = new Client(context);
    }

    public synchronized static BugReporter getInstance(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (BugReporter.class) {
                if (sInstance == null) {
                    // Keeps only the application context, so passing an Activity does not hold
                    // that Activity.
                    sInstance = new BugReporter(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化
     */
    public void init(@NonNull AppConfiguration configuration) {
        // A null configuration, or an app key that Utils.equalsNull flags, fails here before any
        // handler or receiver is installed.
        if (configuration == null || Utils.equalsNull(configuration.getAppKey())) {
            Logger.logWarning("init parameter error");
            throw new IllegalArgumentException("init parameter error");
        } else {
            Logger.logInfo("init");
            client.start(configuration);
        }
    }


    /**
     * 添加一些自定义的额外数据
     */
    public void addToTab(String key, Object value) {
        client.addToTab(key, value);
        Logger.logInfo("addToTab,key:" + key + ",value:" + value);
    }


}
