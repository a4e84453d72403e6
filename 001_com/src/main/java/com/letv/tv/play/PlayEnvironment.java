package com.letv.tv.play;

import com.letv.tv.component.cde.CdeUtil;

/**
 * Where the live player's P2P play addresses are served: the CDE's local service on this device.
 */
public class PlayEnvironment {

    private static final PlayEnvironment sInstance = new PlayEnvironment();

    public static PlayEnvironment getInstance() {
        return sInstance;
    }

    /** host:port of the local P2P service. */
    public String getPlayServer() {
        return "127.0.0.1:" + CdeUtil.getInstance().getCdePort();
    }
}
