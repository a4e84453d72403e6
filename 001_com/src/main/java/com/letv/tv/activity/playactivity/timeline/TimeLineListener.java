/*
 * Supplies the current time and the upper delay bound that TimeLineManager uses when scheduling
 * tasks.
 */
package com.letv.tv.activity.playactivity.timeline;

public interface TimeLineListener {
    long getCurTime();

    long getMaxTime();
}
