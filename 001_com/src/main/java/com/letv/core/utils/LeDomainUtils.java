/*
 * Rewrites image and static-asset URLs from origin hosts to mirror hosts and, on newer Android
 * versions, appends a .webp suffix for hosts that serve WebP. A fixed host table is built once in
 * the static block. urlDomainReplace looks up the URL's host in that table, falls back to a suffix
 * swap for other hosts containing LETVIMG, and caches that result in the same table. The WebP
 * decision combines the original host's membership in SUPPORT_WEBP_LIST with isSupportWebP and
 * isGif.
 */
package com.letv.core.utils;

import android.os.Build;
import android.text.TextUtils;

import com.letv.core.log.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 域名替换工具
 *
 */
public class LeDomainUtils {

    private static final String LETVIMG = ".media-origin.example";
    private static final String LETVIMG_CIBN = ".img.cdn-partner.example";
    /**
     * Concurrent so that entries added by urlDomainReplace at run time can be read and written
     * without outside locking.
     */
    private static final Map<String, String> DOMAIN_MAP = new ConcurrentHashMap<>();
    /**
     * Filled only from the static block and only read afterwards; it holds both the source and the
     * target host of each WebP-capable pair.
     */
    private static final ArrayList<String> SUPPORT_WEBP_LIST = new ArrayList<>(8);

    static {
        setDomainInfo("i0.media-origin.example", "i0.img.cdn-partner.example", true);
        setDomainInfo("i1.media-origin.example", "i1.img.cdn-partner.example", true);
        setDomainInfo("i2.media-origin.example", "i2.img.cdn-partner.example", true);
        setDomainInfo("i3.media-origin.example", "i3.img.cdn-partner.example", true);
        setDomainInfo("static.assets-origin.example", "static.assets.cdn-partner.example");
        setDomainInfo("g3.origin-cn.example", "g3cn.cdn-partner.example");
        setDomainInfo("g3.origin-com.example", "g3com.cdn-partner.example");
    }

    private static void setDomainInfo(String from, String to) {
        setDomainInfo(from, to, false);
    }

    private static void setDomainInfo(String from, String to, boolean supportWebP) {
        if (supportWebP) {
            SUPPORT_WEBP_LIST.add(from);
        }
        DOMAIN_MAP.put(from, to);
        if (supportWebP) {
            SUPPORT_WEBP_LIST.add(to);
        }
    }

    public static String urlDomainReplace(String originUrl) {
        if (TextUtils.isEmpty(originUrl)) {
            // Null and empty input both come back as "" rather than null.
            originUrl = "";
        } else {
            URL url;
            try {
                url = new URL(originUrl);
            } catch (MalformedURLException e) {
                // A malformed URL is returned unchanged and nothing is logged.
                return originUrl;
            }

            String host = url.getHost();
            String newDomain = DOMAIN_MAP.get(host);

            if (!TextUtils.isEmpty(newDomain)) {
                originUrl = originUrl.replace(host, newDomain);
            } else if (host.contains(LETVIMG)) {
                newDomain = host.replace(LETVIMG, LETVIMG_CIBN);
                DOMAIN_MAP.put(host, newDomain);
                originUrl = originUrl.replace(host, newDomain);
            }

            if (isSupportWebP() && SUPPORT_WEBP_LIST.contains(host) && !isGif(originUrl)) {
                originUrl += ".webp";
            }
            Logger.d("LeDomainUtils >> result url:" + originUrl);
        }
        return originUrl;
    }

    /**
     * 是否支持webp格式的图片,>4.2支持webp,其余版本不支持
     */
    public static boolean isSupportWebP() {
        int result = Build.VERSION.SDK_INT;
        // JELLY_BEAN_MR1 is API 17, so the check passes from API 18 up.
        return result > Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * 是否为GIF格式的图片
     */
    public static boolean isGif(String url) {
        if (StringUtils.isStringEmpty(url)) {
            return false;
        }
        // Only a trailing .gif in any letter case counts, so a.GIF is true but a.gif?x=1 is false.
        return url.toLowerCase().endsWith(".gif");
    }
}
