package com.letv.tv.ad;

import android.content.Context;

import com.letv.ads.AdSDKManagerProxy;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.report.ReportInterfaceUtils;
import com.letv.core.utils.AppConfig;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;

import java.util.HashMap;

/**
 * Runs the one-time setup of the ad SDK. It gathers device, user, app and channel parameters into
 * a string map on the calling thread. Then it passes the map to AdSDKManagerProxy.initAd on a new
 * background thread. A static flag turns every call after the first into a no-op, across all
 * instances.
 */
public class AdConfig {
    private static final String TAG = "AdConfig";
    /**
     * Static and volatile, so every instance shares the flag and each thread sees it. It is set at
     * the start of init, so later calls return at once whatever the background initialisation
     * does.
     */
    private static volatile boolean isInited = false;

    /**
     * 初始化
     * 设置SDK初始化参数，在后台线程中初始化广告SDK。
     */
    public void init(final Context context){
        if(!isInited){
            isInited = true;
            final HashMap<String, String> map = new HashMap<>();
            // Concatenation with an empty string turns the helper values into text, giving "3" and
            // "2".
            final String product = "" + getDeviceType();
            final String broadcastType = "" + getTVBroadcastType();

          final String version = AppConfigUtils.getAppVersionName();
            // Uses an empty uid when StringUtils.equalsNull rejects the logged-in uid.
            final String uid = !StringUtils.equalsNull(com.letv.core.login.utils.LeLoginUtils.getUid()) ? LeLoginUtils.getUid() : "";

            String mac = SystemUtil.getMacAddress();
            String wmac = SystemUtil.getWifiMacAddress();
            String imei = DevicesUtils.getDeviceId();
            // apprunid joins the device id and the current time in milliseconds, e.g. device id
            // "abc" at time 12345 gives "abc_12345", so each run gets a different value.
            String apprunid = DevicesUtils.getDeviceId() + "_" + System.currentTimeMillis();
            String model = DevicesUtils.getDeviceModel();
            map.put("uid", uid);
            map.put("apprunid", apprunid);
            map.put("model",model);
            map.put("deviceType",product);
            map.put("broadcast_type",broadcastType);
            map.put("p1", "2");
            map.put("p2", "21");
            map.put("p3", ReportInterfaceUtils.getP3());
            map.put("pv",version);
            map.put("isTest", "0");
            map.put("isDebug", "0");
            map.put("mac", mac);
            map.put("wmac", wmac);
            map.put("imei", imei);
            map.put("ch",AppConfig.getBsChannel());
            // The device id is sent under both the imei and im keys.
            map.put("im",imei);
            map.put("imsi", DevicesUtils.getIMSI(context));
            map.put("appName", com.letv.core.utils.AppConfig.getTerminalApplication());
            // isVIP is "1" or "0", read once when init runs.
            if(com.letv.core.login.utils.LeLoginUtils.isVIPLogin()){
                map.put("isVIP","1");
            } else {
                map.put("isVIP","0");
            }
            // The map is filled before the thread starts and is only read inside it, for logging
            // and for the SDK call.
            Thread thread=new Thread(){
                @Override
                public void run() {
                    Logger.print(TAG,"init param"+map.toString());
                    AdSDKManagerProxy.getInstance().initAd(context,map);
                }
            };
            thread.start();
        }
    }

    /**
     * Both helpers return fixed values that feed the broadcast_type and deviceType parameters.
     */
    private static int getTVBroadcastType() {
        return 2;
    }

    public static int getDeviceType() {
        return 3;
    }
}
