/*
 * Starts buffering the next playlist item ahead of time once the current video has buffered up to
 * its tail point. After prepare or activity resume it posts a check to the UI thread handler every
 * 2000 ms. prebufferIfNeeded makes the check repost itself while buffering is still short of the
 * tail, and polling stops once a prebuffer is started or kept. mPrebuffered holds at most one
 * buffering session: it is kept when the next playback matches it and released on a mismatch, a
 * seek back or release. Stream, audio and replay changes, and activity pause, cancel the pending
 * check.
 */
package com.letv.tv.activity.playactivity.controllers;

import com.letv.core.http.bean.BaseStreamInfo;
import com.letv.core.log.Logger;
import com.letv.core.utils.HandlerUtils;
import com.letv.sdk.component.cde.VideoBuffering;
import com.letv.sdk.component.cde.VideoBufferingManager;
import com.letv.sdk.component.model.AudioTrackDto;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.SettingKey;
import com.letv.tv.activity.playactivity.controllers.settings.SkipHeadAndTailSettings;
import com.letv.tv.model.PlayModel;

public class PrebufferController extends BaseController {
    private static final int INTERVAL_CHECK_BUFFER_MS = 2000;
    private static final int SEEK_BACK_TIME_TO_STOPPING_PRE_BUFFERING_MS = 10000;
    /**
     * Buffering session for the next item, or null; a match is tested by video id, stream code and
     * audio id.
     */
    private VideoBuffering mPrebuffered = null;
    /**
     * Polling task run on the UI thread handler; it reposts itself only while prebufferIfNeeded
     * reports that the tail has not been reached.
     */
    private final Runnable mCheckBuffer = new Runnable() {
        public void run() {
            if (PrebufferController.this.prebufferIfNeeded()) {
                PrebufferController.this.scheduleNextCheck();
            }
        }
    };

    @Override
    protected String getName() {
        return "PrebufferController";
    }

    public void onStartingNewPlayback(IPlayingContext.IPlayingResource newResource) {
        // Cancel first so that a check queued for the previous video does not run after the
        // switch.
        cancelNextCheck();
        PlayModel model = getPlayModel(newResource);
        if (model != null && this.mPrebuffered != null) {
            // On a match only the reference is cleared; releaseAndRemoveFromManager is not called
            // in this branch. A resource that is not a PlayModel leaves mPrebuffered untouched.
            if (this.mPrebuffered.isBuffered(model.getVrsVideoInfoId(), model.getStreamCode(), model.getAudioId())) {
                Logger.print("PrebufferController", "Great! we've already buffered this video");
                this.mPrebuffered = null;
                return;
            }
            this.mPrebuffered.releaseAndRemoveFromManager();
            this.mPrebuffered = null;
            Logger.print("PrebufferController", "Prebuffering doesn't hit the next video");
        }
    }

    public void onSwitchingStream(BaseStreamInfo pendingStream) {
        cancelNextCheck();
    }

    public void onReplay() {
        cancelNextCheck();
    }

    public void onSwitchingAudioTrack(AudioTrackDto currentAudioTrack, AudioTrackDto pendingAudioTrack, boolean forceStreamSwitch) {
        cancelNextCheck();
    }

    public void onActivityResume() {
        // Polling restarts only for a master video that is playing from a PlayModel resource;
        // other playback gets no checks.
        if (getPlayingContext().isPlayingMasterVideo() && getPlayingContext().isPlaying() && getPlayModel(getPlayingContext().getPlayingResource()) != null) {
            scheduleNextCheck();
        }
    }

    public void onActivityPause() {
        cancelNextCheck();
    }

    public void onPrePared(boolean firstPrepared) {
        // Each prepare, first or not, restarts polling for PlayModel resources and only logs for
        // any other kind.
        if (getPlayModel(getPlayingContext().getPlayingResource()) == null) {
            Logger.print("PrebufferController", "Not a play on demand compatible playback. Will not schedule the buffering check.");
        } else {
            scheduleNextCheck();
        }
    }

    public void onSeekTo(int position) {
        // Example: with a tail of 600000 ms, a seek to 580000 gives 590000 < 600000, so the
        // prebuffer is dropped and polling restarts. A seek to 595000 keeps it. Nothing happens
        // when no prebuffer exists.
        if (position + 10000 < getTailProgress() && this.mPrebuffered != null) {
            Logger.print("PrebufferController", "User is seeking back. Cancelling current buffering");
            this.mPrebuffered.releaseAndRemoveFromManager();
            this.mPrebuffered = null;
            scheduleNextCheck();
        }
    }

    public void onRelease() {
        cancelNextCheck();
        if (this.mPrebuffered != null) {
            this.mPrebuffered.releaseAndRemoveFromManager();
            this.mPrebuffered = null;
        }
    }

    // Returns true while the buffered position has not reached the tail yet and another check is needed.
    private boolean prebufferIfNeeded() {
        // Early exits return false and so stop polling: either there is no play response yet,
        // which getTailProgress may read, or the next resource is not a PlayModel.
        IPlayingContext playingContext = getPlayingContext();
        if (playingContext.getPlayInfo().getPlayResponse() == null) {
            Logger.print("PrebufferController", "Current play response is not ready, won't check pre-buffer.");
            return false;
        }
        PlayModel nextPlayItem = getPlayModel(getControllerManager().getLocalService(IPlayList.class).getNextPlayingResource());
        if (nextPlayItem == null) {
            return false;
        }
        int tailProgress = getTailProgress();
        // Example: with a tail of 1200000 and buffered progress of 900000 this returns true, and
        // the check runs again in 2000 ms. At 1200000 or more it falls through to start
        // prebuffering.
        if (getPlayingContext().getCurrentBufferedProgress() < tailProgress) {
            return true;
        }
        Logger.print("PrebufferController", "Hit tail, lets start the prebuffering of " + nextPlayItem);
        // A leftover session for a different item is released before a new one is created, so at
        // most one session is ever held.
        if (this.mPrebuffered != null) {
            if (this.mPrebuffered.isBuffered(nextPlayItem.getVrsVideoInfoId(), nextPlayItem.getStreamCode(), nextPlayItem.getAudioId())) {
                Logger.print("PrebufferController", "Next video is already buffered. Do nothing");
            } else {
                Logger.print("PrebufferController", "Last prebuffered video is invalid, release it.");
                this.mPrebuffered.releaseAndRemoveFromManager();
                this.mPrebuffered = null;
            }
        }
        if (this.mPrebuffered == null) {
            Logger.print("PrebufferController", "Buffering next video");
            // Buffering of the next item starts at its saved last position, using its stream code.
            this.mPrebuffered = VideoBufferingManager.bufferingVideo(nextPlayItem.getId(), "", nextPlayItem.getLastPositionInteger(), nextPlayItem.getStreamCode(), true);
        }
        // The tail has been reached, so no further checks run, whether the session was reused or
        // newly created.
        return false;
    }

    private void scheduleNextCheck() {
        // Removing first keeps at most one pending post of mCheckBuffer, so repeated scheduling
        // does not multiply the polling.
        cancelNextCheck();
        HandlerUtils.getUiThreadHandler().postDelayed(this.mCheckBuffer, 2000);
    }

    private void cancelNextCheck() {
        HandlerUtils.getUiThreadHandler().removeCallbacks(this.mCheckBuffer);
    }

    private PlayModel getPlayModel(IPlayingContext.IPlayingResource newResource) {
        // Only PlayModel resources carry the ids that prebuffering needs; any other resource type,
        // or null, yields null.
        return newResource instanceof PlayModel ? (PlayModel) newResource : null;
    }

    /**
     * Point compared with buffered progress and seek positions. It is the play response's tail
     * time when skip-head-and-tail is both available and ON, and the full duration otherwise.
     */
    private int getTailProgress() {
        ISettingsManager manager = getControllerManager().getLocalService(ISettingsManager.class);
        boolean skipTail = false;
        if (manager.isAvailable(SettingKey.SKIP_HEAD_AND_TAIL) && manager.get(SettingKey.SKIP_HEAD_AND_TAIL) == SkipHeadAndTailSettings.ON) {
            skipTail = true;
        }
        IPlayInfoRetriever playInfo = getPlayingContext().getPlayInfo();
        if (skipTail) {
            return playInfo.getPlayResponse().getVideoTailTime();
        }
        return playInfo.getDuration();
    }
}
