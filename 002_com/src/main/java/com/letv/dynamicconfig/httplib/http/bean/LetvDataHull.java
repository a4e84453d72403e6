package com.letv.dynamicconfig.httplib.http.bean;

/**
 * Everything one request produced. dataType: 258 connection failed, 259 parsed, 260 no request
 * built, 261 unknown method, 263 parse failed, 272 no network.
 */
public class LetvDataHull {

    public String sourceData;

    public LetvBaseBean<?> dataEntity;

    public int requestType;

    public int dataType;

    /**
     * The full URL, which the cache uses as the key for GET answers.
     */
    public String requestUrl;

    public String message;
}
