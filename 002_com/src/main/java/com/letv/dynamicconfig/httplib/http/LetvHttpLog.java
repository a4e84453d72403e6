/*
 * Debug and error logging under the shared tag that writes only when HttpGlobalConfig.isDebug() is
 * true. A null message is printed as the text "null" instead of being passed on.
 */
package com.letv.dynamicconfig.httplib.http;

import android.util.Log;

/**
 * 日志打印类
 */
public final class LetvHttpLog {
    
    /**
     * 打印输出信息
     * @param logMsg
     */
    public static void Log(String logMsg) {
        if(HttpGlobalConfig.isDebug()) {
        	Log.d(LetvHttpConstant.LOG, logMsg == null ? "null" : logMsg);
        }
    }
    
    /**
     * 打印Http错误日志
     * @param errMsg
     */
    public static void Err(String errMsg) {
        if(HttpGlobalConfig.isDebug()) {
        	Log.e(LetvHttpConstant.LOG, errMsg == null ? "null" : errMsg);
        }
    }
}
