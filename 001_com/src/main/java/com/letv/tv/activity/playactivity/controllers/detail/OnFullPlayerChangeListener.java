/*
 * Listener given a boolean when the player switches to or from full player.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

public interface OnFullPlayerChangeListener {
    void onFullPlayerChanged(boolean isChangeFullPlayer);
}
