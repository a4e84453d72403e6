/*
 * Watches login changes and replays the current playback when a VIP login is seen. The observer is
 * registered on init and removed on release, or when the activity pauses while finishing. A VIP
 * login that arrives while the activity is not resumed is deferred until onActivityResume. Any
 * playback restart reported in the meantime (new playback, stream switch, audio-track switch or
 * replay) cancels the deferred replay. An intent extra can make it swallow the first update it
 * receives.
 */
package com.letv.tv.activity.playactivity.controllers;

import com.letv.core.log.Logger;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.sdk.component.model.AudioTrackDto;
import com.letv.core.http.bean.BaseStreamInfo;

import java.util.Observable;
import java.util.Observer;

public class LoginObserver extends BaseController {

    /**
     * True means the next login update is swallowed once. onInit sets it from the intent extra
     * "isNeedUpdataAccount". If the extra is absent or true, the flag is false and every update is
     * handled; an explicit false sets it true, so the first update is only logged and then the
     * flag clears.
     */
    private boolean mIgnoreNextUpdateCallback = true;
    /**
     * Set in onActivityResume and cleared in onActivityPause; decides between replaying at once
     * and deferring the replay.
     */
    private boolean mActivityResumed = false;
    /**
     * Set when a VIP login arrives while the activity is not resumed; onActivityResume consumes it
     * and the playback-restart callbacks drop it.
     */
    private boolean mReplayIsPending = false;

    @Override
    protected String getControllerName() {
        return "LoginObserver";
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        mIgnoreNextUpdateCallback = !(getActivity().getIntent().getBooleanExtra(
                "isNeedUpdataAccount", true));
        Logger.print("LoginObserver", "Will ignore next update? " + mIgnoreNextUpdateCallback);
        // Field initializers run during construction, so mLoginObserver, declared below, is
        // already non-null when it is registered here.
        LeLoginUtils.addLoginObserver(mLoginObserver);
    }

    @Override
    public void onRelease() {
        mIgnoreNextUpdateCallback = false;
        LeLoginUtils.deleteLoginObserver(mLoginObserver);
    }

    /**
     * A replay follows only when the update comes from LeLoginUtils and isVIPLogin() is true; any
     * other update, including one where the VIP state is gone, is just logged.
     */
    private final Observer mLoginObserver = new Observer() {
        @Override
        public void update(Observable observable, Object data) {
            if (mIgnoreNextUpdateCallback) {
                Logger.print("LoginObserver", "This update is ignored.");
                mIgnoreNextUpdateCallback = false;
            } else {
                if (observable instanceof LeLoginUtils && LeLoginUtils.isVIPLogin()) {
                    Logger.print("LoginObserver", "Login as vip has been detected, will perform replay.");
                    if (mActivityResumed) {
                        Logger.print("LoginObserver", "Activity is resumed, start replay now.");
                        getPlayingContext().replay();
                    } else {
                        Logger.print("LoginObserver", "Activity is not resumed, pending to replay to onResume()");
                        mReplayIsPending = true;
                    }
                } else {
                    Logger.print("LoginObserver", "Not a login observable or leaving vip: " + LeLoginUtils.isVIPLogin()
                            + ", " + observable);
                }
            }
        }
    };

    /**
     * This and the next three callbacks each drop a deferred replay, so onActivityResume issues
     * none after a new playback, stream switch, audio-track switch or replay has already been
     * reported.
     */
    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource playingResource) {
        mReplayIsPending = false;
    }

    @Override
    public void onSwitchingStream(BaseStreamInfo streamInfo) {
        mReplayIsPending = false;
    }

    @Override
    public void onSwitchingAudioTrack(AudioTrackDto oldAudioTrack, AudioTrackDto audioTrack, boolean isUserOperated) {
        mReplayIsPending = false;
    }

    @Override
    public void onReplay() {
        mReplayIsPending = false;
    }

    @Override
    public void onActivityResume() {
        mActivityResumed = true;
        if (mReplayIsPending) {
            Logger.print("LoginObserver", "Replay is pending, perform the replay.");
            getPlayingContext().replay();
            // Cleared after the call so one VIP login leads to at most one deferred replay.
            mReplayIsPending = false;
        }
    }

    @Override
    public void onActivityPause() {
        mActivityResumed = false;

        // Unregister the observer once the activity is finishing.
        if (getActivity().isFinishing()) {
            LeLoginUtils.deleteLoginObserver(mLoginObserver);
        }
    }
}
