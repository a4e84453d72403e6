/*
 * One media file of an ad: delivery, type, codec, bitrate range, size and URL. Width and height
 * default to 0, and the Boolean flags default to null.
 */
package com.letv.adlib.model.ad.vast;

public class MediaFile {
    public String id;
    public String delivery;
    public String type;
    public int bitrate;
    public int minBitrate;
    public int maxBitrate;
    public Boolean scalable;
    public Boolean maintainAspectRatio;
    public String codec;
    public int width = 0;
    public int height = 0;
    public String apiFramework;
    public String fileURL;
    public Boolean vpaid;
}
