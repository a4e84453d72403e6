/*
 * Hands out VideoPlay trackers that share the app id, run id and version given at creation, each
 * tagged with the "play_sdk" caller.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker2.agnes.addition.Version;

public final class PlaySDK {
    private static final String PLAY_SDK = "play_sdk";
    private String mAppId;
    private String mAppRunId;
    private Version mAppVer;

    PlaySDK(String appId, String appRunId, Version appver) {
        mAppId = appId;
        mAppRunId = appRunId;
        mAppVer = appver;
    }

    public VideoPlay createVideoPlay() {
        VideoPlay vp = new VideoPlay(mAppId, mAppRunId, mAppVer);
        vp.setCaller(PLAY_SDK);
        return vp;
    }
    /**
     * Also passes the widget id through to VideoPlay.
     */
    public VideoPlay createVideoPlay(String widgetId) {
        VideoPlay vp = new VideoPlay(mAppId, mAppRunId, mAppVer,widgetId);
        vp.setCaller(PLAY_SDK);
        return vp;
    }
}
