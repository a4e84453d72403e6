/*
 * Switches the player into 3D mode for streams whose name contains "3d". onPlayingInfoReady sets
 * the flag from the stream name, and onSwitchingStream clears it. Before playback starts, a
 * flagged stream puts the playing context into 3D and may launch a tips activity. For a flagged
 * stream, activity stop drops to 2D mode and restart restores 3D mode.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.app.Application;
import android.content.Intent;

import com.letv.playlib.control.base.BasePlayControllerImpl;
import com.letv.tv.activity.playactivity.TipsFor3DActivity;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.core.http.bean.BaseStreamInfo;

public class Video3DController extends BaseController {

    @Override
    protected String getControllerName() {
        return "Video3DController";
    }

    protected boolean is3DStream = false;

    @Override
    public void onPreParedBeforeStart(boolean isAd) {
        if (this.is3DStream) {
            this.applyVideo3D();
        }
    }

    protected void applyVideo3D() {
        this.getPlayingContext().setVideoIs3D(this.is3DStream);
        this.getPlayingContext().setVideo3DType(BasePlayControllerImpl.TYPE3D.FRC_3DMODE_FLAG);

        if (this.shouldShow3DTip()) {
            Intent intent = new Intent(getContext(), TipsFor3DActivity.class);
            // Android requires this flag to start an activity from a context that is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onSwitchingStream(BaseStreamInfo newStream) {
        // Cleared on a stream switch until the next play info sets it again.
        this.is3DStream = false;
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever playInfo, PlayingContextListener.InfoUpdateReason reason) {
        // The stream name is lower-cased first, so "3D" and "3d" both match anywhere in it.
        this.is3DStream = playInfo.getStream().toLowerCase().contains("3d");
        return true;
    }

    @Override
    public void onActivityStop() {
        if (this.is3DStream) {
            this.getPlayingContext().setVideo3DType(BasePlayControllerImpl.TYPE3D.FRC_3DMODE_2D);
        }
    }

    @Override
    public void onActivityRestart() {
        if (this.is3DStream) {
            this.getPlayingContext().setVideo3DType(BasePlayControllerImpl.TYPE3D.FRC_3DMODE_FLAG);
        }
    }

    // show video tips when app launched.
    protected static Application cachedApplication = null;

    /**
     * Returns true only on the first call for a given Application instance, since the static field
     * remembers it. A new process has a new Application, so the tip is shown again.
     */
    private boolean shouldShow3DTip() {
        boolean isNewApp = false;

        if (this.getActivity().getApplication() != Video3DController.cachedApplication) {
            Video3DController.cachedApplication = this.getActivity().getApplication();
            isNewApp = true;
        }

        return isNewApp;
    }
}
