/*
 * Single query that returns its implementer's pausing-ad flag.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

public interface IPausingAD {
    boolean getPausingAd();
}
