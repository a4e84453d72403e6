package letv.plugin.framework.proxy;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The handlers of one hooked system service, by method name. As the InvocationHandler of the
 * service's proxy it sends each call to its handler, or straight to the original object when none
 * is registered or hooking is off.
 */
public abstract class BaseHookCollector implements InvocationHandler {
    protected final Context mHostContext;
    /**
     * Keyed by method name only, so every overload of a name shares one handler.
     */
    protected final Map<String, HookedMethodHandler> sHookedMethodHandlers = new HashMap<>();
    private Object mOriginal;
    private volatile boolean mEnable = true;

    public BaseHookCollector(Context hostContext) {
        mHostContext = hostContext;
        // init runs inside this constructor, before the subclass's own fields are set, so it may
        // rely only on mHostContext and the handler map.
        init();
    }

    /**
     * Registers the handlers into sHookedMethodHandlers.
     */
    protected abstract void init();

    void setOriginal(Object original) {
        mOriginal = original;
    }

    void setEnable(boolean enable) {
        mEnable = enable;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            // Read once per call; once hooking is off, every later call goes straight to the
            // original.
            HookedMethodHandler handler = mEnable ? sHookedMethodHandlers.get(method.getName()) : null;
            if (handler != null) {
                return handler.doHookInner(mOriginal, method, args);
            }
            return method.invoke(mOriginal, args);
        } catch (InvocationTargetException e) {
            // Unwrapped so callers see the service's own exception, including one from a handler
            // that invoked the real method reflectively.
            throw e.getTargetException();
        }
    }
}
