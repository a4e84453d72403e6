/*
 * Forwards every IPlayingContext call to the delegate held in playingContext, so a component can
 * be given this object before a real context exists. When the delegate is null, each call quietly
 * degrades: commands do nothing, numeric queries return 0, boolean queries return false and object
 * queries return null. Three members never consult the delegate: isContinue and isPlayingLive
 * always answer false, and setContinue ignores its argument. No method reports whether a delegate
 * is present, so callers cannot tell an absent context from a real zero, false or null answer.
 */
package com.letv.tv.activity.playactivity.controllers.core;

import com.letv.core.http.bean.BaseStreamInfo;
import com.letv.core.http.bean.StreamCode;
import com.letv.playlib.control.Interface.PlayControlInterface;
import com.letv.playlib.control.base.BasePlayControllerImpl;
import com.letv.playlib.player.panoramic.PanoramicVideoHelper;
import com.letv.sdk.component.model.AudioTrackDto;
import com.letv.tv.control.letv.controller.exception.NotAvailableException;

import java.util.List;

public class PlayingContextWrapper implements IPlayingContext {

    /**
     * The delegate. This class sets only its null initializer; because the field is protected,
     * subclasses or same-package code can assign it. Every forwarding method rechecks it, so
     * assigning or clearing it takes effect on the next call.
     */
    protected IPlayingContext playingContext = null;

    @Override
    public void adjust(PlayControlInterface.AdjustType adjustType) {
        if (playingContext != null) {
            playingContext.adjust(adjustType);
        }
    }


    /**
     * Listeners pushed while the delegate is null are dropped, not queued, so they must be pushed
     * again once a delegate is set.
     */
    @Override
    public void pushListener(PlayingContextListener listener) {
        if (playingContext != null) {
            playingContext.pushListener(listener);
        }
    }

    @Override
    public void removeListener(PlayingContextListener listener) {
        if (playingContext != null) {
            playingContext.removeListener(listener);
        }
    }

    @Override
    public int getCurrentPosition() {
        // Yields 0 when there is no delegate, which looks the same as a real position at the very
        // start of playback.
        return playingContext != null ? playingContext.getCurrentPosition() : 0;
    }

    /**
     * A resource set while there is no delegate is discarded, and getPlayingResource keeps
     * returning null until a delegate exists.
     */
    @Override
    public void setPlayingResource(IPlayingResource resource) {
        if (playingContext != null) {
            playingContext.setPlayingResource(resource);
        }
    }

    @Override
    public int getBufferedDuration() {
        return playingContext != null ? playingContext.getBufferedDuration() : 0;
    }

    @Override
    public int getBufferingSpeed() {
        return playingContext != null ? playingContext.getBufferingSpeed() : 0;
    }

    @Override
    public void stopBuffering() {
        if (playingContext != null) {
            playingContext.stopBuffering();
        }
    }

    @Override
    public void setPlayingUrl(String url) {
        if (playingContext != null) {
            playingContext.setPlayingUrl(url);
        }
    }

    @Override
    public IPlayingResource getPlayingResource() {
        return playingContext != null ? playingContext.getPlayingResource() : null;
    }

    @Override
    public int getStartSeekingPosition() {
        return playingContext != null ? playingContext.getStartSeekingPosition() : 0;
    }

    @Override
    public int getCurrentBufferedProgress() {
        return playingContext != null ? playingContext.getCurrentBufferedProgress() : 0;
    }

    /**
     * Both replay overloads forward unchanged, and the starting position is passed through without
     * any check here.
     */
    @Override
    public void replay(int startingPosition) {
        if (playingContext != null) {
            playingContext.replay(startingPosition);
        }
    }

    @Override
    public void replay() {
        if (playingContext != null) {
            playingContext.replay();
        }
    }

    @Override
    public void start() {
        if (playingContext != null) {
            playingContext.start();
        }
    }

    @Override
    public void pause() {
        if (playingContext != null) {
            playingContext.pause();
        }
    }

    @Override
    public void resume() {
        if (playingContext != null) {
            playingContext.resume();
        }
    }

    @Override
    public void reset() {
        if (playingContext != null) {
            playingContext.reset();
        }
    }

    /**
     * The position is forwarded without clamping or validation.
     */
    @Override
    public void seekTo(int position) {
        if (playingContext != null) {
            playingContext.seekTo(position);
        }
    }

    @Override
    public void forward() {
        if (playingContext != null) {
            playingContext.forward();
        }
    }

    @Override
    public void rewind() {
        if (playingContext != null) {
            playingContext.rewind();
        }
    }

    @Override
    public boolean hasPlayingResource() {
        // Answers false when there is no delegate, so callers that gate playback on this see no
        // resource.
        return playingContext != null ? playingContext.hasPlayingResource() : false;
    }

    @Override
    public void switchStream(BaseStreamInfo newStream) {
        if (playingContext != null) {
            playingContext.switchStream(newStream);
        }
    }

    @Override
    public void switchAudioTrack(AudioTrackDto newAudioTrack) {
        if (playingContext != null) {
            playingContext.switchAudioTrack(newAudioTrack);
        }
    }

    /**
     * Flag changes made while the delegate is null are lost, and hasFlags reports false for any
     * flag until a delegate exists.
     */
    @Override
    public void addFlags(int flags) {
        if (playingContext != null) {
            playingContext.addFlags(flags);
        }
    }

    @Override
    public void removeFlags(int flags) {
        if (playingContext != null) {
            playingContext.removeFlags(flags);
        }
    }

    @Override
    public boolean hasFlags(int flags) {
        return playingContext != null ? playingContext.hasFlags(flags) : false;
    }

    @Override
    public boolean isPlayingMasterVideo() {
        return playingContext != null ? playingContext.isPlayingMasterVideo() : false;
    }

    @Override
    public boolean isPlayingPositiveVideo() {
        return playingContext != null ? playingContext.isPlayingPositiveVideo() : false;
    }

    @Override
    public void forceComplete() {
        if (playingContext != null) {
            playingContext.forceComplete();
        }
    }

    @Override
    public boolean isPlaying() {
        return playingContext != null ? playingContext.isPlaying() : false;
    }

    /**
     * Declared to throw NotAvailableException, yet with no delegate it returns without throwing,
     * so the interceptor is silently not installed.
     */
    @Override
    public void setSeekInterceptor(PlayControlInterface.SeekInterceptor seekInterceptor)
            throws NotAvailableException {
        if (playingContext != null) {
            playingContext.setSeekInterceptor(seekInterceptor);
        }
    }

    @Override
    public int getLastPlayPosition() {
        return playingContext != null ? playingContext.getLastPlayPosition() : 0;
    }

    @Override
    public void saveLastPlayPosition() {
        if (playingContext != null) {
            playingContext.saveLastPlayPosition();
        }
    }

    @Override
    public void setVideoIs3D(boolean is3D) {
        if (playingContext != null) {
            playingContext.setVideoIs3D(is3D);
        }
    }

    @Override
    public void setVideo3DType(BasePlayControllerImpl.TYPE3D type3D) {
        if (playingContext != null) {
            playingContext.setVideo3DType(type3D);
        }
    }

    /**
     * Returns null when there is no delegate, so callers that dereference the retriever need a
     * null check.
     */
    @Override
    public IPlayInfoRetriever getPlayInfo() {
        return playingContext != null ? playingContext.getPlayInfo() : null;
    }

    @Override
    public PanoramicVideoHelper getPanoramicHelper() {
        return playingContext!=null? playingContext.getPanoramicHelper() : null;
    }

    @Override
    public void setVideoIsPanoramic(boolean isPanoramic) {
        if(playingContext!=null){
            playingContext.setVideoIsPanoramic(isPanoramic);
        }
    }

    @Override
    public boolean isVideoCompletelyPreBuffered() {
        return playingContext != null ? playingContext.isVideoCompletelyPreBuffered() : false;
    }

    @Override
    public boolean isPlaybackReady() {
        return playingContext != null ? playingContext.isPlaybackReady() : false;
    }

    /**
     * Both release and stopPlayback only forward the call; the delegate reference is kept
     * afterwards, so later calls still reach the released context.
     */
    @Override
    public void release() {
        if (playingContext != null) {
            playingContext.release();
        }
    }

    @Override
    public void stopPlayback() {
        if (playingContext != null) {
            playingContext.stopPlayback();
        }
    }

    @Override
    public void startBuffering() {
        if (playingContext != null) {
            playingContext.startBuffering();
        }
    }

    /**
     * Always false, even when a delegate exists; the delegate's own continue state is never
     * consulted.
     */
    @Override
    public boolean isContinue() {
        return false;
    }

    @Override
    public void setContinue(boolean isContinue) {}// no continue feature

    /**
     * Returns null, not an empty list, when there is no delegate.
     */
    @Override
    public List<StreamCode> getAvailableStreamList() {
        return playingContext != null ? playingContext.getAvailableStreamList() : null;
    }

    @Override
    public boolean isInPlaybackState() {
        return playingContext != null ? playingContext.isInPlaybackState() : false;
    }

    /**
     * Always false regardless of the delegate, so code that goes through this wrapper never sees a
     * live playback.
     */
    @Override
    public boolean isPlayingLive() {
        return false;
    }

    /**
     * Both channel volumes are forwarded as given, with no range check here.
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (playingContext != null) {
            playingContext.setVolume(leftVolume, rightVolume);
        }
    }

}
