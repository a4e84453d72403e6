package cn.braletor.terminalsdk.base.jni;

/**
 * Answer of a request made through the native part.
 */
public interface HttpResponseListener {
    void onSuccess(String response);

    /**
     * On error, the response holds the failure text, which callers log or pass on.
     */
    void onError(String response);
}
