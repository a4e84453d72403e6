/*
 * Tracks whether the current stream is 3D and tells the player once it is prepared. The flag is
 * cleared when video authorization starts. It is then set from the authorized stream code and
 * applied in onMediaPlayerPrepared, so it only takes effect when auth info arrives before
 * preparation.
 */
package com.letv.tv.control.letvsdk.controller;

import com.letv.core.http.bean.StreamCode;
import com.letv.tv.control.letv.controller.threed.Player3DController;
import com.letv.tv.control.letv.model.VideoAuthInfo;

public class LetvPlayer3DController extends Player3DController {
    /**
     * Package-private and shared across the auth and prepare callbacks of one playback.
     */
    boolean is3D = false;

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
        is3D = false;
    }

    @Override
    public void onGetVideoAuthInfo(VideoAuthInfo info) {
        super.onGetVideoAuthInfo(info);
        StreamCode streamCode = info.getCurStream();
        if (streamCode == null) {
            is3D = false;
            this.printLog("onGetVideoAuthInfo streamCode is null");
        } else {
            this.printLog("onGetVideoAuthInfo " + streamCode.getCode());
            // Case-insensitive substring test, so a code such as "1080p3D" becomes "1080p3d" and
            // counts as 3D.
            is3D = streamCode.getCode().toLowerCase().contains("3d");
        }

    }

    @Override
    public void onActivityStop() {
        super.onActivityStop();

    }

    @Override
    public void onActivityStart(boolean vipChange) {
        super.onActivityStart(vipChange);
    }

    @Override
    public void onMediaPlayerPrepared() {
        super.onMediaPlayerPrepared();
        getPlayer().setVideoIs3D(is3D);
    }
}
