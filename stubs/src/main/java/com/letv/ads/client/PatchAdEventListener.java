package com.letv.ads.client;

import android.os.Message;

/** Stand-in for the ad SDK's patch-ad report sink. */
public interface PatchAdEventListener {
    void onPatchAdEvent(Message msg);
}
