/*
 * Holds the outcome of one HTTP request: the raw response text, a parsed bean, the request method,
 * where the data came from and a status code from DataType. HttpRequestExecutor fills sourceData,
 * lastModified, dataSource, dataType, respondCode and requestType, and it sets requestUrl only for
 * GET.
 */
package com.letv.coresdk.http.bean;

public class LetvDataHull {

    public String sourceData;

    public LetvBaseBean dataEntity;

    public int requestType;

    /**
     * Starts as UNDIFINE, so a hull returned on an error path keeps this value.
     */
    public DataSource dataSource = DataSource.UNDIFINE;

    /**
     * Defaults to 0, which matches no DataType code because they start at 0x100; the executor
     * leaves it 0 on success.
     */
    public int dataType;

    public int respondCode;

    public String requestUrl;

    public String message;

    public String lastModified;

    public int errMsg;


    public enum DataSource {
        /** 来自网络 */
        NETWORK,
        /** 网络数据并缓存在本地 */
        NETWORK_SD_CACHE,
        /** 来自本地缓存 */
        SD_CACHE,
        /** 未定义的数据来源 */
        UNDIFINE
    }

    public interface DataType {

    	/** 数据为空 */
    	int DATA_IS_NULL = 0x100;

        /** 数据解析异常 */
        int DATA_PARSE_EXCEPTION = 0x101;

        /** 连接请求出现异常 */
        int CONNECTION_FAIL = 0x102;

        /** 数据完整 */
        int DATA_IS_INTEGRITY = 0x103;

        /** letvHttpRequest的请求参数为空 */
        int PARAMS_IS_NULL = 0x104;

        /** letvHttpRequest的请求方式(requestMethod)错误 */
        int REQUESTMETHOD_IS_ERR = 0x105;

        /** 数据结果数据解析器为空 */
        int DATA_PARSER_IS_NULL = 0x106;

        /** 数据无法解析 */
        int DATA_CAN_NOT_PARSE = 0x107;

        /** 数据错误 */
        int DATA_IS_ERR = 0x108;

        /** 没有更新数据 */
        int DATA_NO_UPDATE = 0x109;

        /** 因无网络或网络出错 */
        int CODE_ERROR_NETWORK_NO = 0x110;

    }
}
