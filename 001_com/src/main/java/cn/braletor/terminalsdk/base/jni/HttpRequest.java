/*
 * Lazily creates one shared instance whose worker thread runs native requests in submission order,
 * each with the shared handle, a method name and the caller's arguments, then routes the result to
 * the listener's success or error callback.
 */
package cn.braletor.terminalsdk.base.jni;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.braletor.terminalsdk.base.CibnBase;
import cn.braletor.terminalsdk.base.utils.Lg;

/**
 * Runs the native part's requests one after another off the caller's thread and hands the answer
 * to the listener: a null answer is an error.
 */
public class HttpRequest {
    private static final String TAG = "HttpRequest";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile HttpRequest instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static HttpRequest getInstance() {
        if (instance == null) {
            synchronized (HttpRequest.class) {
                if (instance == null) {
                    instance = new HttpRequest();
                }
            }
        }
        return instance;
    }

    public void excute(String method, String url, HttpResponseListener listener) {
        run(method, listener, url);
    }

    public void excute(String method, int type, String param, HttpResponseListener listener) {
        // Arguments reach the native call in this order, as [type, param]; the URL overload passes
        // [url].
        run(method, listener, type, param);
    }

    private void run(final String method, final HttpResponseListener listener, final Object... args) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String response;
                try {
                    // Any Throwable is caught so a failing native call is logged and reported like
                    // a missing answer.
                    response = JNIInterface.getInstance().request(CibnBase.handleId, method, args);
                } catch (Throwable e) {
                    Lg.d(TAG, method + " failed: " + e);
                    response = null;
                }
                // Without a listener the request still runs, but its result is dropped.
                if (listener == null) {
                    return;
                }
                if (response != null) {
                    listener.onSuccess(response);
                } else {
                    listener.onError(method + " got no answer");
                }
            }
        });
    }
}
