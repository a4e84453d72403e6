/*
 * Rewrites the package name that getIntentSender receives so the request carries the host
 * context's package. init registers one handler under that method name in the inherited handler
 * map. The handler edits the argument array in place, then hands it to the base class's
 * beforeInvoke.
 */
package letv.plugin.framework.proxy.handle;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

import letv.plugin.framework.proxy.BaseHookCollector;
import letv.plugin.framework.proxy.HookedMethodHandler;

public class IActivityManagerHookHandle extends BaseHookCollector {

    private static final String TAG = IActivityManagerHookHandle.class.getSimpleName();

    public IActivityManagerHookHandle(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        sHookedMethodHandlers.put("getIntentSender", new getIntentSender(mHostContext));
    }

    /**
     * Replaces the package name argument with the host package name.
     */
    public class getIntentSender extends HookedMethodHandler {

        public getIntentSender(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws Throwable {
            // Only a non-null String second argument is touched; a null array, a single argument
            // or a non-String value passes through unchanged.
            if (args != null && args.length > 1 && args[1] != null && args[1] instanceof String) {
                String hostPackageName = (String) args[1];
                String currPackageName = IActivityManagerHookHandle.this.mHostContext.getPackageName();
                // For example, with args[1] "com.example.widget" and the host package
                // "com.example.host", args[1] becomes "com.example.host"; when they already match,
                // nothing is written.
                if (!TextUtils.equals(hostPackageName, currPackageName)) {
                    args[1] = currPackageName;
                }
            }
            return super.beforeInvoke(receiver, method, args);
        }
    }

}
