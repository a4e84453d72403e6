/*
 * Initializes the ad SDK. It loads plugin jars, then gathers app, device and login values into a
 * string map and passes that map with the context to AdSDKManagerProxy.initAd on a background
 * thread. The map is built on the caller's thread, so the login and VIP state it records are those
 * at the moment of the call. Only the logging and the SDK call are deferred.
 */
package com.letv.tv.component.ad;

import android.content.Context;

import com.letv.ads.AdSDKManagerProxy;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.report.ReportInterfaceUtils;
import com.letv.core.thread.ThreadUtils;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.plugin.pluginloader.util.JarUtil;

import java.util.HashMap;

public class LetvAdConfig {
    public void init(final Context context) {
        // Runs synchronously, so jar setup is finished before the SDK init task is queued.
        JarUtil.initJars(context);
        // Declared final so the background Runnable can capture it; nothing is added to it after
        // the task is queued.
        final HashMap<String, String> params = new HashMap<String, String>();
        String pv = AppConfigUtils.getVersionName();
        String mac = SystemUtil.getMacAddress();
        String wmac = SystemUtil.getWifiMacAddress();
        String imei = DevicesUtils.getDeviceId();
        StringBuilder sb = new StringBuilder();
        sb.append(DevicesUtils.getDeviceId());
        sb.append("_");
        sb.append(System.currentTimeMillis());
        String apprunid = sb.toString();
        String model = DevicesUtils.getDeviceModel();
        params.put("uid", LoginUtils.getInstance().getUid()); // 乐视网uid
        params.put("apprunid", apprunid); // 本次运行的标识：设备id + 当前时间
        params.put("model", model); // 设备型号
        params.put("deviceType", "3"); // 设备类型，0 代表未知, 1代表手机, 2 代表平板,3 代表电视,4代表 OTT 盒子
        params.put("broadcast_type", "2"); // 固定值
        params.put("p1", "2"); // 业务线, 1 代表手机, 2 代表TV
        params.put("p2", "21"); // 平台ID, 21代表TV
        params.put("p3", ReportInterfaceUtils.getP3()); // 平台ID字段2使用时具体值
        params.put("pv", pv); // 应用版本
        params.put("isTest", "0"); // 是否有测试权限； 1：有，0： 无
        params.put("isDebug", "0"); // 是否DEBUG模式； 1：有，0： 无
        // 非convivainfo等跟mac相关的接口必需携带，设备网络地址
        params.put("mac", mac);

        // 非convivainfo等跟wamc/imei相关的接口必需携带，设备网络地址
        params.put("wmac", wmac);
        params.put("imei", imei);
        params.put("ch", AppConfigUtils.getBsChannel()); // 渠道码
        params.put("im", imei); // IMEI与im互斥,非必须
        params.put("imsi", DevicesUtils.getIMSI(context));
        params.put("appName", AppConfigUtils.getTerminalApplication()); // 区分应用
        // This VIP flag comes from isVIPLogin, while each fetch request in LetvPreVideoAdApiImpl
        // sets its own isVIP from isLetvVip.
        if (LoginUtils.getInstance().isVIPLogin()) {
            params.put("isVIP", "1");
        } else {
            params.put("isVIP", "0");
        }
        // The parameter log and the SDK init run later on the worker thread, in that order, with
        // the map as it stands when this method returns.
        ThreadUtils.startRunInSingleThread(new Runnable() {

            @Override
            public void run() {
                Logger.print("AdConfig", "init param" + params.toString());
                AdSDKManagerProxy.getInstance().initAd(context, params);
            }
        }, 1);
    }
}
