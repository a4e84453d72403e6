package letv.plugin.framework.proxy;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Handles one hooked method of a system service. beforeInvoke may answer the call itself: it sets
 * a faked result and returns true, and the real method is not called.
 */
public class HookedMethodHandler {
    protected final Context mHostContext;
    private Object mFakedResult;
    private boolean mUseFakedResult;

    public HookedMethodHandler(Context hostContext) {
        mHostContext = hostContext;
    }

    /**
     * Runs the hooked call: the faked result when beforeInvoke answered it, else the real method
     * on the original service object.
     */
    public synchronized Object doHookInner(Object receiver, Method method, Object[] args) throws Throwable {
        // Reset first so that a result faked in an earlier call never leaks into this one.
        mUseFakedResult = false;
        mFakedResult = null;
        if (beforeInvoke(receiver, method, args)) {
            mUseFakedResult = true;
        }
        if (mUseFakedResult) {
            return mFakedResult;
        }
        // A failure of the real method surfaces as InvocationTargetException, which the collector
        // unwraps.
        return method.invoke(receiver, args);
    }

    /**
     * @return true when the call has been answered through setFakedResult
     */
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws Throwable {
        return false;
    }

    /**
     * Setting a result alone marks the call as answered, even when beforeInvoke then returns
     * false.
     */
    public void setFakedResult(Object fakedResult) {
        mFakedResult = fakedResult;
        mUseFakedResult = true;
    }
}
