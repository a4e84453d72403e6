package com.letv.dynamicconfig.core.config;

import com.letv.core.utils.ContextProvider;

public class LeTVConfig {

    public static final int LETV_BASE_LOG_LEVEL = 3;

    /**
     * Needs ContextProvider to already hold an application context; the path is the app's internal
     * files directory.
     */
    public static String getNoSdCardPath() {
        return ContextProvider.getApplicationContext().getFilesDir().getAbsolutePath();
    }
}
