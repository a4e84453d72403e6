package com.letv.leso.common.webplayer.model;

import java.util.List;
import java.util.Map;

/**
 * A site's stream answer: the script APIs that resolve its page into a stream, or the streams
 * themselves, the script's rule, and what is sent back when a stream plays (os type, format) and
 * with it (request headers).
 */
public class BaseStreamModel {
    /**
     * The script APIs that resolve the site's page into a stream.
     */
    private List<String> apiList;
    /**
     * Streams the server gives directly.
     */
    private List<String> streamList;
    private String rule;
    /**
     * The os type and format are sent back when a stream plays; osType is 0 when absent.
     */
    private int osType;
    private String format;
    /**
     * The request headers sent with the stream. This is null when the answer has none.
     */
    private Map<String, String> header;

    public List<String> getApiList() {
        return apiList;
    }

    public void setApiList(List<String> apiList) {
        this.apiList = apiList;
    }

    public List<String> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<String> streamList) {
        this.streamList = streamList;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public int getOsType() {
        return osType;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }
}
