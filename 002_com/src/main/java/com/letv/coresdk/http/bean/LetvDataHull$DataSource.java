package com.letv.coresdk.http.bean;

public enum LetvDataHull$DataSource {
    /** 来自网络 */
    NETWORK,
    /** 网络数据并缓存在本地 */
    NETWORK_SD_CACHE,
    /** 来自本地缓存 */
    SD_CACHE,
    /** 未定义的数据来源 */
    UNDIFINE
}
