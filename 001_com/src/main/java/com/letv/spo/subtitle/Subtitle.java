package com.letv.spo.subtitle;

/**
 * One subtitle line: shown from startTime to endTime (ms); duration is how long it stays up,
 * shortened by MediaEventProvider when it is shown late.
 */
public class Subtitle {
    public long startTime;
    public long endTime;
    public long duration;
    private final String text;

    public Subtitle(long startTime, long endTime, String text) {
        this.startTime = startTime;
        this.endTime = endTime;
        // duration is worked out from the two ends; for example, 1000 to 3500 gives 2500 ms. The
        // fields are public so that duration can be shortened later.
        this.duration = endTime - startTime;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public long getDuration() {
        return duration;
    }
}
