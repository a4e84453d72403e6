/*
 * Holds one process-wide player SDK manager, picked by class and built lazily by reflection
 * through that class's constructor taking a Context, fed the application context.
 * setSdkManagerClass must run before get, or get throws. Switching to a different class releases
 * and drops the current instance, so the next get builds a fresh one.
 */
package com.letv.tv.control.letv.sdk;

import android.content.Context;

import com.letv.core.utils.ContextProvider;
import com.letv.tv.control.letvsdk.LetvSdkManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.InvalidParameterException;

public class LeSdkManager {

    private static IPlayerSdkManager curSdkManager;
    private static Class curSdkClass;

    public static void setSdkManagerClass() {
        setSdkManagerClass(LetvSdkManager.class);
    }

    public static void setSdkManagerClass(Class<? extends IPlayerSdkManager> clazz) {
        // Passing the class already set keeps the existing instance; only a change releases it.
        if (curSdkClass != clazz) {
            if (curSdkManager != null) {
                curSdkManager.doSdkRelease();
                curSdkManager = null;
            }
            curSdkClass = clazz;
        }
    }

    public static IPlayerSdkManager get() {
        if (curSdkManager != null) {
            return curSdkManager;
        }

        if (curSdkClass == null)
            throw new InvalidParameterException("must setSdkManagerClass first");

        try {
            // The class needs a declared (Context) constructor; any reflection failure is only
            // printed, which leaves curSdkManager null and leads to the RuntimeException below.
            Constructor constructor = curSdkClass.getDeclaredConstructor(Context.class);
            curSdkManager = (IPlayerSdkManager) constructor.newInstance(ContextProvider.getApplication());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        if (curSdkManager != null) {
            return curSdkManager;
        }
        throw new RuntimeException("build " + curSdkClass + " error");
    }
}
