package com.le.lepay.libs.jsbridge.core;

/**
 * Receives the answer of the other side of the bridge (a JSON string).
 */
public interface JsCallback {
    /**
     * For a page call to an unregistered handler, data is the empty string.
     */
    void onResult(String data);
}
