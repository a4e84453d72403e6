/*
 * Callbacks for collecting a recommended item by id and type, and for moving to the next one.
 */
package com.letv.tv.player.live.listener;

public interface PlayRecommendFeedBackListener {
    public abstract void onPlayRecommendCollect(Long id, int type);

    public abstract void onPlayRecommendNext();
}
