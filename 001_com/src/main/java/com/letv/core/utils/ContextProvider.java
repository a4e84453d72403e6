package com.letv.core.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application that the app's onCreate hands in, for code that has no Context of its own.
 */
public final class ContextProvider {

    private static Application sApplication;

    private ContextProvider() {
    }

    public static void init(Context context) {
        sApplication = (Application) context.getApplicationContext();
    }

    public static Application getApplication() {
        return sApplication;
    }
}
