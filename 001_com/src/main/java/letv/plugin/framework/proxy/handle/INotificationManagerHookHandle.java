/*
 * Forces the package name of toast requests to the host context's package. init stores one handler
 * under "enqueueToast" in the inherited handler map. Its beforeInvoke overwrites the first
 * argument in place and then defers to the base class.
 */
package letv.plugin.framework.proxy.handle;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

import letv.plugin.framework.proxy.BaseHookCollector;
import letv.plugin.framework.proxy.HookedMethodHandler;

public class INotificationManagerHookHandle extends BaseHookCollector {

    private static final String TAG = INotificationManagerHookHandle.class.getSimpleName();

    public INotificationManagerHookHandle(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        sHookedMethodHandlers.put("enqueueToast", new EnqueueToast(mHostContext));
    }

    /**
     * Replaces the package name of an enqueued toast with the host package name.
     */
    private class EnqueueToast extends HookedMethodHandler {

        public EnqueueToast(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws Throwable {
            // ignore passed-in pkg
            Object arg = args[0];
            // Only a non-null String first argument is replaced; whatever package it named, it
            // becomes the host package name.
            if (null != arg && arg instanceof String) {
                args[0] = INotificationManagerHookHandle.this.mHostContext.getPackageName();
            } else {
                // Any other first argument is left as is and only logged with the argument count,
                // and the call still proceeds to the base handler.
                Log.w(INotificationManagerHookHandle.TAG, "The first parameter error, length: " + args.length + " first arg:" + arg);
            }
            return super.beforeInvoke(receiver, method, args);
        }
    }
}
