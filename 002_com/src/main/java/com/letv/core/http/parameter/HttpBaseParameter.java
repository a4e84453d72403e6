/*
 * Deprecated base parameter map that supplies fixed terminal, broadcast, channel, app and client
 * values. Subclasses call combineParams and add their own keys to its result.
 */
package com.letv.core.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

@Deprecated
public class HttpBaseParameter extends RequestParams2 {

    private static final long serialVersionUID = -3844696412420721190L;
    private static final String TERMINALBRAND = "terminalBrand";
    private static final String BROADCASTID = "broadcastId";
    private static final String BSCHANNEL = "bsChannel";
    private static final String TERMINALSERIES = "LeTVX60";
    private static final String APPCODE = "appCode";
    private static final String APPID = "appId";
    private static final String CLIENT = "client";

    /**
     * Fills and returns a new map rather than this one, so entries already put on this instance
     * are not included. Callers must use the returned map.
     */
    protected RequestParams2 combineParams() {
        HttpBaseParameter params = new HttpBaseParameter();

        params.put(TERMINALBRAND, "letv");
        // The same constant serves as both key and value.
        params.put(TERMINALSERIES, TERMINALSERIES);
        params.put(BROADCASTID, "");
        params.put(BSCHANNEL, "_");
        params.put(APPCODE, 80);
        params.put(APPID, 1001);
        params.put(CLIENT, "android");
        return params;
    }


}
