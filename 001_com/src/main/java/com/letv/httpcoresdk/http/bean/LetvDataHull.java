package com.letv.httpcoresdk.http.bean;

/**
 * What one request brought back (dataType: 258 connection failed, 259 answered, 260 no URL,
 * 261 bad method, 263 parse failed, 272 no network).
 */
public class LetvDataHull {

    public String sourceData;

    public LetvHttpBaseBean dataEntity;

    /**
     * Starts at 0, which none of the listed codes uses, and the callback treats it as failure.
     */
    public int dataType;

    public int requestType;

    public String requestUrl;

    public String message;
}
