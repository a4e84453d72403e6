package cn.braletor.terminalsdk.base.config;

import cn.braletor.terminalsdk.base.jni.HttpResponseListener;
import cn.braletor.terminalsdk.base.utils.Lg;
import cn.braletor.terminalsdk.base.utils.SharePrefUtils;

/**
 * Keeps the terminal id answered by the epg request of type 1.
 */
final class EpgRequestCallbackPrimary implements HttpResponseListener {
    /**
     * Preference key; any code that reads the terminal id must use the same name.
     */
    static final String KEY = "CIBN_TID";

    @Override
    public void onSuccess(String response) {
        // Each answer overwrites the last one; an error leaves the saved id as it was.
        SharePrefUtils.saveString(KEY, response);
    }

    @Override
    public void onError(String response) {
        Lg.d("SystemConfig", "requestEpgByGet 1 error: " + response);
    }
}
