package com.letv.coresdk.http.bean;

/**
 * A mutable holder for the response body, where it came from, and its status codes.
 */
public class LetvDataHull {

    public String sourceData;

    public LetvBaseBean dataEntity;

    public int requestType;

    /**
     * Stays UNDIFINE when the request failed before a response was read.
     */
    public LetvDataHull$DataSource dataSource = LetvDataHull$DataSource.UNDIFINE;

    /**
     * Holds one of the LetvDataHull$DataType codes; it is 0 unless something sets it.
     */
    public int dataType;

    public int respondCode;

    public String requestUrl;

    public String message;

    public String lastModified;

    public int errMsg;

}
