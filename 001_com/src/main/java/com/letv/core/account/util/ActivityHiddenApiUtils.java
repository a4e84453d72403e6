package com.letv.core.account.util;

import android.app.Activity;
import android.app.ActivityOptions;

import com.letv.core.log.Logger;

import java.lang.reflect.Method;

/**
 * Reaches non-public Activity methods by reflection; every failure is logged and swallowed, so
 * callers cannot tell whether the window changed.
 */
public class ActivityHiddenApiUtils {
    private static final String TAG = "ActivityHiddenApiUtils";

    private ActivityHiddenApiUtils() {
    }

    public static void convertActivityFromTranslucent(Activity activity) {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Exception e) {
            Logger.print(TAG, "Error invoke convertActivityFromTranslucent: " + e);
        }
    }

    private static void convertActivityToTranslucentBeforeL(Activity activity) {
        try {
            Class<?> translucentConversionListenerClazz = null;
            // Matches by simple-name substring because the listener type is not public; if no
            // class matches, the null parameter type makes the lookup throw and the catch logs it.
            for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz);
            method.setAccessible(true);
            // The varargs call is wrapped in an array so that one null listener is passed rather
            // than a null argument array.
            method.invoke(activity, new Object[]{null});
        } catch (Exception e) {
            Logger.print(TAG, "Error invoke convertActivityToTranslucentBeforeL: " + e);
        }
    }

    private static void convertActivityToTranslucentAfterL(Activity activity) {
        try {
            // The current ActivityOptions are read first and handed back to convertToTranslucent
            // in the two-argument form.
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);

            Class<?> translucentConversionListenerClazz = null;
            for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            // The listener is passed as null, so nothing is notified when the conversion
            // completes.
            convertToTranslucent.invoke(activity, null, options);
        } catch (Exception e) {
            Logger.print(TAG, "Error invoke convertActivityToTranslucentAfterL: " + e);
        }
    }
}
