package com.letv.tracker2.env;

import android.content.Context;

/**
 * Stand-in for the client of the Google Play advertising-ID service (an ad service, not rebuilt):
 * this build has no such service, so getAdvertisingIdInfo always fails and the caller goes on
 * without an advertising id.
 */
public final class AdvertisingIdClient {

    /**
     * There are no instances; use the static method only.
     */
    private AdvertisingIdClient() {
    }

    public static AdInfo getAdvertisingIdInfo(Context context) throws Exception {
        // This throws on every call and never returns. Callers must catch it and go on without an
        // advertising id.
        throw new IllegalStateException("no advertising-ID service on this device");
    }

    public interface AdInfo {
        String getId();

        boolean isLimitAdTrackingEnabled();
    }
}
