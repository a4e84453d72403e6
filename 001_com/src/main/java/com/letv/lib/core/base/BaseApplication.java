package com.letv.lib.core.base;

import android.app.Application;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before anything calls LeContextProvider.getApplicationContext(), which throws
        // until then.
        LeContextProvider.init(this);
    }
}
