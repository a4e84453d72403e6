/*
 * Per-item callbacks an adapter uses to mark the playing entry and handle a click.
 */
package com.letv.tv.activity.playactivity.controllers.playlist;

public interface IPlayListItemPolicy {
    boolean isPlaying(int index);

    void onClick(int index);
}
