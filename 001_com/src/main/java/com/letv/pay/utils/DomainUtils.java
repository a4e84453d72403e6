/*
 * Rewrites URL hosts using a configurable exact-host map, with a fallback substring swap of one
 * image-host suffix for another.
 */
package com.letv.pay.utils;

import com.letv.core.utils.StringUtils;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 域名相关工具
 */
public class DomainUtils {

    /**
     * 域名映射Map
     */
    public static final HashMap<String, String> LETV_DOMAIN_MAP = new HashMap<String, String>();

    // 默认是提供乐视图片域名.letvimg.com
    private static String LETVIMG = ".letvimg.com";
    private static String LETVIMG_CIBN = ".img.cp21.ott.braletor.net";

    public static void init(Map<String, String> domainMap, String letvImg, String letvImgCibn) {
        // The map is filled only while it is empty, so later init calls cannot change it, though
        // the two suffixes are overwritten on every call.
        if (LETV_DOMAIN_MAP.isEmpty()) {
            LETV_DOMAIN_MAP.putAll(domainMap);
        }
        LETVIMG = letvImg;
        LETVIMG_CIBN = letvImgCibn;
    }

    public static String urlDomainReplace(String url) {
        // Input rejected by StringUtils.equalsNull yields an empty string rather than null.
        if (StringUtils.equalsNull(url)) {
            return "";
        }
        String result = url;
        try {
            URL u = new URL(url);
            String domain = u.getHost();
            String newDomain = LETV_DOMAIN_MAP.get(domain);
            if (newDomain != null) {
                // String.replace swaps every occurrence of the host text anywhere in the URL,
                // including in the path or query.
                result = url.replace(domain, newDomain);
            } else {
                // Substring check, e.g. host "i1.letvimg.com" becomes
                // "i1.img.cp21.ott.braletor.net".
                if (domain.contains(LETVIMG)) {

                    newDomain = domain.replace(LETVIMG, LETVIMG_CIBN);

                    result = url.replace(domain, newDomain);
                }
            }
        } catch (MalformedURLException e) {
            // An unparsable URL is returned unchanged.
            return url;
        }
        return result;
    }
}
