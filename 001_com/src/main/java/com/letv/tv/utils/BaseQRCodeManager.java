/*
 * Base for QR-code overlay managers whose hooks for hiding, duration, playback time, seeking and
 * clearing all default to doing nothing.
 */
package com.letv.tv.utils;

public abstract class BaseQRCodeManager {
    public void hideQRCodeLayout() {

    }

    public void setDuration(int duration) {

    }

    public void handleTime(int time) {

    }

    public void clear() {

    }

    public void handleSeekTo(int seekTime) {

    }
}
