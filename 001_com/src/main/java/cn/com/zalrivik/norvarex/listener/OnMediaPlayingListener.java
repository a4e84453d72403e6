package cn.com.zalrivik.norvarex.listener;

/**
 * Whether the player is playing.
 */
public interface OnMediaPlayingListener {
    /**
     * False covers any state that is not playing.
     */
    boolean getMediaPlaying();
}
