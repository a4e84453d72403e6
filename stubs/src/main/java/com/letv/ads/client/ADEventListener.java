package com.letv.ads.client;

import android.os.Message;

/** Stand-in for the ad SDK's report sink: the app sends it ad events as messages. */
public interface ADEventListener {
    void onADEvent(Message msg);
}
