/*
 * Playback progress events, each tagged with the fraction of play it marks; start and progress
 * both use 0.
 */
package com.letv.adlib.model.ad.types;

public enum ProcessEventTrackingType {

    start(0f),

    progress(0f),

    firstQuartile(0.25f),

    midpoint(0.5f),

    thirdQuartile(0.75f),

    complete(1f);

    private float _rate;

    ProcessEventTrackingType(float rate) {
        _rate = rate;
    }

    public final float value() {
        return _rate;
    }

}
