/*
 * Holds the URL pieces for config requests: the endpoint path and a default domain. The domain is
 * chosen once, at class load, between two hosts according to DynamicConfigUtils.getIsMGLicense.
 */
package com.letv.dynamicconfig.http;

import com.letv.dynamicconfig.DynamicConfigUtils;

public final class HttpConstants {

    public static final String FETCH_CONFIG = "iptv/api/new/terminal/config.json";

    private static final String MG_DOMAIN_URL = "config-primary.example/";
    private static final String CIBN_DOMAIN_URL = "config-secondary.example/";
    private static final String DOMAIN_URL = DynamicConfigUtils.getIsMGLicense() ? MG_DOMAIN_URL : CIBN_DOMAIN_URL;
    public static final String DEFAULT_DOMAIN = "http://" + DOMAIN_URL;
    /**
     * ILLEGAL_DOMAIN is the chosen domain with this prefix put in front of its host name.
     */
    public static final String ILLEGAL_DOMAIN_PREFIX = "xxx-";
    public static final String ILLEGAL_DOMAIN = "http://" + ILLEGAL_DOMAIN_PREFIX + DOMAIN_URL;

}
