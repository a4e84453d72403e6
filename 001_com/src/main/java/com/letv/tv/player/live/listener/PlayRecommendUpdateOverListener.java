/*
 * Callback that hands over an updated list of recommended album series.
 */
package com.letv.tv.player.live.listener;

import com.letv.tv.model.AlbumSeries;

import java.util.List;

public interface PlayRecommendUpdateOverListener {
    public abstract void updatedData(List<AlbumSeries> albumSeriesList);
}
