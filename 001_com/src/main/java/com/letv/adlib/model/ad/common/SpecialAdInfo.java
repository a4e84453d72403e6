/*
 * Holds the video, stream and pid strings of a special ad.
 */
package com.letv.adlib.model.ad.common;

public class SpecialAdInfo {
    public String vid, streamCode, streamURL;
    public String pid;
}
