package com.letv.dynamicconfig.httplib.http.bean;

/**
 * What one request produced. dataType: 258 connection failed, 259 parsed, 260 no parameters,
 * 261 bad request method, 263 parse failed, 272 no network.
 */
public class LetvDataHull {
    public int dataType;
    public int requestType;
    public String requestUrl;
    public String sourceData;
    public LetvBaseBean<?> dataEntity;
}
