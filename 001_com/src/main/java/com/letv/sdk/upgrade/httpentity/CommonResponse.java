package com.letv.sdk.upgrade.httpentity;

/**
 * The upgrade server's answer envelope (code, cost, data, errors, msg): the same envelope the
 * united pay SDK reads, so its class is reused.
 */
public class CommonResponse<T> extends com.le.lepay.unitedsdk.model.CommonResponse<T> {
    private static final long serialVersionUID = 1L;
}
