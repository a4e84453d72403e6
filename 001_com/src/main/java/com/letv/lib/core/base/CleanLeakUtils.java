/*
 * Clears three view references held by the InputMethodManager using reflection, but only while
 * they point at views created with the given context. This lets a destroyed context's views be
 * released by the manager.
 */
package com.letv.lib.core.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.letv.core.log.Logger;

import java.lang.reflect.Field;

public class CleanLeakUtils {
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (null == destContext) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == imm) {
            return;
        }
        // Fields are checked in this order. The first one holding a view from a different context
        // stops the loop, and the fields after it are left as they are.
        String[] strArr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f;
        for (String param : strArr) {
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                Object obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == destContext) {
                        f.set(imm, null);
                        Logger.print(CleanLeakUtils.class.getSimpleName(), param);
                    } else {
                        Logger.print(CleanLeakUtils.class.getSimpleName(), "!=" + param);
                        break;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
