package com.le.lepay.libs.jsbridge.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a two-way bridge. The page calls native handlers with
 * LePayBridge.invoke(name, data, callbackId) and gets the answer in
 * window.LePayBridgeCallback(callbackId, result); native code calls the page's handlers with
 * window.LePayBridgeHandle(name, data, callbackId), answered by LePayBridge.respond(callbackId, result).
 */
public class BridgeWebView extends WebView {
    private final Map<String, JsHandler> handlers = new HashMap<>();
    private final Map<String, JsCallback> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int nextId = 0;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The page's script and every evaluateJavascript call below need JavaScript enabled.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "LePayBridge");
    }

    public void registerHandler(String name, JsHandler handler) {
        handlers.put(name, handler);
    }

    public void callHandler(String name, String data, JsCallback callback) {
        // Ids are unique within this view. The callback waits in the map until the page responds
        // with that id.
        String id = "native_" + (nextId++);
        callbacks.put(id, callback);
        // JSONObject.quote turns each argument into a JS string literal, escaping quotes and
        // backslashes. The && guard skips the call if the page has not defined the handler yet.
        evaluateJavascript("window.LePayBridgeHandle && window.LePayBridgeHandle("
                + JSONObject.quote(name) + "," + JSONObject.quote(data) + "," + JSONObject.quote(id) + ")", null);
    }

    /** A page call to a handler that is not registered is answered with an empty result. */
    void dispatch(String name, String data, final String callbackId) {
        JsHandler handler = handlers.get(name);
        JsCallback answer = new JsCallback() {
            @Override
            public void onResult(String result) {
                evaluateJavascript("window.LePayBridgeCallback && window.LePayBridgeCallback("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(result) + ")", null);
            }
        };
        if (handler != null) {
            handler.handle(data, answer);
        } else {
            answer.onResult("");
        }
    }

    void respond(String callbackId, String result) {
        // The callback is removed so it is answered at most once. Unknown or repeated ids are
        // ignored.
        JsCallback callback = callbacks.remove(callbackId);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    private class Bridge {
        @JavascriptInterface
        public void invoke(final String name, final String data, final String callbackId) {
            // JavascriptInterface methods run on a WebView background thread. Posting keeps both
            // maps and every evaluateJavascript call on the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(name, data, callbackId);
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String result) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeWebView.this.respond(callbackId, result);
                }
            });
        }
    }
}
