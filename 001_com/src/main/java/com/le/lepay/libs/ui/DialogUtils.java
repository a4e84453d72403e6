package com.le.lepay.libs.ui;

import android.content.Context;

public class DialogUtils {
    private static Context sContext;

    /**
     * Keeps the application context that dialogs of the pay SDK are built from.
     */
    public static void init(Context context) {
        // The application context, so the static field keeps no Activity alive.
        sContext = context.getApplicationContext();
    }
}
