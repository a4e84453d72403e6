package com.letv.tv.player;

/**
 * Marks a fragment that plays a video or a channel (the oldest player's playing screens).
 */
public interface PlayFragmentMarker {
}
