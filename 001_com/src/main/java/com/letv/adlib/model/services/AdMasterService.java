/*
 * Lazily created singleton in front of the shared Countly tracking instance. initAdMasterService
 * starts Countly once on a background thread, and the other methods forward click-through, click
 * and exposure calls, plus the last timing value, to it. isAdMasterUrl tells whether a URI belongs
 * to the configured AdMaster domain.
 */
package com.letv.adlib.model.services;

import android.content.Context;

import cn.com.mma.mobile.tracking.api.Countly;
import cn.com.mma.mobile.tracking.bean.TrackingModel;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.utils.ConfigurationUtil;

import java.net.URI;

/**
 * 监测点管理
 */

public class AdMasterService {
    private static AdMasterService _instance = null;
    /**
     * Set before the init thread starts, so later calls to initAdMasterService return without
     * starting Countly again.
     */
    private Boolean hasInited = false;

    private AdMasterService() {

    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized AdMasterService Instance() {
        if (_instance == null) {
            _instance = new AdMasterService();
        }
        return _instance;
    }

    public void initAdMasterService(final Context context, final String configUrl) {
        if (!hasInited) {
            hasInited = true;

            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    Countly.sharedInstance().init(context, configUrl);
                    Countly.sharedInstance().setLogState(ARKDebugManager.isShowDebugInfo.booleanValue());
                }
            });
            t.start();
        }
    }

    public String getClickThrough(String url, TrackingModel arkModel) {
        return Countly.sharedInstance().getClickThroughUrl(url, arkModel);

    }

    public void sendClickTracking(String url, TrackingModel arkModel) {
        Countly.sharedInstance().onClick(url, arkModel);

    }

    public void sendTracking(String url, TrackingModel arkModel) {
        Countly.sharedInstance().onExpose(url, arkModel);

    }

    public Boolean isAdMasterUrl(URI uri) {
        if (uri != null && uri.getHost() != null) {
            // Substring test: a host matches when the configured domain appears anywhere in it, so
            // subdomains match too.
            return uri.getHost().indexOf(ConfigurationUtil.getInstance().getAdMasterDomain()) >= 0;
        }
        return false;
    }

    public void sendCustomTracking(String type, String url) throws Exception {
        throw new Exception("还没有实现");
    }

    public void setLastCSTimeSpan(String websiteId, Long lastCSTimeSpan) {
        // websiteId must be a decimal number, or Long.parseLong throws NumberFormatException; a
        // null lastCSTimeSpan throws on unboxing.
        Countly.sharedInstance().setLastCSTime(Long.parseLong(websiteId), lastCSTimeSpan.longValue());
    }
}
