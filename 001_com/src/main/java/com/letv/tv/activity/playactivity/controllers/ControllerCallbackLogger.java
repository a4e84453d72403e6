/*
 * Writes a log line for player and activity callbacks under a single tag, without changing
 * playback or consuming input. It implements IController directly rather than extending
 * BaseController, so every callback is written out here. onCompleted, onPlayStop and onInfo do
 * nothing and log nothing. Every key handler returns false, which reports the key as unhandled.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.letv.core.http.bean.BaseStreamInfo;
import com.letv.core.log.Logger;
import com.letv.sdk.component.model.AudioTrackDto;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IController;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;

import java.util.Map;

public class ControllerCallbackLogger implements IController {
    /**
     * Single logging point using the tag ControllerCallbacks; changing the tag here changes it for
     * every callback in this class.
     */
    private void log(String msg) {
        Logger.print("ControllerCallbacks", msg);
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        // Only the manager's string form is logged; the manager itself is not kept.
        log("onInit() called with manager = [" + controllerManager + "]");
    }

    @Override
    public void onActivityNewIntent(Intent intent) {
        log("onActivityNewIntent() called with intent = [" + intent + "]");
    }

    @Override
    public void onActivityRestart() {
        log("onActivityRestart() called with ");
    }

    @Override
    public void onActivityStart() {
        log("onActivityStart() called with ");
    }

    @Override
    public void onActivityResume() {
        log("onActivityResume() called with ");
    }

    @Override
    public void onActivityPause() {
        log("onActivityPause() called with ");
    }

    @Override
    public void onActivityStop() {
        log("onActivityStop() called with ");
    }

    @Override
    public void onRelease() {
        log("onRelease() called with ");
    }

    @Override
    public void onActivityFinishing() {
        log("onActivityFinishing() called with ");
    }

    @Override
    public void onViewDismissed(Class clz, IControllerView view) {
        // Only the view goes into the message; the class argument clz is left out.
        log("onViewDismissed() called with view = [" + view + "]");
    }

    @Override
    public void onViewCanBeShown(Class clz) {
        // Here the class argument is logged, because no view is passed.
        log("onViewCanBeShown() called with clazz = [" + clz + "]");
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent ev) {
        log("onDispatchKeyEvent() called with event = [" + ev + "]");
        // Returning false reports the event as not handled at dispatch time.
        return false;
    }

    @Override
    public boolean onKeyEventBeforePlayView(KeyEvent event) {
        log("onKeyEventBeforePlayView() called with: " + "event = [" + event + "]");
        // Also returns false, so the event is not consumed before the play view sees it.
        return false;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        log("onKeyEvent() called with event = [" + event + "]");
        // Returns false, so the key counts as unhandled.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult() called with requestCode = [" + requestCode + "], resultCode = ["
                + resultCode + "], data = [" + data + "]");
    }

    @Override
    public boolean onCompleted() {
        // Not logged; false is returned for every call.
        return false;
    }

    @Override
    public void onPreParedBeforeStart(boolean initialPrepare) {
        log("onPreParedBeforeStart() called with: " + "isInitialPrepare = ["
                + initialPrepare + "]");
    }

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource playingResource) {
        log("onStartingNewPlayback() called with  playResource = [" + playingResource + "]");
    }

    @Override
    public void onSwitchingStream(BaseStreamInfo targetStream) {
        log("onSwitchingStream() called with targetStream = [" + targetStream + "]");
    }

    @Override
    public void onSwitchingAudioTrack(AudioTrackDto oldAudioTrack, AudioTrackDto targetAudioTrack, boolean isFallingBack) {
        log("onSwitchingAudioTrack() called with oldTrack = [" + oldAudioTrack + "targetTrack = [" + targetAudioTrack
                + "], isFallingBack = [" + isFallingBack + "]");
    }

    @Override
    public void onReplay() {
        log("onReplay() called with ");
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever info, PlayingContextListener.InfoUpdateReason reason) {
        log("onPlayingInfoReady() called with info = [" + info + "], reason = [" + reason + "]");
        // Returns true, the same value the other onPlayingInfoReady implementations in this
        // package return.
        return true;
    }

    @Override
    public void onCdeError(int cdeErrorCode) {
        log("onCdeError() called with cdeErrorCode = [" + cdeErrorCode + "]");
    }

    @Override
    public void onResponseError(int type, String errorMessage, String errorCode) {
        log("onResponseError() called with code = [" + type + "], message = ["
                + errorMessage + "], errorCode = [" + errorCode + "]");
    }

    /**
     * Empty: stop events are not logged.
     */
    @Override
    public void onPlayStop() {
    }

    @Override
    public void onPrePared(boolean initialPrepare) {
        log("onPrePared() called with: initialPrepare = [" + initialPrepare + "]");
    }

    @Override
    public void onSeekComplete() {
        log("onSeekComplete() called with ");
    }

    /**
     * Marked final, so a subclass cannot replace this no-argument prepare log, though it can still
     * override onPrePared(boolean).
     */
    @Override
    public final void onPrePared() {
        log("onPrePared() called with ");
    }

    @Override
    public void onForward() {
        log("onForward() called with ");
    }

    @Override
    public void onRewind() {
        log("onRewind() called with ");
    }

    @Override
    public void onSeekTo(int progress) {
        log("onSeekTo() called with progress = [" + progress + "]");
    }

    @Override
    public void onCompletion() {
        log("onCompletion() called with ");
    }

    @Override
    public void onNeedBuffer(int bufferPercentage) {
        log("onNeedBuffer() called with progress = ["
                + bufferPercentage + "]");
    }

    @Override
    public void onBufferUpdating(int bufferPercentage) {
        log("onBufferUpdating() called with progress = ["
                + bufferPercentage + "]");
    }

    @Override
    public void onBufferOver() {
        log("onBufferOver() called with ");
    }

    /**
     * Info events are dropped without a log line.
     */
    @Override
    public void onInfo(int what, int extra) {
    }

    @Override
    public void onError(int what, int extra) {
        // The player's what and extra codes are logged as raw integers.
        log("onError() called with arg1 = [" + what + "], arg2 = [" + extra + "]");
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        log("onVideoSizeChanged() called with mp = [" + mp + "], w = [" + width
                + "], h = [" + height + "]");
    }

    @Override
    public void onPlayPause() {
        log("onPlayPause() called with ");
    }

    @Override
    public void onPlayResume() {
        log("onPlayResume() called with ");
    }

    @Override
    public void onPlayStart() {
        log("onPlayStart() called with ");
    }

    @Override
    public void onSetVideoPath(String path, int startPosition, Map<String, String> headers) {
        // The headers map is printed through its toString, so its entries appear in the log.
        log("onSetVideoPath() called with path = [" + path
                + "], startPosition = [" + startPosition + "], headers = [" + headers + "]");
    }

    @Override
    public void onCommonError(PlayingContextListener.ErrorType errorType) {
        // The error type is printed through its toString.
        log("onCommonError is called, errorType is " + errorType);
    }
    
}
