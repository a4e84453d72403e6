/*
 * Callback that hands over the first queue of recommended album series.
 */
package com.letv.tv.player.live.listener;

import com.letv.tv.model.AlbumSeries;

import java.util.Queue;

public interface PlayRecommendInitOverListener {
    public abstract void initedData(Queue<AlbumSeries> albumSeriesQueue);
}
