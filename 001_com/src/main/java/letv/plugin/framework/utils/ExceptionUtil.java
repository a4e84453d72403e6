package letv.plugin.framework.utils;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;

/**
 * Logs the exception a reflective call threw, rather than the wrapper around it.
 */
public class ExceptionUtil {

    public static void handleInvocationTargetException(InvocationTargetException e, String where) {
        // Falls back to the wrapper itself when it carries no cause, so something is always
        // logged.
        Throwable cause = e.getTargetException() != null ? e.getTargetException() : e;
        Log.w("PluginFramework", "Exception in " + where, cause);
    }
}
