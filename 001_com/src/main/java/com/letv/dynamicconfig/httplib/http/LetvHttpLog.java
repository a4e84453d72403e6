/*
 * Writes debug and error messages under the shared LetvHttp tag, only while HttpGlobalConfig
 * reports debug mode, and prints "null" for a null message.
 */
package com.letv.dynamicconfig.httplib.http;

import android.util.Log;

public final class LetvHttpLog
{

    public static void Log(String msg)
    {
        if (HttpGlobalConfig.isDebug()) Log.d(LetvHttpConstant.LOG, null == msg ? "null" : msg);
    }

    public static void Err(String msg)
    {
        if (HttpGlobalConfig.isDebug()) Log.e(LetvHttpConstant.LOG, null == msg ? "null" : msg);

    }
}
