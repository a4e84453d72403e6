/*
 * Stand-in for the vendor-modified ExoPlayer 2 (about r2.5; not served): DefaultTrackSelector.
 * Called members only. No media is decoded or rendered here; see SimpleExoPlayer.
 */
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    private int mTunnelingAudioSessionId;

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }

    public void setTunnelingAudioSessionId(int tunnelingAudioSessionId) {
        mTunnelingAudioSessionId = tunnelingAudioSessionId;
    }
}
