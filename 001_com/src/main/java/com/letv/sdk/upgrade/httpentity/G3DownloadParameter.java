/*
 * Parameter map for a G3 download-URL request. combineCommonParams must be called before the URL
 * is built to add expect=5 (how many URLs to return) and format=1 (JSON).
 */
package com.letv.sdk.upgrade.httpentity;

import android.support.annotation.NonNull;

import com.letv.httpcoresdk.http.impl.LetvBaseParameter;

public class G3DownloadParameter extends LetvBaseParameter {

    private static final String EXPECT = "expect";
    private static final String FORMAT = "format";
    /** G3 response with json format */
    private static final int G3_RESPONSE_FORMAT_JSON = 1;
    /** the number of download urls in G3 response */
    private static final int NUMBER_OF_DOWNLOAD_URLS_IN_G3_RESPONSE = 5;

    private static final long serialVersionUID = 4705684649353737402L;

    @NonNull
    public LetvBaseParameter combineCommonParams() {
        put(EXPECT, NUMBER_OF_DOWNLOAD_URLS_IN_G3_RESPONSE);
        put(FORMAT, G3_RESPONSE_FORMAT_JSON);
        return this;
    }
}
