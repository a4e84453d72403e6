/*
 * Contract for callbacks tied to playback positions. A callback is registered at a position and
 * fired with position, duration and trigger type, either normal or seek. Adding may throw
 * AlreadyExistedException.
 */
package com.letv.tv.activity.playactivity.controllers;

import com.letv.tv.control.letv.controller.exception.AlreadyExistedException;

public interface IVideoTimeLine {
    enum TriggerType {
        NORMAL,
        SEEK,
    };
    interface VideoTimeLineCallback {
        void onTriggered(int position, int duration, TriggerType triggerType);
    }

    void addCallback(int position, VideoTimeLineCallback callback) throws AlreadyExistedException;

    /**
     * 移除回调
     */
    void removeCallback(int position, VideoTimeLineCallback callback);
}
