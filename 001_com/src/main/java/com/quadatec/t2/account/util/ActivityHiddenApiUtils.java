/*
 * Toggles an Activity's window translucency by calling non-public Activity methods through
 * reflection. For the translucent direction, the method signature is chosen by API level. From
 * Lollipop on, the activity's current options are first read through getActivityOptions and passed
 * along; earlier levels pass only a listener argument. Each entry point catches all exceptions and
 * only logs them, so where these methods are absent nothing changes and no error reaches the
 * caller.
 */
package com.quadatec.t2.account.util;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import com.letv.core.log.Logger;

import java.lang.reflect.Method;

public class ActivityHiddenApiUtils {
    private static final String TAG = "ActivityHiddenApiUtils";

    private ActivityHiddenApiUtils() {}

    public static void convertActivityFromTranslucent(Activity activity) {
        try {
            // getDeclaredMethod searches only methods declared on Activity itself, and
            // setAccessible is needed because the method is not public.
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Exception e) {
            Logger.print(TAG, "Error invoke convertActivityFromTranslucent: " + e);
        }
    }

    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            convertActivityToTranslucentAfterL(activity);
        } else {
            convertActivityToTranslucentBeforeL(activity);
        }
    }

    private static void convertActivityToTranslucentBeforeL(Activity activity) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // The listener is a nested type of Activity that cannot be named at compile time, so
            // it is matched by simple name; if several match, the last one wins.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            method.setAccessible(true);
            // The null listener is wrapped in an array so that varargs invoke receives one null
            // argument, rather than taking null as the whole argument array.
            method.invoke(activity, new Object[]{ null });
        } catch (Exception e) {
            Logger.print(TAG, "Error invoke convertActivityToTranslucentBeforeL: " + e);
        }
    }

    private static void convertActivityToTranslucentAfterL(Activity activity) {
        try {
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent =  Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            // The listener is null and the options are those read at the start, so the conversion
            // receives the activity's own options.
            convertToTranslucent.invoke(activity, null, options);
        } catch (Exception e) {
            Logger.print(TAG, "Error invoke convertActivityToTranslucentAfterL: " + e);
        }
    }
}
