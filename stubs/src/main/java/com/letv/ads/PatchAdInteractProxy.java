package com.letv.ads;

import com.letv.ads.client.PatchAdEventListener;

/**
 * Stand-in for the ad SDK's patch-ad (mid-roll interaction) proxy; it has no event sink here.
 */
public class PatchAdInteractProxy {

    public PatchAdEventListener getPatchAdEventListener() {
        return null;
    }
}
