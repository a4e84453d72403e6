package com.letv.core.http.core;

import com.letv.core.http.simple.BaseBean;

/**
 * What one request brought back: the raw body, the parsed bean, where the body came from and the
 * result code (dataType: 258 connection failed, 259 parsed, 260 no URL, 261 bad method,
 * 263 parse failed, 272 no network).
 */
public class LetvDataHull {

    /**
     * The body before parsing, kept even when parsing fails so it can be logged.
     */
    public String sourceData;

    public BaseBean dataEntity;

    public int dataType;

    public int requestType;

    public int respondCode;

    public String requestUrl;

    public String message;

    public String lastModified;

    /**
     * Stays UNDIFINE until a request sets it, so an unfilled hull reports no source.
     */
    public DataSource dataSource = DataSource.UNDIFINE;

    public enum DataSource {
        /** 来自网络 */
        NETWORK,
        /** 网络数据并缓存在本地 */
        NETWORK_SD_CACHE,
        /** 未定义的数据来源 */
        UNDIFINE
    }
}
