/*
 * Contract for the playback controls layer: showing or hiding controls, pause and loading views,
 * buffer state and a seek range limit.
 */
package com.letv.tv.activity.playactivity.controllers;

public interface IPlayView {

    void showPlayControllersAutoHide();

    void hidePlayController();

    void setPauseViewVisibility(boolean isShowing);

    boolean isLoadingViewVisible();

    boolean  isBufferViewVisible();

    void setLoadingViewVisibility(boolean isShow, String columnTag);

    void addSeekRangeLimitation(int min, int max);
}
