package com.letv.lib.core.base;

import android.app.Application;

import com.letv.core.utils.ContextProvider;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before anything calls ContextProvider.getApplicationContext(), which throws
        // until then.
        ContextProvider.init(this);
    }
}
