package com.letv.adlib.model.services;

import android.content.Context;

import cn.a.a.a.a.a.a;
import cn.a.a.a.a.b.b;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.utils.ConfigurationUtil;

import java.net.URI;

/**
 * 监测点管理
 */

public class AdMasterService {
    private static AdMasterService _instance = null;
    private Boolean hasInited = false;

    private AdMasterService() {

    }

    public static synchronized AdMasterService Instance() {
        if (_instance == null) {
            _instance = new AdMasterService();
        }
        return _instance;
    }

    /**
     * Only the first call takes effect; later calls are ignored even with a different context or
     * configUrl. The flag is not synchronized, so concurrent first calls may both start setup.
     */
    public void initAdMasterService(final Context context, final String configUrl) {
        if (!hasInited) {
            hasInited = true;

            // Setup runs on a new background thread, so tracking calls made right after this may
            // run before it finishes.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    a.a().a(context, configUrl);
                    a.a().a(ARKDebugManager.isShowDebugInfo.booleanValue());
                }
            });
            t.start();
        }
    }

    public String getClickThrough(String url, b arkModel) {
        return a.a().c(url, arkModel);

    }

    public void sendClickTracking(String url, b arkModel) {
        a.a().b(url, arkModel);

    }

    public void sendTracking(String url, b arkModel) {
        a.a().a(url, arkModel);

    }

    /**
     * This is a substring match on the host, so any host containing the configured domain counts.
     */
    public Boolean isAdMasterUrl(URI uri) {
        if (uri != null && uri.getHost() != null) {
            return uri.getHost().indexOf(ConfigurationUtil.getInstance().getAdMasterDomain()) >= 0;
        }
        return false;
    }

    public void sendCustomTracking(String type, String url) throws Exception {
        throw new Exception("还没有实现");
    }

    public void setLastCSTimeSpan(String websiteId, Long lastCSTimeSpan) {
        // websiteId must be a numeric string, or NumberFormatException is thrown; a null
        // lastCSTimeSpan throws NullPointerException.
        a.a().a(Long.parseLong(websiteId), lastCSTimeSpan.longValue());
    }
}
