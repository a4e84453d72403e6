/*
 * Public-field holder of three String arrays and a type string, Serializable for Java object
 * serialization.
 */
package com.letv.leso.model;

import java.io.Serializable;

public class StreamPlayModel implements Serializable{
    public static final String TYPE_M3U8 = "m3u8";
    public static final String TYPE_MP4 = "mp4";
    public String[] urlApis;
    public String[] urls;
    public String[] typeParams;
    public String apiType;// m3u8 or mp4
}
