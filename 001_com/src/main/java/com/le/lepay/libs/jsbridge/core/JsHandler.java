package com.le.lepay.libs.jsbridge.core;

/**
 * Handles one named call from the page; the answer goes back through the callback.
 */
public interface JsHandler {
    /**
     * Runs on the main thread. Answer through the callback, later if needed.
     */
    void handle(String data, JsCallback callback);
}
