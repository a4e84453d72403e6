package com.letv.core.utils;

/**
 * String error code constants; being strings, they must be compared with equals rather than ==.
 */
public class ErrorCodeUtils {
    /**会员账号被冻结*/
    public static final String VIP_ACCOUNT_FROZEN = "-10005";
    /**在其他设备登录*/
    public static final String ANOTHER_LAND = "0004";
    /**授权失败*/
    public static final String CDE_ERROR = "0005";
    /**商品信息未获取到*/
    public static final String sSTV001 = "STV001";
    /**自定义异常*/
    public static final String sERROR = "Error";
}
