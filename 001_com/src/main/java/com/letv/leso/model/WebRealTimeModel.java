/*
 * Public-field holder of four Strings, each null until assigned.
 */
package com.letv.leso.model;

public class WebRealTimeModel {
    public String streamAddr;
    public String resolution;
    public String referer;
    public String streamType;
}
