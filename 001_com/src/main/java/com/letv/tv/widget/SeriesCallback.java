package com.letv.tv.widget;

/**
 * The page that shows a {@link ScrollWall}: told where the focus frame goes when an episode button
 * ({@link #onPositionChanged}) or a range tab ({@link #onBottomPosition}) takes the focus: its size
 * and its place on the screen. A chosen episode goes to the wall's handler as a
 * {@link #MSG_PLAY_EPISODE} message, its index in {@code arg1}.
 */
public interface SeriesCallback {
    /**
     * Compared against msg.what in the wall's handler; only arg1 carries data.
     */
    int MSG_PLAY_EPISODE = 0x5357;

    void onPositionChanged(int width, int height, int x, int y);

    /**
     * Called with the tab's global visible rect: width and height first, then left and top.
     */
    void onBottomPosition(int width, int height, int x, int y);
}
