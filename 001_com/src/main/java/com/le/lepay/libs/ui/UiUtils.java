package com.le.lepay.libs.ui;

import android.content.Context;

public class UiUtils {

    /**
     * Gives the UI library (scale calculators, fonts) the application context.
     */
    public static void init(Context context) {
        // The application context, so the static holder keeps no Activity.
        AppContextProvider.init(context.getApplicationContext());
    }
}
