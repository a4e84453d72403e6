/*
 * Callback that stores playback history using how long the video has been played.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

public interface IHistorySaver {
    public void saveHistory(long playedDuration);
}
