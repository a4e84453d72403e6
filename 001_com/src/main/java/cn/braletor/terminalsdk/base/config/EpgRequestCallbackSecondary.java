package cn.braletor.terminalsdk.base.config;

import cn.braletor.terminalsdk.base.jni.HttpResponseListener;
import cn.braletor.terminalsdk.base.utils.Lg;
import cn.braletor.terminalsdk.base.utils.SharePrefUtils;

/**
 * Keeps the answer of the epg request of type 2.
 */
final class EpgRequestCallbackSecondary implements HttpResponseListener {
    /**
     * A key apart from type 1, so the two answers never overwrite each other.
     */
    static final String KEY = "CIBN_TID2";

    @Override
    public void onSuccess(String response) {
        // Saved only once SharePrefUtils has a context; before that, the answer is dropped.
        SharePrefUtils.saveString(KEY, response);
    }

    @Override
    public void onError(String response) {
        Lg.d("SystemConfig", "requestEpgByGet 2 error: " + response);
    }
}
