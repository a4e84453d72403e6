/*
 * Uses reflection to clear view references held inside the system InputMethodManager when those
 * views belong to the given context, so a destroyed activity is no longer reachable through them.
 * BaseActivity calls it from onDestroy.
 */
package com.letv.core.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.letv.core.log.Logger;

import java.lang.reflect.Field;

public class CleanLeakUtils {
    
    public static void fixInputMethodManagerLeak(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The fields are checked in this order. A null or non-View value is skipped. A view whose
        // context is this same object, compared by identity, is set to null. The first view from
        // another context stops the loop, leaving the later fields untouched.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (String param : arr) {
            try {
                Field f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                Object obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == context) {
                        f.set(imm, null);
                        Logger.print(CleanLeakUtils.class.getSimpleName(), param);
                    } else {
                        Logger.print(CleanLeakUtils.class.getSimpleName(), "!=" + param);
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
