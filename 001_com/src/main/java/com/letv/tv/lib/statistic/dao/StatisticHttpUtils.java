/*
 * Entry points for sending statistics reports. Each one appends an app_name query parameter to the
 * given path, then hands it to a new request bound to the application context, with no callback
 * attached.
 */
package com.letv.tv.lib.statistic.dao;

import com.letv.core.utils.ContextProvider;
import com.letv.lib.core.utils.AppConfigUtils;

/**
 * Statistic发送HTTP请求
 */
public final class StatisticHttpUtils {
    /**
     * pv统计 上报PV系统数据
     */
    public static void sendPVHttpRequest(String path) {
        StatisticHttpRequest request = new StatisticHttpRequest(ContextProvider.getApplicationContext(), null, rebuildHttpPath(path));
        request.execute(null, false, 0L, false);
    }

    /**
     * 上报PV系统播放时长
     */
    public static void sendPlayTimeRequest(String path) {
        StatisticPlayTimeHttpRequest request = new StatisticPlayTimeHttpRequest(ContextProvider.getApplicationContext(), null, rebuildHttpPath(path));
        request.execute(null, false, 0L, false);
    }

    /**
     * 在路径后追加 app_name 参数
     */
    private static String rebuildHttpPath(String path) {
        String httpPath ;
        // The separator depends on whether a query already exists. For example, "a?x=1" becomes
        // "a?x=1&app_name=V" and "a" becomes "a?app_name=V". A null path throws
        // NullPointerException.
        if (path.contains("?")) {
            httpPath = path + "&app_name=" + AppConfigUtils.getTerminalApplication();
        } else {
            httpPath = path + "?app_name=" + AppConfigUtils.getTerminalApplication();
        }
        return httpPath;
    }
}
