/*
 * Extends AdApi with an empty fetchAdData, so calling fetch does no work.
 */
package com.letv.tv.ad.impl;

import com.letv.tv.ad.AdApi;

public class TailTrailerApiImpl extends AdApi {

    private final String TAG = "TailTrailerApiImpl";

    public TailTrailerApiImpl() {

    }

    @Override
    public void fetchAdData() {
    }
}
